package i1;

import androidx.media3.common.util.Log;

/** media3's Log, under the name the shrunk build gave it; h is a warning with its throwable. */
public final class o_2 {

    /** Log.w(tag, message, throwable). */
    public static void h(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

}
