package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

/**
 * The one setting for the servers the app calls: the subtitle search and download, the remote
 * config and the privacy page, whose hosts in the code are placeholders. The Java system property
 * phplayer.server, when set to a base such as "http://127.0.0.1:8000", replaces the scheme, host
 * and port of each URL and keeps its path and query; unset, each URL is the code's own.
 */
public final class ServerUrls {
    public static final String PROPERTY = "phplayer.server";

    /** url itself (null included) unless the setting is set. */
    public static String of(String url) {
        String base = System.getProperty(PROPERTY);
        if (url == null || base == null || base.isEmpty()) {
            return url;
        }
        // Drops a trailing slash so base plus the URL's path never gives "//".
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        int host = url.indexOf("://");
        // A URL without "://" is searched from its start; one with no '/' after the host becomes
        // base alone, dropping any query.
        int path = url.indexOf('/', host == -1 ? 0 : host + 3);
        return path == -1 ? base : base + url.substring(path);
    }
}
