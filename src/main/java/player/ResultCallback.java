package player;

/**
 * The callback of media3's playback resumption future (MediaSessionImpl): the items to resume, or
 * the failure.
 */
public interface ResultCallback {

    /**
     * Receives the items to resume when the future succeeds.
     */
    void onSuccess(Object result);

    void onPlaybackResumptionFailed(Throwable t);
}
