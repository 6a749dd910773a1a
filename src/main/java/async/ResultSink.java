package async;

/**
 * Where an asynchronous load puts its result (null when the load failed).
 */
public interface ResultSink {

    /**
     * null marks a failed load, so a successful load should not pass null.
     */
    void setResult(Object result);
}
