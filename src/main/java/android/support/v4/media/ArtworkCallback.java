package android.support.v4.media;

/**
 * A pending font request's reply: target is the TypefaceCallback to tell, or null once the
 * requester has gone (TaskRunnable case 1 then drops the typeface).
 */
public final class ArtworkCallback {
    /**
     * Not final, because it is set to null when the requester goes away.
     */
    public Object target;

    public ArtworkCallback(Object target) {
        this.target = target;
    }
}
