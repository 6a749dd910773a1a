package app.config;

/**
 * The outcome of one remote-config fetch (androidx.activity.f_2 case 25) handed to MediaTask
 * case 5: the body text, or an error message when the fetch failed (then body is null).
 */
public final class ConfigResponse {
    /**
     * The fields are Object while the constructor takes Strings, so readers cast back to String.
     */
    public final Object error;
    public final Object body;

    public ConfigResponse(String error, String body) {
        this.error = error;
        this.body = body;
    }
}
