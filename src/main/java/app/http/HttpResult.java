package app.http;

/**
 * The outcome of one request to the subtitle server: the reply body, or an error message when
 * it failed. type tells where the body came from: 2 a fresh reply (worth caching), 3 the cache.
 */
public final class HttpResult {
    public final int type;
    /**
     * Null unless the reply was a 200; error holds the failure text then.
     */
    public String body;
    public String error;

    public HttpResult(int type) {
        this.type = type;
    }
}
