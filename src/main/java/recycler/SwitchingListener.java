package recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.ScrollbarTouchHandler;

/**
 * A RecyclerView scroll listener whose job is picked by kind. 2: the browser's fast-scroll thumb
 * follows the list, slides in while it moves and slides out 2 s after it stops.
 */
public final class SwitchingListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public SwitchingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Other kinds do nothing on scroll, and a purely horizontal scroll leaves the thumb where
        // it is.
        if (kind != 2 || dy == 0) {
            return;
        }
        ScrollbarTouchHandler handler = (ScrollbarTouchHandler) target;
        // While the thumb is being dragged it drives the list itself, so it is not moved again
        // here.
        if (handler.touching) {
            return;
        }
        handler.updateMetrics();
        if (!handler.scrollable) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        // Offset over scrollable range; a list that fits (range 0) pins the thumb at the top.
        // Example: offset 300 of range 1200 gives 0.25, a quarter of the way down the track.
        float ratio = range > 0 ? recyclerView.computeVerticalScrollOffset() / (float) range : 0f;
        handler.parentLayout.setY(handler.thumbTop + ratio * handler.trackLength);
        if (!handler.pendingAnimation) {
            // Set before animating, so later scroll ticks do not restart the slide-in.
            handler.pendingAnimation = true;
            handler.animateThumb();
        }
        // Each scroll restarts the 2 s hide delay, so the thumb hides only once scrolling stops.
        handler.parentLayout.removeCallbacks(handler.hideRunnable);
        handler.parentLayout.postDelayed(handler.hideRunnable, 2000L);
    }
}
