package async;

/**
 * AndroidX core's reply callback for work run off the main thread (RequestExecutor): given the
 * result, or null when the work threw, on the caller's handler (TaskRunnable cases 2 and 3).
 */
public interface ResultCallback {
    /**
     * A result of null looks the same as work that threw.
     */
    void onResult(Object result);
}
