/*
 * Slides the whole trim selection sideways when the progress area is touched, keeping the gap
 * between the left and right handles fixed. It borrows DragHandleListener's state. A press selects
 * the left handle there and builds its DragBounds. Each move shifts both handles and turns the
 * left handle's X into a start time. A release writes that start, and start plus the fixed length,
 * into the shared MediaSource, then clears the borrowed state.
 */
package app.convert;

import android.view.MotionEvent;
import android.view.View;

import app.timeline.TimeFromPosition;

public final class ProgressTouchListener implements View.OnTouchListener {

    public final VideoTrimFragment layout;
    public final DragHandleListener dragHandles;

    /**
     * Travel summed before dragging begins; in ACTION_MOVE, a local of the same name holds the
     * per-event shift instead.
     */
    public float moveDistance;
    public boolean dragging;

    /**
     * Pixel gap and time length of the selection, captured at press time and held constant while
     * the window slides.
     */
    public float handleGap = 0f;
    public long selectionLength = 0L;
    public long selectedTime = -1;

    public ProgressTouchListener(DragHandleListener dragHandles) {
        this.dragHandles = dragHandles;
        this.layout = dragHandles.layout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                selectedTime = -1;
                dragHandles.selectHandle(layout.dragLeft);
                dragHandles.bounds = new DragBounds(dragHandles);
                MediaSource range = dragHandles.bounds.range;
                selectionLength = range.getEnd() - range.getStart();
                // There is nothing to slide when the selection is empty or covers the whole
                // duration, so the press is refused and the borrowed state cleared.
                if (selectionLength == range.totalDuration || selectionLength == 0) {
                    dragHandles.selectHandle(null);
                    dragHandles.bounds = null;
                    return false;
                }
                dragHandles.downX = event.getX();
                handleGap = layout.dragRight.getX() - layout.dragLeft.getX();
                dragging = false;
                moveDistance = 0;
                PlaybackController holder = layout.playerHolder;
                holder.playerListener.reset(holder.lastSeekPosition, new ConvertTask(holder,
                        dragHandles.leftActive, dragHandles.middleActive, dragHandles.rightActive));
                return true;
            } case MotionEvent.ACTION_MOVE: {
                float newX = event.getX();
                if (!dragging) {
                    layout.dragMiddle.setVisibility(View.INVISIBLE);
                    // downX is advanced on every move, so each shift is measured from the previous
                    // event, not from the press.
                    moveDistance += Math.abs(newX - dragHandles.downX);
                    dragHandles.downX = newX;
                    // minimum horizontal travel before the selection starts moving
                    if (moveDistance < 6.6666665F) {
                        return false;
                    }
                    dragging = true;
                    layout.reviewTimer.setVisibility(View.VISIBLE);
                }
                // On the move that crosses the threshold, downX was just set to newX, so the shift
                // is 0 until the next event.
                float moveDistance = newX - dragHandles.downX;
                float leftX = layout.dragLeft.getX();
                float rightX = layout.dragRight.getX();
                leftX += moveDistance;
                rightX += moveDistance;
                float leftEdge = dragHandles.leftEdge;
                float rightEdge = dragHandles.rightEdge;
                // Clamping moves both handles together and keeps handleGap. Example: leftEdge 20,
                // gap 150 and a computed leftX of 12 give a left of 20 and a right of 170.
                if (leftX < leftEdge) {
                    leftX = leftEdge;
                    rightX = leftEdge + handleGap;
                } else if (rightX > rightEdge) {
                    leftX = rightEdge - handleGap;
                    rightX = rightEdge;
                }
                layout.dragLeft.setX(leftX);
                layout.dragRight.setX(rightX);
                DragHandleListener.applyHandleBounds(layout, dragHandles, leftX, rightX);
                // Uses the left-handle bounds from ACTION_DOWN; the end time shown is this start
                // plus the fixed selectionLength.
                selectedTime = new TimeFromPosition(false, leftX, dragHandles.bounds).time;
                layout.playerHolder.showTime(selectedTime, true);
                layout.playerHolder.showTime(selectedTime + selectionLength, false);
                dragHandles.downX = newX;
                String timeText = com.bumptech.glide.d_2.Q(layout.sBuilder, layout.formatter, selectedTime);
                layout.reviewTimer.setText(timeText);
                PlaybackController holder = layout.playerHolder;
                holder.playerListener.pauseAt(selectedTime);
                return true;
            } case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                dragging = false;
                layout.reviewTimer.setVisibility(View.GONE);
                dragHandles.downX = 0;
                // Both overlays are resized, even when nothing moved.
                DragHandleListener.resizeOverlay(layout, dragHandles, true);
                DragHandleListener.resizeOverlay(layout, dragHandles, false);
                // selectedTime stays -1 when the threshold was never reached, and then the range
                // is left unchanged.
                if (selectedTime != -1) {
                    MediaSource selection = dragHandles.bounds.range;
                    selection.startMs = selectedTime;
                    selection.endMs = selectedTime + selectionLength;
                    layout.updateTimeLabels(selection.getEnd() - dragHandles.bounds.range.getStart());
                }
                PlaybackController holder = layout.playerHolder;
                holder.playerListener.resumeAt(selectedTime, new ConvertTaskWithRange(
                        holder, dragHandles.bounds, selectedTime, dragHandles.leftActive,
                        dragHandles.middleActive, dragHandles.rightActive));
                dragHandles.selectHandle(null);
                dragHandles.bounds = null;
                selectedTime = -1;
                handleGap = 0f;
                selectionLength = 0L;
                return true;
            }
        }
        return false;
    }
}
