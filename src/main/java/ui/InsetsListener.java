package ui;

import com.google.android.material.internal.ViewUtils;

/**
 * Material's ViewUtils.OnApplyWindowInsetsListener: window insets handed on with the view's
 * initial relative padding.
 */
public interface InsetsListener extends ViewUtils.OnApplyWindowInsetsListener {
}
