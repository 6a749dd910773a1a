package behavior;

import android.view.View;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Material's app bar behavior as its fling step (HeaderBehavior.FlingRunnable, TaskRunnable case
 * 8) uses it. The library keeps the scroller and the finishing steps package-private, so they are
 * held and redone here with the public API.
 */
public class ScrollBehavior extends AppBarLayout.Behavior {
    /** The fling in progress; null when none was started. */
    public OverScroller scroller;

    /**
     * Moves the bar by setting its top and bottom offset directly; nothing here clamps the offset
     * to the bar's scroll range.
     */
    public final void setOffset(CoordinatorLayout parent, View header, int offset) {
        setTopAndBottomOffset(offset);
    }

    /** onFlingFinished: snaps the bar to a child edge as a stopped nested scroll does. */
    public final void onFlingFinished(CoordinatorLayout parent, AppBarLayout appBar) {
        // The bar is passed as both child and target, with touch type, so the fling's end is
        // handled like a lifted finger and the bar snaps.
        onStopNestedScroll(parent, appBar, appBar, ViewCompat.TYPE_TOUCH);
    }

    /** findFirstScrollingChild: the first child of the parent that scrolls; null when none does. */
    public static View findFirstScrollingChild(CoordinatorLayout parent) {
        // Children are checked in order, so the first match wins even when a later child is the
        // one the user scrolls.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollingChild || child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
        }
        return null;
    }

    /** AppBarLayout.shouldLift: lifted while the scrolling content is not at its top. */
    public static boolean shouldLift(AppBarLayout appBar, View scrolling) {
        if (scrolling == null) {
            return false;
        }
        // canScrollVertically(-1) is true while content can still move up, that is, while it is
        // scrolled down.
        return scrolling.canScrollVertically(-1) || scrolling.getScrollY() > 0;
    }
}
