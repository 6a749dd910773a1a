/*
 * Turns touches on the player into gestures: a single tap toggles the controls, repeated taps
 * build a target position in 10-second steps, a horizontal drag scrubs a seek pointer, and a
 * vertical drag sets volume on the right half and brightness on the left. Taps are counted in
 * tapCount and settled by OverlayTask runnables posted 500 ms later, while hideControlsRunnable
 * hides the controls 3 s after they appear. Each drag is classified once, after 20 px of movement,
 * and then drives player.volumeOverlay. ACTION_UP or ACTION_CANCEL applies the scrub through
 * dispatcher.resumeAt or closes the level bar.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialogs.Dialogs;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class GestureController implements View.OnTouchListener {
    public final PappExo player;
    public final Handler uiHandler;
    public final Handler handler;
    public final ViewGroup backContainer;
    public final View forwardContainer;
    public final View rewindContainer;
    public final TextView forwardText;
    public final TextView rewindText;
    public final View controllerView;
    public final View controlButtons;
    public final View secButtons;
    /**
     * applySeekRunnable (action 1) applies the tap-seek target, and hideControlsRunnable (action
     * 2) hides a visible controller. Each is a single instance, so removeCallbacks can cancel a
     * pending post before it is posted again.
     */
    public final OverlayTask applySeekRunnable;
    public final OverlayTask hideControlsRunnable;
    /**
     * -1 means no tap is pending. 0 means one tap is waiting for its 500 ms toggle. 1 or more is
     * the number of 10 s steps in the current tap run.
     */
    public int tapCount = -1;
    /**
     * Target position in ms, -1 until a step computes it. seekStart is the position the steps
     * count from, and durationMs is read at the first step of each run.
     */
    public long seekPosition = -1;
    public long seekStart = -1;
    public long durationMs = -1;
    /**
     * 0 means no direction yet, 1 means rewind (left half) and 2 means forward (right half).
     */
    public int seekDirection = 0;
    /**
     * Stays 0 until the first ACTION_DOWN stores half the display width in px. Taps and vertical
     * drags are split left or right by it.
     */
    public int halfWidth = 0;
    public long touchDownTime = -1;
    public float lastX = -1;
    public float lastY = -1;
    /**
     * Set once a drag is classified, so its ACTION_UP is not counted as a tap. Each drag sets
     * exactly one of rightHalfSwipe, leftHalfSwipe and horizontalSwipe.
     */
    public boolean moved = false;
    public boolean rightHalfSwipe = false;
    public boolean leftHalfSwipe = false;
    public boolean horizontalSwipe = false;
    /**
     * Until gestureDecided is set, accumulatedX and accumulatedY add up the absolute movement of
     * each move event.
     */
    public boolean gestureDecided;
    public float accumulatedX;
    public float accumulatedY;

    public GestureController(final PappExo player) {
        this.player = player;
        // The no-argument Handler binds to the constructing thread's Looper, so this constructor
        // must run on a thread that has one. uiHandler carries applySeekRunnable, and handler
        // carries hideControlsRunnable.
        this.uiHandler = new Handler();
        this.handler = new Handler();

        this.applySeekRunnable = new OverlayTask(this, 1);
        this.hideControlsRunnable = new OverlayTask(this, 2);

        // Views are looked up once here, so the player's layout must already contain these ids
        // when the controller is built.
        this.backContainer = player.findViewById(R.id.papp_id_exo_back_cont);
        this.forwardContainer = player.findViewById(R.id.papp_id_exo_forward_cont);
        this.rewindContainer = player.findViewById(R.id.papp_id_exo_rewind_cont);
        this.forwardText = player.findViewById(R.id.papp_id_exo_forward_text);
        this.rewindText = player.findViewById(R.id.papp_id_exo_rewind_text);
        this.controllerView = player.findViewById(R.id.papp_ui_exo_controller);
        this.controlButtons = player.findViewById(R.id.papp_ui_exo_control_btns);
        this.secButtons = player.findViewById(R.id.papp_id_exo_sec_btns);
    }

    /**
     * Works on player.gestureController rather than on a given instance, so it can be called
     * without a controller reference.
     */
    public static void hideControls(PappExo player) {
        player.gestureController.hideControlButtons();
        player.gestureController.controllerView.setVisibility(View.INVISIBLE);
        player.gestureController.backContainer.setVisibility(View.INVISIBLE);
        player.gestureController.secButtons.setVisibility(View.INVISIBLE);
        // When showPlaybackPref is 1, the overlay's seek bar stays visible while the controls are
        // hidden. showControls hides it again.
        boolean isStop = PhfmFolderActivity.showPlaybackPref == 1;
        if(isStop){
            player.volumeOverlay.seekBar.setVisibility(View.VISIBLE);
        }
        // The system UI flags change only while no popup menu or dialog is open.
        if(player.popupMenu == null && player.activeDialog == null){
            player.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    public static void showControls(PappExo player) {
        player.gestureController.controlButtons.setVisibility(View.VISIBLE);
        player.gestureController.controllerView.setVisibility(View.VISIBLE);
        player.gestureController.backContainer.setVisibility(View.VISIBLE);
        player.gestureController.secButtons.setVisibility(View.VISIBLE);
        player.volumeOverlay.seekBar.setVisibility(View.INVISIBLE);
        setFullscreenUi(player);
    }

    public static void setFullscreenUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(1792);
    }

    /**
     * Removing the pending hide first keeps at most one hide queued, and each call restarts the
     * 3000 ms wait.
     */
    public void scheduleHide() {
        this.handler.removeCallbacks(this.hideControlsRunnable);
        this.handler.postDelayed(this.hideControlsRunnable, 3000);
    }

    /**
     * Setting tapCount to -1 ends any tap run before the controls are hidden.
     */
    public void resetAndHide() {
        this.tapCount = -1;
        cancelHide();
        hideControls(this.player);
    }

    /**
     * GONE takes the buttons out of the layout, while the other views here are only made
     * INVISIBLE.
     */
    public void hideControlButtons() {
        if (this.controlButtons.getVisibility() == View.VISIBLE) {
            this.controlButtons.setVisibility(View.GONE);
        }
    }

    public boolean isControllerVisible() {
        return this.controllerView.getVisibility() == View.VISIBLE;
    }

    public void cancelHide() {
        this.handler.removeCallbacks(this.hideControlsRunnable);
    }

    public void resetAndShow() {
        this.tapCount = -1;
        cancelHide();
        showControls(this.player);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        PappExo player = this.player;
        VolumeBrightnessOverlay sv;
        float x, y, dx, dy;

        float progress;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A negative cached duration means it has not been read yet. A negative player
                // duration is stored as 0, so it is not read again.
                long player_duration = player.duration;
                if (player_duration < 0) {
                    player_duration = Math.max(0, player.player.getDuration());
                    player.duration = player_duration;
                }
                touchDownTime = System.currentTimeMillis();
                int h = halfWidth;
                // Computed once. For example, a width of 1080 px gives halfWidth 540.
                if (h == 0) {
                    int width = player.getResources().getDisplayMetrics().widthPixels;
                    h = width / 2;
                    halfWidth = h;
                }
                moved = false;
                rightHalfSwipe = false;
                leftHalfSwipe = false;
                horizontalSwipe = false;
                lastX = event.getX();
                lastY = event.getY();
                // Clearing visible makes the next drag set up its overlay again.
                player.volumeOverlay.visible = false;

                gestureDecided = false;
                accumulatedX = 0;
                accumulatedY = 0;

                // -1 marks that no scrub target exists yet for this gesture.
                player.seekListener.pendingPosition = -1;
                // Consuming ACTION_DOWN is what makes the MOVE and UP events of this gesture reach
                // this listener.
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchDownTime = -1;
                // A drag never counts as a tap, nor does a cancel. Either ends its scrub or level
                // gesture and leaves tapCount unchanged.
                if (moved || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // Ending a scrub clears the seeking flags, hides the overlay, passes
                    // pendingPosition to dispatcher.resumeAt and then resets it to -1.
                    if (horizontalSwipe) {
                        sv = player.volumeOverlay;
                        sv.player.seekListener.seeking = false;
                        sv.player.seekListener.touchDown = false;
                        sv.visible = false;
                        sv.player.reviewTimer.setVisibility(View.GONE);
                        sv.seekBar.setBackgroundColor(Color.parseColor("#00000000"));
                        boolean isStop = PhfmFolderActivity.showPlaybackPref == 1;
                        if(!isStop){
                            sv.seekBar.setVisibility(View.INVISIBLE);
                        }
                        sv.seekPointer.setVisibility(View.INVISIBLE);
                        sv.timer1.setVisibility(View.INVISIBLE);
                        sv.timer2.setVisibility(View.INVISIBLE);
                        sv.player.dispatcher.resumeAt(sv.player.seekListener.pendingPosition, null);
                        sv.player.seekListener.pendingPosition = -1;
                    }
                    // hideBrightness gets true for a right-half (volume) drag and false for a
                    // left-half (brightness) drag.
                    if (rightHalfSwipe || leftHalfSwipe) {
                        player.volumeOverlay.hideBrightness(rightHalfSwipe);
                    }
                    return false;
                }

                // i holds the count before this tap. The first tap turns -1 into 0 and falls
                // through to post the toggle task below. Each further tap, while that task or
                // applySeekRunnable is still pending, adds one seek step.
                int i = tapCount;
                tapCount++;
                if (i != -1) {
                    this.scheduleHide();
                    if (this.tapCount > 0) {

                        this.cancelHide();
                        hideControls(player);

                        // 1 = left half (rewind), 2 = right half (forward)
                        int direction = (event.getX() < this.halfWidth) ? 1 : 2;
                        // Each tap moves the 500 ms apply forward, so the target is applied 500 ms
                        // after the last tap.
                        Handler handler = this.uiHandler;
                        handler.removeCallbacks(this.applySeekRunnable);
                        handler.postDelayed(this.applySeekRunnable, 500);
                        // The first step of a run clears the old target, pauses the player and
                        // reads the duration.
                        if (this.tapCount == 1) {
                            this.seekDirection = 0;
                            this.seekPosition = -1;
                            this.seekStart = -1;
                            player.player.pause();
                            this.durationMs = player.player.getDuration();
                        }

                        // With an unknown or zero duration, taps are still counted but
                        // seekPosition stays -1, so OverlayTask passes no position on.
                        if (this.durationMs <= 0) return true;

                        if (this.seekStart == -1) {
                            this.seekStart = player.player.getCurrentPosition();
                        }
                        // A change of side restarts the count from the current target. For
                        // example, forward to 50000 and then a left tap gives tapCount 1,
                        // seekStart 50000 and a target of 40000.
                        if (this.tapCount > 1 && this.seekDirection != direction) {
                            this.tapCount = 1;
                            this.seekStart = this.seekPosition;
                        }
                        this.seekDirection = direction;

                        // This is int arithmetic, widened afterwards. For example, tapCount 3
                        // gives 30000 ms.
                        long offsetMs = this.tapCount * 10 * 1000;

                        View showView = direction == 2 ? this.forwardContainer : this.rewindContainer;
                        View hideView = direction == 2 ? this.rewindContainer : this.forwardContainer;

                        TextView textView;
                        if (direction == 2) {
                            this.seekPosition = seekStart + offsetMs;
                            // Clamped at the end, with the label showing 0s. For example,
                            // seekStart 95000 with duration 100000 and one step gives 100000 and
                            // "0s".
                            if (this.seekPosition >= this.durationMs) {
                                this.seekPosition = this.durationMs;
                                offsetMs = 0;
                            }
                            textView = this.forwardText;
                        } else {
                            this.seekPosition = seekStart - offsetMs;
                            // The rewind target is clamped at 0 in the same way, and the label
                            // also shows 0s.
                            if (this.seekPosition < 0) {
                                this.seekPosition = 0;
                                offsetMs = 0;
                            }
                            textView = this.rewindText;
                        }
                        if (showView.getVisibility() != View.VISIBLE) {
                            showView.setVisibility(View.VISIBLE);
                        }
                        if (hideView.getVisibility() != View.GONE) {
                            hideView.setVisibility(View.GONE);
                        }
                        textView.setText((offsetMs/1000)+"s");

                        // Places dragView in proportion to the target. For example, 50000 of
                        // 100000 ms with rangeWidth 800 and minX 40 gives x = 440.
                        progress = this.seekPosition / (1.0f * this.durationMs);
                        float offset = progress * player.seekListener.rangeWidth;
                        player.dragView.setX(offset + player.seekListener.minX);
                        player.seekListener.currentTime.setText(Dialogs.formatTime(player.formatBuilder, player.formatter, this.seekPosition));
                    }
                    return true;
                }
                // If a second tap arrives within 500 ms, tapCount becomes 1, and this task then
                // leaves the controls alone.
                view.postDelayed(new OverlayTask(this, 0), 500);

                return true;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                dx = Math.abs(x - lastX);
                dy = Math.abs(y - lastY);

                // Classification happens once per gesture. For example, accumulated 25 px across
                // and 10 px down makes a horizontal scrub.
                if (!gestureDecided) {
                    accumulatedX += dx;
                    accumulatedY += dy;
                    lastX = x;
                    lastY = y;

                    // Below 20 px on both axes the gesture stays undecided. lastX and lastY are
                    // already updated, so small steps keep adding up.
                    if(accumulatedX < 20 && accumulatedY < 20){
                        return false;
                    }

                    gestureDecided = true;

                    // A tie counts as vertical, and then the side of the current x picks volume or
                    // brightness.
                    if(accumulatedX > accumulatedY){
                        horizontalSwipe = true;
                    } else {
                        if(x > this.halfWidth){
                            rightHalfSwipe = true;
                        }else{
                            leftHalfSwipe = true;
                        }
                    }
                    moved = true;
                }

                // On the event that decides the gesture, lastX and lastY already equal x and y, so
                // that event changes nothing.
                if (!rightHalfSwipe && !leftHalfSwipe) {

                    if (horizontalSwipe) {
                        if (this.isControllerVisible()) {
                            resetAndHide();
                        }

                        sv = player.volumeOverlay;
                        // The first scrub event shows the overlay and calls dispatcher.reset with
                        // the player duration.
                        if (!sv.visible) {
                            sv.visible = true;
                            sv.seekBar.setVisibility(View.VISIBLE);
                            sv.seekPointer.setVisibility(View.VISIBLE);
                            sv.timer1.setVisibility(View.VISIBLE);
                            sv.timer2.setVisibility(View.VISIBLE);
                            int bkg = Color.parseColor("#9A000000");
                            sv.seekBar.setBackgroundColor(bkg);
                            sv.player.reviewTimer.setVisibility(View.VISIBLE);
                            sv.player.dispatcher.reset(sv.player.duration, null);
                        }

                        // The pointer moves 0.8 px per px of finger travel since the last event,
                        // so a 50 px drag moves it 40 px, clamped to minX..maxX.
                        float accel = 0.8f;
                        float chang = (x - sv.player.gestureController.lastX) * accel;
                        float curx = sv.seekPointer.getX() + chang;
                        int correction = sv.thumbHalfWidth;
                        if (curx < sv.minX) {
                            curx = sv.minX;
                        } else if (curx > sv.maxX) {
                            curx = sv.maxX;
                        }
                        sv.seekPointer.setX(curx);
                        final float minX = sv.minX;
                        // Progress is divided by the range from minX to maxX, and handleOffset is
                        // subtracted except at either end. E.g. minX 0, maxX 1000, handle at 500
                        // and offset 20 give 480/1000 = 0.48, so 48000 of 100000 ms.
                        final float rangeWidth = sv.maxX - minX;
                        float offset = curx - minX - (curx == minX || curx == sv.maxX ? 0 : correction);
                        progress = offset / rangeWidth;

                        long newPosition = Math.round(progress * sv.player.duration);
                        if (newPosition < 0) {
                            newPosition = 0;
                        } else if (newPosition > sv.player.duration) {
                            newPosition = sv.player.duration;
                        }

                        // The position is kept in pendingPosition so ACTION_UP can hand it to
                        // dispatcher.resumeAt. Each move also calls pauseAt with it.
                        sv.player.seekListener.pendingPosition = newPosition;
                        if (!sv.player.seekListener.seeking) {
                            sv.player.seekListener.seeking = true;
                        }

                        sv.player.reviewTimer.setText(Dialogs.formatTime(sv.player.formatBuilder, sv.player.formatter, newPosition));
                        sv.player.dispatcher.pauseAt(newPosition);
                    }

                } else {
                    if (this.isControllerVisible()) {
                        resetAndHide();
                    }

                    sv = player.volumeOverlay;

                    // A right-half drag changes the volume, and a left-half drag changes the
                    // brightness.
                    final boolean isVolume = rightHalfSwipe;

                    int maxValue = sv.maxVolumeBarHeight;
                    View barView;
                    // On the first event the icon is picked, the bar is shown and the current
                    // level is converted to bar pixels.
                    if (!sv.visible) {
                        sv.visible = true;
                        int icresid;
                        barView = sv.controllerView;
                        if (isVolume) {
                            icresid = R.drawable.papp_ic_volume_up;
                        } else {
                            icresid = R.drawable.papp_ic_brightness_up;
                        }
                        ((ImageView) barView.findViewById(R.id.papp_id_exo_vb_img)).setImageResource(icresid);
                        barView.setVisibility(View.VISIBLE);
                        if (!isVolume) {
                            String alsp = Dialogs.getStringPref(sv.player,
                                    "sp_brightness",
                                    null);
                            // A stored brightness of 0.5, or a missing one, with maxValue 300
                            // gives 150 px.
                            float alreadySetVal = (alsp != null) ? Float.parseFloat(alsp) : 0.5f;
                            sv.brightnessPixels = Math.round(alreadySetVal * maxValue);
                        } else {
                            // The AudioManager and PappExo.maxVolume are fetched once and then
                            // reused.
                            if (sv.player.audioManager == null) {
                                sv.player.audioManager = (AudioManager) sv.player.getSystemService(Context.AUDIO_SERVICE);
                                if (sv.player.audioManager != null) {
                                    PappExo.maxVolume = sv.player.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                }
                            }
                            // For example, volume 5 of 15 with maxValue 300 gives 100 px.
                            float alreadySetVal = sv.player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (1.0f * PappExo.maxVolume);
                            sv.volumeLevel = Math.round(alreadySetVal * maxValue);
                        }
                    }

                    int current = isVolume ? sv.volumeLevel : sv.brightnessPixels;
                    // The factor is negative, so an upward drag (y falling) raises the level.
                    // Current 100 with a 50 px upward move gives 115, clamped to 0..maxValue.
                    float accel = -0.3f;
                    float change = (y - sv.player.gestureController.lastY) * accel;
                    int c = Math.round(current + change);
                    if (c > maxValue) {
                        c = maxValue;
                    } else if (c < 0) {
                        c = 0;
                    }
                    // The bar's height in px equals the level c.
                    barView = sv.progressBar;
                    ViewGroup.LayoutParams barLayoutParams = barView.getLayoutParams();
                    barLayoutParams.height = c;
                    barView.setLayoutParams(barLayoutParams);

                    String showRes;
                    if (isVolume) {
                        sv.volumeLevel = c;
                        float progress_vol = c / (maxValue * 1.0f);
                        // For example, c 150 of 300 with maxVolume 15 gives 7.5, which rounds to
                        // 8, and the label shows 8/15 as 53%.
                        int progress_vol_in_10 = Math.round(progress_vol * PappExo.maxVolume);
                        if (progress_vol_in_10 < 0) {
                            progress_vol_in_10 = 0;
                        } else if (progress_vol_in_10 > PappExo.maxVolume) {
                            progress_vol_in_10 = PappExo.maxVolume;
                        }
                        sv.player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress_vol_in_10, AudioManager.FLAG_VIBRATE);
                        showRes = String.valueOf(Math.round(Math.round(progress_vol_in_10 / (1.0f * PappExo.maxVolume) * 100))) + "%";

                    } else {
                        sv.brightnessPixels = c;
                        // The fraction is written to this window's screenBrightness, so it changes
                        // the brightness of this activity's window.
                        sv.brightness = sv.brightnessPixels / (maxValue * 1.0f);
                        if (sv.brightness < 0) {
                            sv.brightness = 0;
                        } else if (sv.brightness > 1) {
                            sv.brightness = 1;
                        }
                        WindowManager.LayoutParams lp = sv.player.getWindow().getAttributes();
                        lp.screenBrightness = sv.brightness;
                        sv.player.getWindow().setAttributes(lp);
                        showRes = String.valueOf(Math.round(sv.brightness * 100)) + "%";
                    }
                    sv.valueText.setText(showRes);
                }
                // Stored so the next move measures its change from this event.
                lastY = y;
                lastX = x;
                return true;
        }

        // Other actions reset nothing and are not consumed.
        return false;
    }
}
