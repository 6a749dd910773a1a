package layout;

import android.view.View;

/**
 * A view's last bottom, left and right system insets over its own padding; applyInsets pads the
 * view with both, so the content clears the system bars.
 */
public class PaddingState {
    public final View view;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingBottom;
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    public PaddingState(View view) {
        this.view = view;
        // Captured once, so repeated applyInsets calls add insets to the original padding instead
        // of piling up.
        this.paddingLeft = view.getPaddingLeft();
        this.paddingRight = view.getPaddingRight();
        this.paddingBottom = view.getPaddingBottom();
    }

    public void applyInsets() {
        // Top padding is left as it stands.
        view.setPadding(paddingLeft + leftInset, view.getPaddingTop(), paddingRight + rightInset, paddingBottom + bottomInset);
    }
}
