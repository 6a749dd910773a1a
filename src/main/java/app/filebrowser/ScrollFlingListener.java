/*
 * On each fling, marks the owning scrollbar handler's scroll as started and measures its track the
 * first time, clears its thumbVisible flag when the list is scrollable, and never reports the
 * fling as consumed.
 */
package app.filebrowser;

import recycler.FlingListener;

public final class ScrollFlingListener extends FlingListener {
    public final ScrollbarTouchHandler owner;

    public ScrollFlingListener(ScrollbarTouchHandler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        final ScrollbarTouchHandler sb = owner;
        if (!sb.scrollStarted) {
            sb.scrollStarted = true;
            sb.updateMetrics();
        }
        if (sb.scrollable && sb.thumbVisible) {
            sb.thumbVisible = false;
        }

        return false;
    }
}
