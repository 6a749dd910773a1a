package android.support.v4.media;

/**
 * String-concatenation helpers, and an already completed future.
 */
public final class c_2 {

    private c_2() {
    }

    /** Guava's Futures.immediateFuture(value) (app.media.u1_2.j0). */
    public static <V> t8.s_2<V> a(V value) {
        return app.media.u1_2.j0(value);
    }

    /**
     * Plain Java concatenation: n("x", 5) gives "x5".
     */
    public static String n(String first, int value) {
        return first + value;
    }

    public static String o(String first, String second) {
        return first + second;
    }

    /**
     * A null argument appears as the text "null" in the result.
     */
    public static String p(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends value and last to builder and returns the whole text. */
    public static String q(StringBuilder builder, int value, String last) {
        return builder.append(value).append(last).toString();
    }
}
