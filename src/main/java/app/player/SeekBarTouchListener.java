package app.player;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.PlayerUtils;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * Touch listener to control the seek bar.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {

	/** The player.*/
    public final PappExo player;

    public final View container;
    public final View controller;


    public final View dynamicBar;

    /** The text view to show the progress of played position for the movie.*/
    public final TextView currentTime;
    public final TextView totalTime;

    /** The minimum boundary to slide for the seek bar.*/
    public int minX = -1;

    /** The maximum boundary to slide for the seek bar.*/
    public int maxX = -1;

    /** The length of the bar.*/
    public int rangeWidth = -1;

    /** The record of last slide position.*/
    public float lastX = -1;

    /** The seek position.*/
    public long pendingPosition = -1;

    /** Whether touch is pressed down.*/
    public boolean touchDown;

    /** Whether seeking is in progress.*/
    public boolean seeking;

    /** Whether the time is shown.*/
    public boolean timeVisible;

    /**
     * The controller to monitor and control the logic of the seek bar.
     *
     * @param player The player.
     */
    public SeekBarTouchListener(PappExo player) {
        this.player = player;
        this.container = player.findViewById(R.id.papp_id_exo_seekbar_cont);
        this.container.setOnTouchListener(this);
        this.currentTime = player.findViewById(R.id.papp_id_exo_timer1);
        this.totalTime = player.findViewById(R.id.papp_id_exo_timer2);
        this.dynamicBar = player.findViewById(R.id.papp_id_exo_seekbar_dynamic);
        this.controller = player.findViewById(R.id.papp_ui_exo_controller);
        // Scheduled 500 ms later, presumably so the views have been laid out before the bounds are
        // read.
        this.controller.postDelayed(new androidx.activity.f_2(26, this), 500);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        var player = this.player;
        var defaultBarView = player.dragView;

        // define whether it is dynamic seekbar or default seekbar.
        boolean dynamicMode = v.getId() == R.id.papp_id_exo_drag;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // The duration is read once and kept as a negative value until the first touch; a
                // negative player duration is stored as 0.
                if (player.duration < 0) {
                    player.duration = Math.max(0, player.player.getDuration());
                }

                player.controlsOverlay.cancelHide();
                if (!player.controlsOverlay.isShowing()) {
                    // show the controls if they are hidden.
                    ControlsOverlay.show(player);
                }

                seeking = false;
                pendingPosition = -1;
                touchDown = true;
                // get the start of x axis for the seekbar.
                lastX = event.getX();

                if (player.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    // the controller bounds are read but not used
                    controller.getLeft();
                    controller.getRight();
                }

                // A scrub always starts on touch down, and ACTION_UP or ACTION_CANCEL always ends
                // it, even if the finger never moved.
                player.dispatcher.reset(player.duration, null);

                return true;
            }

            case MotionEvent.ACTION_MOVE -> {
                long position = 0;

                player.controlsOverlay.onDrag();
                if (!player.controlsOverlay.isShowing()) {
                    // show the controls if they are hidden.
                    player.controlsOverlay.cancelHide();
                    ControlsOverlay.show(player);
                }

                // the change of x.
                float diffX = event.getX() - lastX;
                // calculate the left of the seekbar in horizontal direction
                float curX = defaultBarView.getX() + diffX;
                // On the default bar the first move places the thumb under the finger plus half
                // its width; after that the thumb moves by the change in x.
                if (!dynamicMode) {
                    // get the location of the default seekbar.
                    if (!seeking) {
                        curX = event.getX() + Math.round(defaultBarView.getWidth() / 2f);
                    }

                    lastX = event.getX();
                }

                boolean updated = false;

                // Clamps the thumb to minX and maxX. If these are still -1 because the bounds have
                // not been measured, every position collapses to -1.
                if (curX < minX) {
                    curX = minX;
                } else if (curX > maxX) {
                    curX = maxX;
                }

                if (curX != defaultBarView.getX()) {
                    // if the left isn't the same with the one last time,
                    // update the bar and seek to relevant position.
                    position = Math.round((curX - minX) / (1f * rangeWidth) * player.duration);
                    updated = true;
                }

                if (updated) {
                    pendingPosition = position;
                    if (pendingPosition < 0) {
                        // make sure not overflow.
                        pendingPosition = 0;
                    } else if (pendingPosition > player.duration) {
                        pendingPosition = player.duration;
                    }

                    if (!timeVisible) {
                        // if the time to show isn't shown, show the time.
                        timeVisible = true;
                        player.reviewTimer.setVisibility(View.VISIBLE);
                    }

                    if (!seeking) {
                        // mark that seeking has started.
                        seeking = true;
                    }

                    // update the state of the player
                    player.dispatcher.pauseAt(pendingPosition);
                    // update time according to the new location
                    player.reviewTimer.setText(
                            PlayerUtils.formatTime(
                                    player.formatBuilder, player.formatter, pendingPosition));
                    // update the x axis of the default seekbar.
                    defaultBarView.setX(curX);
                    // Returns only after an update. A move that leaves the thumb in place is not
                    // consumed.
                    return true;
                }
            }

            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                player.controlsOverlay.controlsView.setVisibility(View.VISIBLE);
                touchDown = false;


                seeking = false;
                // update the state of the player.
                player.dispatcher.resumeAt(pendingPosition, null);
                pendingPosition = -1;
                timeVisible = false;
                // hide the time.
                player.reviewTimer.setVisibility(View.GONE);


                ControlsOverlay overlay = player.controlsOverlay;
                overlay.rootView.postDelayed(overlay.hideRunnable, 3000);
                return true;
            }
            default -> {
            }
        }

        return false;
    }
}
