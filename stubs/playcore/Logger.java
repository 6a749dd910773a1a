// Stand-in for Play Core's internal logger (a renamed class of the shrunk build).
package playcore;

import android.util.Log;

/**
 * Logs under the tag PlayCore, formatting the message with its arguments as Play Core does.
 */
public final class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i("PlayCore", tag + " : " + String.format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e("PlayCore", tag + " : " + String.format(format, args));
    }

    /** Debug level (Play Core's own "log"). */
    public void log(String format, Object... args) {
        Log.d("PlayCore", tag + " : " + String.format(format, args));
    }
}
