package m0;

import android.view.View;

import androidx.core.view.ViewCompat;

/** AndroidX core's ViewCompat under this file's letter name: the members its callers use. */
public final class f0_2 {
    private f0_2() {
    }

    /** postOnAnimation: runs the action on the next animation frame. */
    public static void m(View view, Runnable action) {
        ViewCompat.postOnAnimation(view, action);
    }
}
