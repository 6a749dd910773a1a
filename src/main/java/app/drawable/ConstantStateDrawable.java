/*
 * Draws a delegate drawable, held in a shared DrawableState, only while the view's state includes
 * pressed, focused or hovered. onStateChange forwards each state set to the delegate and stores
 * the draw decision in the state's mutated flag, which draw reads. Bounds, alpha, color filter and
 * opacity are passed straight to the delegate. The flag lives in the state object, so drawables
 * handed the same state share it until mutate swaps in a new one.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * material's RippleDrawableCompat, the ripple used before Lollipop's RippleDrawable: it draws its
 * shape (the state's delegate) only while pressed, focused or hovered, which the state records in
 * its mutated flag.
 */
public final class ConstantStateDrawable extends Drawable {

    public DrawableState state;

    public ConstantStateDrawable(DrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        // The flag is written only by onStateChange, so nothing is painted before a state set with
        // a press, focus or hover has arrived.
        if (state.mutated) {
            state.delegate.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        state.delegate.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        // Runs on every state change, even when the draw decision stays the same, so the delegate
        // sees each state set.
        if (state.delegate.setState(stateSet)) {
            changed = true;
        }
        boolean shouldDraw = false;
        // Any one of the three states is enough. For example, {state_enabled, state_pressed} gives
        // true, and {state_enabled} alone gives false.
        for (int s : stateSet) {
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_focused
                    || s == android.R.attr.state_hovered) {
                shouldDraw = true;
            }
        }
        // Reporting a change only when the flag flips, or when the base class or delegate reported
        // one, limits redraws to real visual changes.
        if (state.mutated != shouldDraw) {
            state.mutated = shouldDraw;
            changed = true;
        }
        return changed;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        // Other drawables still holding the old state keep it, so later flag changes here no
        // longer reach them.
        state = new DrawableState(state);
        return this;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public void setAlpha(int alpha) {
        state.delegate.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.delegate.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return state.delegate.getOpacity();
    }
}
