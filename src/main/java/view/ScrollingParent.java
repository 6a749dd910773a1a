package view;

import androidx.core.view.NestedScrollingParent3;

/**
 * core's NestedScrollingParent3, which constraintlayout's MotionLayout implements on top of
 * ConstraintLayout (app.layout.ConstraintLayoutBase is that pairing).
 */
public interface ScrollingParent extends NestedScrollingParent3 {
}
