package callbacks;

import android.view.View;

import padding.Dimensions;
import viewcompat.WindowInsets;

/**
 * Material's ViewUtils.OnApplyWindowInsetsListener: gets the insets together with the view's
 * own padding as it was before any insets, so each pass adds to the original padding.
 */
public interface Listener {
    /**
     * initialPadding is the same pre-inset padding on every pass, so repeated passes never stack.
     */
    WindowInsets applyInsetPadding(View view, WindowInsets insets, Dimensions initialPadding);
}
