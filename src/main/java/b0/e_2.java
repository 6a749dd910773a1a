package b0;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * ActivityCompat (and the ContextCompat it extends) under its letter name: b is getColor, d
 * requestPermissions. a is the lock ContextCompat reads resources under.
 */
public class e_2 extends ActivityCompat {
    public static final Object a = new Object();

    protected e_2() {
    }

    public static int b(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static void d(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
