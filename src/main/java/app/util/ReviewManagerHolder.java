package app.util;

/**
 * The in-app review manager (ReviewManagerFactory.create's result): holds the review client the
 * request goes through.
 */
public final class ReviewManagerHolder {
    public final Object client;

    public ReviewManagerHolder(Object client) {
        // Stored as given and never replaced.
        this.client = client;
    }
}
