package d0;

/**
 * The floating session's player-listener target: PlayerListener kinds other than 0 and 1 read
 * the session (an app.player.SubtitleSelector) from q.
 */
public final class c_2 {
    /**
     * Held as Object; kinds other than 0 and 1 cast it to SubtitleSelector.
     */
    public final Object q;

    public c_2(Object session) {
        this.q = session;
    }
}
