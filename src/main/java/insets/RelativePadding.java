package insets;

import com.google.android.material.internal.ViewUtils;

/**
 * Material's ViewUtils.RelativePadding: a view's start, top, end and bottom padding, copied
 * before each insets pass so the listener adds insets to the view's own padding.
 */
public class RelativePadding extends ViewUtils.RelativePadding {

    /**
     * Start and end rather than left and right, so the values follow layout direction.
     */
    public RelativePadding(int start, int top, int end, int bottom) {
        super(start, top, end, bottom);
    }

    public RelativePadding(ViewUtils.RelativePadding other) {
        super(other);
    }
}
