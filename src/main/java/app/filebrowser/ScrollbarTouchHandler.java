/*
 * Drives a draggable fast-scroll thumb for a RecyclerView: dragging the touched view moves it
 * within a track measured by updateMetrics and scrolls the list to the item at the same fraction
 * of the track. Releasing the thumb posts hideRunnable after two seconds, and a new touch, hide or
 * reset removes that post. Flings and scroll events reach it through the listeners registered in
 * the constructor.
 */
package app.filebrowser;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import anim.SwitchingUpdateListener;

import app.player.MultiActionRunnable;

import recycler.SwitchingListener;

import app.dialogs.Dialogs;

public final class ScrollbarTouchHandler implements View.OnTouchListener {
    public final RecyclerView recyclerView;
    public final LinearLayout parentLayout;
    public final int edgeMargin;
    public final MultiActionRunnable hideRunnable;

    public boolean touching;

    public int thumbTop;
    public int thumbBottom;
    public int trackLength;
    public int viewHeight;
    public boolean scrollable;
    public boolean pendingAnimation;

    public boolean scrollStarted;
    public boolean thumbVisible = true;

    public float touchStartY = 0F;

    public ScrollbarTouchHandler(RecyclerView recyclerView, LinearLayout parentLayout) {
        edgeMargin = Dialogs.dpToPx(6);
        this.recyclerView = recyclerView;
        this.parentLayout = parentLayout;
        this.hideRunnable = new MultiActionRunnable(11, this);

        recyclerView.addOnScrollListener(new SwitchingListener(2, this));

        recyclerView.setOnFlingListener(new ScrollFlingListener(this));
    }

    /**
     * Returns to the pre-scroll state. If an animation was pending, the flag is cleared before
     * animateThumb runs, so it plays in the 15 to 60 dp direction.
     */
    public final void reset() {
        scrollStarted = false;
        thumbVisible = true;
        scrollable = false;

        if (pendingAnimation) {
            pendingAnimation = false;
            animateThumb();
        }
        parentLayout.removeCallbacks(hideRunnable);
    }

    /** Hides the thumb at once (layout switch, rotation), when its place no longer fits. */
    public final void hide() {
        parentLayout.removeCallbacks(hideRunnable);
        hideRunnable.run();
    }

    public final void updateMetrics() {
        final RecyclerView view = recyclerView;
        viewHeight = view.getHeight();
        // The list counts as scrollable only when the content range exceeds twice the view height,
        // e.g. 2500 px in a 1000 px view; only reset sets it back to false.
        if (view.computeVerticalScrollRange() > 2 * viewHeight) scrollable = true;
        if (!scrollable) return;

        thumbTop = view.getTop() + edgeMargin;
        final LinearLayout holder = parentLayout;
        // With top 0, bottom 1000, an 18 px margin and a 100 px parent, the track runs from 18 to
        // 882, so trackLength is 864.
        thumbBottom = view.getBottom() - edgeMargin - holder.getHeight();

        trackLength = thumbBottom - thumbTop;
    }

    public final void animateThumb() {
        updateMetrics();

        final boolean pending = pendingAnimation;
        // The direction follows pendingAnimation at call time: true animates from 60 dp down to 15
        // dp, and false from 15 up to 60.
        final int startDP = pending ? 60 : 15, endDP = pending ? 15 : 60;
        final ValueAnimator animator = ValueAnimator.ofInt(Dialogs.dpToPx(startDP),
                                                           Dialogs.dpToPx(endDP));
        animator.setDuration(500L);

        animator.addUpdateListener(
                new SwitchingUpdateListener(2, this));

        animator.start();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final int action = event.getActionMasked();
        final MultiActionRunnable hideRunnable = this.hideRunnable;
        final LinearLayout parent = parentLayout;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                touchStartY = event.getY();
                parent.removeCallbacks(hideRunnable);
                return true;

            case MotionEvent.ACTION_UP:
                touching = false;
                parent.postDelayed(hideRunnable, 2000L);
                return true;

            case MotionEvent.ACTION_MOVE:
                // getY is relative to the view, which moves with the finger, so the offset from
                // the fixed touchStartY is the drag step.
                final float delta = event.getY() - touchStartY;
                float newY = delta + view.getY();
                if (newY < thumbTop) newY = thumbTop;
                else if (newY > thumbBottom) newY = thumbBottom;
                if (newY == view.getY()) return true;

                view.setY(newY);

                final float scrolled = newY - thumbTop;
                final RecyclerView recycler = recyclerView;
                final int itemCount = recycler.getAdapter().getItemCount();
                // Maps the thumb's place in the track to an item: 432 px into an 864 px track with
                // 200 items gives 0.5 and index 100.
                final float ratio = scrolled / trackLength;
                final int index = (int) (ratio * itemCount);
                recycler.scrollToPosition(index);
                return true;

            default:
                return false;
        }
    }
}
