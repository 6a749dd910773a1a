/*
 * Handles touch gestures on the left, middle and right trim handles. A press picks the handle and
 * fixes its drag limits in a DragBounds. Each move clamps the handle, pushes the opposite handle
 * when the left and right handles would overlap, turns the position into a time for the timers and
 * the player listener, and tags any pushed handle with that time. A release writes the new start
 * and end into the shared MediaSource and clears the gesture state. Static helpers move or resize
 * the translucent overlays outside the selection and queue player messages that start playback
 * inside the range.
 */
package app.convert;

import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.engine.PlayerEngine;
import m1.i1_2;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

import app.actions.PlayerAction;
import app.timeline.TimeFromPosition;

public final class DragHandleListener implements View.OnTouchListener {

    public final VideoTrimFragment layout;
    public final int dragWidth;
    public final int pointerWidth;
    /**
     * Limits for the current gesture, built on ACTION_DOWN and set back to null on release, so
     * they exist only between the two.
     */
    public DragBounds bounds;
    /**
     * At most one of these three flags is true, because selectHandle clears all of them before it
     * sets one.
     */
    public boolean leftActive;
    public boolean rightActive;
    public boolean middleActive;
    public boolean previewShown;

    /**
     * Outer limits for the left and right handles, read here, by DragBounds and by
     * ProgressTouchListener; nothing in this class assigns them.
     */
    public float leftEdge = 0;
    public float rightEdge = 0;
    /**
     * X of the finger inside the touched view at press time, kept as the grab offset while
     * dragging.
     */
    public float downX = 0;
    /**
     * Time for the latest drag position, or -1 while the current gesture has not moved a handle.
     */
    public long selectedTime = -1;

    /**
     * Two seconds in ms. The preview message is placed this far past the target, and an added seek
     * starts this far before it.
     */
    private static final long PREVIEW_SEEK_AHEAD = 2 * 1000L;

    public DragHandleListener(VideoTrimFragment layout) {
        this.layout = layout;
        Resources res = layout.getResources();
        dragWidth = res.getDimensionPixelSize(R.dimen.hvid_drag_width);
        pointerWidth = res.getDimensionPixelSize(R.dimen.hvid_drag_pointer);
    }

    /**
     * Moves the inner edges of the translucent overlays so they follow the handles. Passing -1 for
     * a side leaves that overlay alone. The left overlay ends at the handle's pointer centre: with
     * leftEdge 100, dragWidth 40, dragHandleAdjust 8 and pointerWidth 4, its right edge becomes
     * 100 + 40 - 8 - 2 = 130. Negative results are clamped to 0. setRight and setLeft change the
     * view edges directly, while resizeOverlay sets widths through layout params.
     */
    public static void applyHandleBounds(VideoTrimFragment layout, DragHandleListener dragHandles, float leftEdge, float rightEdge) {
        if (leftEdge != -1f) {
            int leftPadding = Math.round(leftEdge + dragHandles.dragWidth - layout.dragHandleAdjust - dragHandles.pointerWidth / 2f);
            if (leftPadding < 0) leftPadding = 0;
            layout.translucentLeft.setRight(leftPadding);
        }
        if (rightEdge != -1f) {
            int rightPadding = Math.round(rightEdge + layout.dragHandleAdjust + dragHandles.pointerWidth / 2f);
            if (rightPadding < 0) rightPadding = 0;
            layout.translucentRight.setLeft(rightPadding);
        }
    }

    /**
     * Always cancels and clears the queued preview message. The queued range-end message is
     * cancelled only when both flags are false, and kept when either one is set.
     */
    public static void cancelPendingTasks(PlaybackController holder, boolean actionLeft, boolean actionRight) {
        if (holder.pendingAction != null) {
            holder.pendingAction.cancel();
            holder.pendingAction = null;
        }
        if (actionLeft || actionRight) return;
        if (holder.pendingTask != null) {
            holder.pendingTask.cancel();
            holder.pendingTask = null;
        }
    }

    /**
     * Queues player messages on the main looper, then seeks and starts playback. A range shorter
     * than 1 ms cancels everything queued and realigns the middle handle instead. With action, a
     * preview message is queued at timeMs plus two seconds, capped at the range end. The range-end
     * message is always replaced. Example: with a range of 5000 to 20000 and timeMs 6000, the
     * preview lands at 8000, and with addSeek the seek target 4000 is raised to the range start,
     * 5000.
     */
    public static void scheduleSeek(PlaybackController holder, DragBounds dragSeek, long timeMs, boolean action, boolean addSeek) {
        MediaSource range = dragSeek.range;
        if (range.getEnd() - range.getStart() < 1) {
            cancelPendingTasks(holder, false, false);
            holder.host.alignMiddleDrag(true);
            return;
        }
        PlayerEngine player = holder.player;
        if (action) {
            long actionMs = timeMs + PREVIEW_SEEK_AHEAD;
            if (actionMs > range.getEnd()) {
                actionMs = range.getEnd();
            }
            // Only one preview message stays pending; the older one is cancelled before the new
            // one is stored.
            if (holder.pendingAction != null) {
                holder.pendingAction.cancel();
            }
            PlayerAction previewTarget = new PlayerAction(25, player);
            player.verifyApplicationThread();
            i1_2 actionMessage = player.createMessage(previewTarget);
            Looper mainLooper = Looper.getMainLooper();
            com.bumptech.glide.d_2.D(!actionMessage.sent);
            actionMessage.looper = mainLooper;
            com.bumptech.glide.d_2.D(!actionMessage.sent);
            actionMessage.positionMs = actionMs;
            com.bumptech.glide.d_2.D(!actionMessage.sent);
            actionMessage.deleteAfterDelivery = true;
            actionMessage.send();
            holder.pendingAction = actionMessage;
        }
        // send a new seek.
        if (holder.pendingTask != null) {
            holder.pendingTask.cancel();
        }
        // This second message is positioned at the range end and kept in pendingTask, so
        // cancelPendingTasks can drop it later.
        PlayerAction completeTarget = new PlayerAction(player, holder, 26, 0);
        player.verifyApplicationThread();
        i1_2 pendingMessage = player.createMessage(completeTarget);
        Looper mainLooper = Looper.getMainLooper();
        com.bumptech.glide.d_2.D(!pendingMessage.sent);
        pendingMessage.looper = mainLooper;
        long endMs = range.getEnd();
        com.bumptech.glide.d_2.D(!pendingMessage.sent);
        pendingMessage.positionMs = endMs;
        com.bumptech.glide.d_2.D(!pendingMessage.sent);
        pendingMessage.deleteAfterDelivery = false;
        pendingMessage.send();
        holder.pendingTask = pendingMessage;
        // With addSeek, playback starts two seconds before timeMs, but never before the range
        // start.
        if (addSeek) {
            timeMs -= PREVIEW_SEEK_AHEAD;
            if (timeMs < range.getStart()) timeMs = range.getStart();
        }
        player.seekTo(timeMs);
        player.setPlayWhenReady(true); // Start playing the media.
    }

    /**
     * Sets one translucent overlay's width through its layout params. The left overlay reaches
     * from the thumb container's left edge to the left handle's pointer centre. The right overlay
     * reaches from the right handle's pointer centre to the container's right edge. Widths below 0
     * become 0.
     */
    public static void resizeOverlay(VideoTrimFragment layout, DragHandleListener dragHandles, boolean dragLeft) {
        ViewGroup.LayoutParams params;
        if (dragLeft) {
            int width = Math.round(layout.dragLeft.getX() + dragHandles.dragWidth -
                    layout.thumbContainer.getLeft() -
                    layout.dragHandleAdjust - dragHandles.pointerWidth / 2f);
            if (width < 0) width = 0;
            params = layout.translucentLeft.getLayoutParams();
            params.width = width;
            layout.translucentLeft.setLayoutParams(params);
        } else {
            int width = Math.round(layout.thumbContainer.getRight() - layout.dragRight.getX() -
                    layout.dragHandleAdjust - dragHandles.pointerWidth / 2f);
            if (width < 0) width = 0;
            params = layout.translucentRight.getLayoutParams();
            params.width = width;
            layout.translucentRight.setLayoutParams(params);
        }
    }

    /**
     * Passing null, or a view with any other id, leaves no handle active; the release path passes
     * null to end the gesture.
     */
    public final void selectHandle(View viewDrag) {
        leftActive = false;
        middleActive = false;
        rightActive = false;
        if (viewDrag == null) return;
        switch (viewDrag.getId()) {
            case R.id.hvid_drag_left: {
                leftActive = true;
                break;
            }
            case R.id.hvid_drag_middle: {
                middleActive = true;
                break;
            }
            case R.id.hvid_drag_right: {
                rightActive = true;
                break;
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        switch (event.getActionMasked()) {
            // Bounds are built after selectHandle because DragBounds reads the active flags. They
            // stay fixed for the whole gesture, even if the opposite handle gets pushed.
            case MotionEvent.ACTION_DOWN: {
                PlaybackController holder = layout.playerHolder;
                selectHandle(view);
                bounds = new DragBounds(this);
                selectedTime = -1;
                downX = event.getX();
                previewShown = false;
                holder.playerListener.reset(holder.lastSeekPosition, new ConvertTask(holder,
                        leftActive, middleActive, rightActive));
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // event.getX is relative to the touched view, which moves with the finger, so
                // adding the offset from downX to the view's X gives its new position. Example: a
                // handle at X 100, grabbed 10 px in, with the finger now 25 px in, goes to 115
                // before clamping.
                float x = event.getX();
                float dragMoved = x - downX;
                x = view.getX() + dragMoved;
                // if the drag went past the bounds change the x to
                // the min or max possible value.
                if (x < bounds.minX) {
                    x = bounds.minX;
                } else if (x > bounds.maxX) {
                    x = bounds.maxX;
                }
                float otherX;
                boolean updateLeft = false;
                boolean updateRight = false;
                boolean updateMiddle = false;
                if (leftActive) {
                    // When adjusting the left handle
                    // also adjust the right handle based on left being first
                    otherX = x + dragWidth - layout.dragHandleAdjust * 2;
                    // The right handle is pushed only when it would sit closer than dragWidth
                    // minus twice dragHandleAdjust; its overlay edge follows it at once.
                    if (otherX > layout.dragRight.getX()) {
                        layout.dragRight.setX(otherX);
                        updateRight = true;
                        applyHandleBounds(layout, this, -1, otherX);
                    }
                } else if (rightActive) {
                    // When adjusting the right handle
                    // also adjust the left handle based on right being first
                    otherX = x - dragWidth + layout.dragHandleAdjust * 2;
                    if (layout.dragLeft.getX() > otherX) {
                        layout.dragLeft.setX(otherX);
                        updateLeft = true;
                        applyHandleBounds(layout, this, otherX, -1);
                    }
                } else if (middleActive) {
                    updateMiddle = true;
                }
                // The dragged handle moves after any push, and then only its own overlay edge is
                // updated here.
                view.setX(x);

                if (leftActive) {
                    applyHandleBounds(layout, this, x, -1);
                } else if (rightActive) {
                    applyHandleBounds(layout, this, -1, x);
                }

                // For the middle handle, the computed time is offset by the range start; left and
                // right times are used as returned.
                selectedTime = new TimeFromPosition(middleActive, x, bounds).time;
                if (middleActive) {
                    selectedTime += bounds.range.getStart();
                }
                String position = com.bumptech.glide.d_2.Q(layout.sBuilder, layout.formatter, selectedTime);
                if (middleActive) layout.timer.setText(position);
                // On the first move of a gesture, the review timer appears, and the middle handle
                // is hidden unless it is the one being dragged.
                if (!previewShown) {
                    if (!middleActive) layout.dragMiddle.setVisibility(View.INVISIBLE);
                    previewShown = true;
                    layout.reviewTimer.setVisibility(View.VISIBLE);
                }
                layout.reviewTimer.setText(position);
                // A pushed handle takes the dragged handle's time, both in its tag and in its
                // shown time.
                if (updateLeft) {
                    layout.dragLeft.setTag(selectedTime);
                    layout.playerHolder.showTime(selectedTime, true);
                }
                if (updateMiddle) {
                    layout.dragMiddle.setTag(selectedTime);
                }
                if (updateRight) {
                    layout.dragRight.setTag(selectedTime);
                    layout.playerHolder.showTime(selectedTime, false);
                }
                // Duration label while resizing. Dragging left gives end minus the new start,
                // where end is the right tag if the right handle was pushed in this gesture,
                // otherwise the range end. Dragging right gives the new end minus the start.
                // Example: range end 20000 and left at 12000 give 8000. Results below 0 show 0.
                if (leftActive || rightActive) {
                    layout.playerHolder.showTime(selectedTime, leftActive);
                    long updateTimer;
                    if (leftActive) {
                        Object toTag = layout.dragRight.getTag();
                        long tagEnd = (toTag != null) ? (long) toTag : bounds.range.getEnd();
                        updateTimer = tagEnd - selectedTime;
                    } else {
                        Object fromTag = layout.dragLeft.getTag();
                        long tagStart = (fromTag != null) ? (long) fromTag : bounds.range.getStart();
                        updateTimer = selectedTime - tagStart;
                    }
                    if (updateTimer < 0) updateTimer = 0;
                    layout.updateTimeLabels(updateTimer);
                }
                layout.playerHolder.playerListener.pauseAt(selectedTime);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                downX = 0;
                previewShown = false;
                layout.reviewTimer.setVisibility(View.GONE);
                // Only a handle move commits a range. A tap leaves selectedTime at -1, and the
                // middle handle never changes start or end.
                if (selectedTime != -1 && !middleActive) {
                    // Overlays are resized for the dragged side and for any side pushed during
                    // this gesture, which is known by its tag.
                    if (leftActive || layout.dragLeft.getTag() != null) {
                        resizeOverlay(layout, this, true);
                    }
                    if (rightActive || layout.dragRight.getTag() != null) {
                        resizeOverlay(layout, this, false);
                    }
                    // Writes into the MediaSource from the player: the new start, plus the end
                    // from the last move that pushed the right handle, if there was one. Dragging
                    // right mirrors this.
                    if (leftActive) {
                        Object toTag = layout.dragRight.getTag();
                        if (toTag != null) {
                            long toTagProgress = (long) toTag;
                            if (toTagProgress != bounds.range.endMs) {
                                bounds.range.endMs = toTagProgress;
                                layout.playerHolder.showTime(toTagProgress, false);
                            }
                        }
                        bounds.range.startMs = selectedTime;
                        layout.playerHolder.showTime(selectedTime, true);
                    } else {
                        Object fromTag = layout.dragLeft.getTag();
                        if (fromTag != null) {
                            long fromTagProgress = (long) fromTag;
                            if (fromTagProgress != bounds.range.startMs) {
                                bounds.range.startMs = fromTagProgress;
                                layout.playerHolder.showTime(fromTagProgress, true);
                            }
                        }
                        bounds.range.endMs = selectedTime;
                        layout.playerHolder.showTime(selectedTime, false);
                    }
                }
                // After a left or right gesture, the duration label shows the whole range length,
                // covering taps too.
                if (!middleActive) {
                    layout.updateTimeLabels(bounds.range.getEnd() - bounds.range.getStart());
                }
                // ConvertTaskWithRange receives the bounds before they are cleared. For a tap,
                // resumeAt gets -1.
                PlaybackController holder = layout.playerHolder;
                holder.playerListener.resumeAt(selectedTime, new ConvertTaskWithRange(
                        holder, bounds, selectedTime, leftActive, middleActive, rightActive));
                selectedTime = -1;
                selectHandle(null);
                bounds = null;
                return true;
            }
        }
        // Any other action is not consumed.
        return false;
    }
}
