/*
 * Holds the shared state behind a ConstantStateDrawable: a DrawableDelegate plus a mutated flag.
 * Each new drawable gets its own copied state rather than sharing this one.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import shape.DrawableDelegate;

public final class DrawableState extends Drawable.ConstantState {

    public final DrawableDelegate delegate;

    public boolean mutated;

    public DrawableState(DrawableDelegate delegate) {
        this.delegate = delegate;
        this.mutated = false;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new ConstantStateDrawable(new DrawableState(this));
    }

    /**
     * The delegate is copied through its own constant state, so the new state gets a separate
     * delegate instance, while the mutated flag is copied as is.
     */
    public DrawableState(DrawableState constantState) {
        this.delegate = (DrawableDelegate) constantState.delegate.getConstantState().newDrawable();
        this.mutated = constantState.mutated;
    }
}
