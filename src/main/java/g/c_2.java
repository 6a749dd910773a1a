package g;

import android.view.View;

/**
 * A click listener whose action is picked by o; p is the object it acts on. Kind 8 (the
 * playlist's back button) is the app's and is added with its area.
 */
public final class c_2 implements View.OnClickListener {
    public final int o;
    public final Object p;

    public c_2(int kind, Object target) {
        this.o = kind;
        this.p = target;
    }

    @Override
    public final void onClick(View view) {
        switch (o) {
            default:
                throw new IllegalStateException("Unknown click kind " + o);
        }
    }
}
