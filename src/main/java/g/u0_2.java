package g;

import android.content.Context;
import android.view.GestureDetector;

/**
 * core's GestureDetectorCompat under its letter name (the real one is final): p is its
 * implementation, an android.support.v4.media.q_2 whose p is the platform GestureDetector.
 */
public final class u0_2 {
    /** The q_2 role of a gesture detector holder. */
    public static final int ROLE_GESTURE_DETECTOR = 30;

    public final Object p;

    public u0_2(Context context, GestureDetector.OnGestureListener listener) {
        // The platform detector is wrapped under ROLE_GESTURE_DETECTOR. onTouchEvent casts p, and
        // that p's own p, back to these types, so both must keep them.
        this.p = new android.support.v4.media.q_2(ROLE_GESTURE_DETECTOR, new GestureDetector(context, listener));
    }

    public final boolean onTouchEvent(android.view.MotionEvent event) {
        return ((GestureDetector) ((android.support.v4.media.q_2) p).p).onTouchEvent(event);
    }
}
