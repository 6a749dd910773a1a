/*
 * Lets the user drag a window-managed view and tap it to toggle its controls. On press it records
 * half the view's size, half the screen size, and the starting layout and touch positions. On move
 * it shifts the layout by the finger's travel, clamps it, and applies it through the window
 * manager. On release within 10 pixels of the start it toggles three views and reschedules a
 * stored hide task. The layout params, window manager and views all come from the holder.
 */
package app.floating;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.dj0;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.floatinglayout.service.FloatingService;

/**
 * Touch listener to use for in-screen UI views.
 */
public final class FloatingTouchListener implements View.OnTouchListener {

    /**
     * These are set on ACTION_DOWN and read by later events, so MOVE and UP rely on an earlier
     * DOWN.
     */
    public int maxX, maxY, halfHeight, halfWidth, initialX, initialY;

    public float downLayoutX, downLayoutY, touchStartX, touchStartY;

    public final dj0 holder;

    public FloatingTouchListener(final dj0 holder) {
        this.holder = holder;
        initialX = 0;
        initialY = 0;
        touchStartX = 0;
        touchStartY = 0;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                halfHeight = ((View) holder.s).getHeight()/2;
                halfWidth = ((View) holder.s).getWidth()/2;
                final DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
                this.maxX = displayMetrics.widthPixels/2;
                this.maxY = displayMetrics.heightPixels/2;
                holder.o = true;
                this.initialX = ((WindowManager.LayoutParams) holder.p).x;
                this.initialY = ((WindowManager.LayoutParams) holder.p).y;
                this.downLayoutX = this.initialX;
                this.downLayoutY = this.initialY;
                this.touchStartX = event.getRawX();
                this.touchStartY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The new position is the start position plus the finger's raw displacement.
                int newX = (int) (event.getRawX() - this.touchStartX + this.initialX);
                int newY = (int) (event.getRawY() - this.touchStartY + this.initialY);
                // Clamps to plus or minus (half the screen minus half the view). For example,
                // screen width 1080 and view width 200 give 540 - 100 = 440, so a newX of 500
                // becomes 440 and -500 becomes -440.
                final int maxXPos = maxX - halfWidth;
                final int maxYPos = maxY - halfHeight;
                if(newX < -maxXPos) newX = -maxXPos;
                else if(newX > maxXPos) newX = maxXPos;
                if(newY < -maxYPos) newY = -maxYPos;
                else if(newY > maxYPos) newY = maxYPos;
                final WindowManager.LayoutParams params = (WindowManager.LayoutParams) holder.p;
                params.x = newX;
                params.y = newY;
                ((WindowManager) holder.r).updateViewLayout((View) holder.s, params);
                return true;
            case MotionEvent.ACTION_UP:
                // Skip if moved out
                if(Math.abs(((WindowManager.LayoutParams) holder.p).x - this.downLayoutX) > 10 || Math.abs(((WindowManager.LayoutParams) holder.p).y - this.downLayoutY) > 10)
                    return true;
                // A release within 10 pixels on both axes counts as a tap. Without a stored hide
                // task the event is reported as not handled.
                final Object task = FloatingService.hideTasks.get(FloatingService.hideTaskKey);
                if(task == null)
                    return false;
                final Runnable delayedRemove = (Runnable) task;
                ((View) holder.v).removeCallbacks(delayedRemove);
                // The first view's visibility decides the toggle, and all three views are set to
                // the same state.
                if(((View) holder.t).getVisibility() == View.VISIBLE) {
                    ((View) holder.t).setVisibility(View.GONE);
                    ((View) holder.u).setVisibility(View.GONE);
                    ((View) holder.v).setVisibility(View.GONE);
                } else {
                    ((View) holder.t).setVisibility(View.VISIBLE);
                    ((View) holder.u).setVisibility(View.VISIBLE);
                    ((View) holder.v).setVisibility(View.VISIBLE);
                    ((View) holder.v).postDelayed(delayedRemove, 2000L);
                }
                return true;
        }
        // Other actions, such as cancel, are not consumed.
        return false;
    }
}
