package shape;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * material's MaterialShapeDrawable (its state is private): state holds the parents' elevation the
 * caller computed, and updateElevation hands it to the drawable, which updates its shadow.
 */
public class DrawableDelegate extends MaterialShapeDrawable {

    public final DelegateState state = new DelegateState();

    public final void updateElevation() {
        // The shadow does not change until the caller sets state.parentAbsoluteElevation, which
        // starts at 0.
        setParentAbsoluteElevation(state.parentAbsoluteElevation);
    }
}
