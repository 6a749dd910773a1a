package playback;

/**
 * Told whether playback runs, so a play/pause control can show the right state.
 */
public interface PlaybackListener {

    /**
     * True while playback runs; false when it stopped or paused.
     */
    void setPlaying(boolean playing);
}
