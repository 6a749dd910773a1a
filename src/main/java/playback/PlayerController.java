package playback;

/**
 * The controller a pause request (FileEntry.onPauseRequested) updates: it remembers that the user
 * paused, so playback is not resumed on its own, and tells its listener playback stopped.
 */
public class PlayerController {

    public boolean pausedByUser;
    public PlaybackListener listener;

    /**
     * The listener is stored as given; no null check is made.
     */
    public PlayerController(PlaybackListener listener) {
        this.listener = listener;
    }
}
