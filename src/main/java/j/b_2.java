package j;

import androidx.appcompat.view.ActionMode;

/**
 * AppCompat's ActionMode under its letter name. The mode is made by the activity
 * (startSupportActionMode), so this holds it; a() and finish() both end it.
 */
public final class b_2 {
    public final ActionMode o;

    public b_2(ActionMode mode) {
        this.o = mode;
    }

    public final void a() {
        o.finish();
    }

    public final void finish() {
        o.finish();
    }
}
