package anim;

import android.animation.ValueAnimator;

import app.filebrowser.ScrollbarTouchHandler;

/**
 * An animator update listener whose job is picked by kind. 2: the animated value (px) is the
 * browser's fast-scroll thumb offset to the right, so it slides in (small) or out (large).
 */
public final class SwitchingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public SwitchingUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Other kinds do nothing. The animator must produce Integer values (ofInt), or the cast
        // throws ClassCastException.
        if (kind == 2) {
            ((ScrollbarTouchHandler) target).parentLayout.setTranslationX((Integer) animation.getAnimatedValue());
        }
    }
}
