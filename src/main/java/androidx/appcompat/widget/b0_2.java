package androidx.appcompat.widget;

import java.util.Map;

/**
 * One HTTP request as the app builds it, under the letter name the shrunk build gave it: o the
 * method (2 GET), p the url, c the request headers. NotificationHelper.performRequest sends it.
 */
public final class b0_2 {
    public final int o;
    public final String p;
    /**
     * Not set by the constructor, so it stays null until a caller fills it.
     */
    public Map<String, String> c;

    public b0_2(int method, String url) {
        this.o = method;
        this.p = url;
    }
}
