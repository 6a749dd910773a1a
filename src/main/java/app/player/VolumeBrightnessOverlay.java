/*
 * Drives the vertical panel shown while volume or brightness is adjusted, plus setup of a small
 * seek bar. The constructor looks up the views, marks unknown values with -1 and derives a
 * starting brightness bar height from the window. It then calls applySeekMargins, which sets
 * paddings and margins for the requested orientation and posts a measuring task. showVolume
 * redraws the bar and percent from the music stream and re-arms a short hide timer. hideBrightness
 * hides the panel and stores the last brightness.
 */
package app.player;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.media.task.MediaTask;
import app.dialogs.Dialogs;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class VolumeBrightnessOverlay {
    public final PappExo player;
    public final View controllerView;
    public final View progressBar;
    public final TextView valueText;
    public final View seekBar;
    public final TextView timer1;
    public final TextView timer2;
    public final View dynamicSeekBar;
    public final View seekPointer;
    /**
     * Posted by showVolume to run 800 ms after the latest volume update; built from code 29 and
     * this overlay.
     */
    public final androidx.activity.f_2 hideRunnable;
    public int lastTouchX;
    public int lastTouchY;
    public int lastBrightnessSteps;
    public int maxVolumeBarHeight;
    public int brightnessPixels;
    public float brightness;
    public int touchSeekPosition;
    public int seekStartPosition;
    public boolean visible;
    /** The mini seek bar's track, measured by MediaTask 13: its width and the thumb's x range. */
    public int trackWidth;
    public int minX = -1;
    public int maxX = -1;
    public int thumbHalfWidth;
    /** Volume bar height in px during a volume swipe (0..maxVolumeBarHeight). */
    public int volumeLevel;

    public VolumeBrightnessOverlay(PappExo activity) {
        // -1 marks each of these values as not yet known; hideBrightness compares brightness with
        // -1 before saving.
        this.lastTouchX = -1;
        this.lastTouchY = -1;
        this.maxVolumeBarHeight = -1;
        this.lastBrightnessSteps = -1;
        this.brightnessPixels = -1;
        this.brightness = -1;
        this.seekStartPosition = -1;
        this.touchSeekPosition = -1;
        this.visible = false;
        this.hideRunnable = new androidx.activity.f_2(29, this);

        this.player = activity;
        this.controllerView = activity.findViewById(R.id.papp_id_exo_vb_controller);
        this.progressBar = activity.findViewById(R.id.papp_id_exo_vb_pb);
        this.valueText = activity.findViewById(R.id.papp_id_exo_vb_text);
        maxVolumeBarHeight = activity.getResources().getDimensionPixelSize(R.dimen.pappVbPb);
        float brightness = activity.getWindow().getAttributes().screenBrightness;

        // A negative screenBrightness means the window follows the system setting, so the bar
        // starts at half height; otherwise the 0..1 fraction is scaled, e.g. 0.25 with a 200 px
        // bar gives 50 px.
        this.brightnessPixels = brightness < 0 ? maxVolumeBarHeight / 2 : Math.round((brightness * maxVolumeBarHeight));

        this.seekBar = activity.findViewById(R.id.papp_id_exo_sec_seekbar);
        this.timer1 = activity.findViewById(R.id.papp_id_exo_sec_timer1);
        this.timer2 = activity.findViewById(R.id.papp_id_exo_sec_timer2);
        this.dynamicSeekBar = activity.findViewById(R.id.papp_id_exo_sec_seekbar_dynamic);
        this.seekPointer = activity.findViewById(R.id.papp_id_exo_sec_pointer);
        View staticSeekBar = activity.findViewById(R.id.papp_id_exo_sec_seekbar_static);

        // Runs only after seekBar is assigned, because applySeekMargins sets its padding.
        applySeekMargins(staticSeekBar);

        // touch listener on the seek bar
        this.seekBar.setOnTouchListener(new SwipeTouchListener(activity));
    }

    public final void applySeekMargins(View staticSeekBar) {
        final GestureController g = player.gestureController;
        final int pappMarginSec = player.getResources().getDimensionPixelSize(R.dimen.pappMarginSec);
        int pappExoTouchMargin;
        // Only SENSOR_LANDSCAPE counts as landscape here; any other requested orientation, plain
        // landscape included, takes the portrait padding and touch margin.
        if (player.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            this.seekBar.setPadding(0, pappMarginSec, 0, pappMarginSec);
            pappExoTouchMargin = player.getResources().getDimensionPixelSize(R.dimen.pappExoTouchMarginLand);
        } else {
            this.seekBar.setPadding(0, player.getResources().getDimensionPixelSize(R.dimen.pappExoPaddingPortrait), 0, pappMarginSec);
            pappExoTouchMargin = player.getResources().getDimensionPixelSize(R.dimen.pappExoTouchMarginPort);
        }

        // set ff and rew gesture views' margins
        final RelativeLayout.LayoutParams rewParams = (RelativeLayout.LayoutParams) g.rewindContainer.getLayoutParams();
        rewParams.leftMargin = pappExoTouchMargin;
        g.rewindContainer.setLayoutParams(rewParams);
        final View forwardView = g.forwardContainer;
        final RelativeLayout.LayoutParams ffParams = (RelativeLayout.LayoutParams) forwardView.getLayoutParams();
        ffParams.rightMargin = pappExoTouchMargin;
        forwardView.setLayoutParams(ffParams);

        // Posted 500 ms later rather than run now, so the padding and margin changes above can be
        // laid out before MediaTask code 13 runs on the static bar.
        staticSeekBar.postDelayed(new MediaTask(this, staticSeekBar, 13, 0), 500L);
    }

    public final void hideBrightness(boolean skipSave) {
        this.visible = false;
        this.controllerView.setVisibility(View.GONE);

        // Saves only when not told to skip and a brightness has been set, since -1 is the unset
        // marker; the float is stored as its string form.
        if (!skipSave && this.brightness != -1) {
            Dialogs.savePreference(this.player, "sp_brightness", String.valueOf(this.brightness));
        }
    }

    public final void showVolume() {
        // The icon and resetAndHide() run only on the hidden-to-visible change, not on every
        // update.
        if (!this.visible) {
            this.visible = true;
            ((ImageView) this.controllerView.findViewById(R.id.papp_id_exo_vb_img)).setImageResource(R.drawable.papp_ic_volume_up);
            this.controllerView.setVisibility(View.VISIBLE);
            this.player.gestureController.resetAndHide();
        }
        // Read as a float so the ratio below keeps its fraction.
        float currentVolume = this.player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Scales volume to bar pixels, e.g. volume 7 of 15 with a 200 px bar gives round(93.3) =
        // 93. The clamp keeps the result within 0..maxVolumeBarHeight. A zero maxVolume gives
        // Infinity or NaN, which Math.round turns into Integer.MAX_VALUE or 0 before clamping.
        int newSteps = Math.round((currentVolume / (PappExo.maxVolume * 1F)) * maxVolumeBarHeight);
        if (newSteps > maxVolumeBarHeight) newSteps = maxVolumeBarHeight;
        else if (newSteps < 0) newSteps = 0;
        final ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        lp.height = newSteps;
        progressBar.setLayoutParams(lp);

        // Same ratio shown as a percentage, so volume 7 of 15 reads 47%.
        String s = (Math.round((currentVolume / (PappExo.maxVolume * 1F)) * 100F)) + "%";
        VolumeBrightnessOverlay.this.valueText.setText(s);

        // Dropping the pending hide first means repeated volume changes push the hide back to 800
        // ms after the last one instead of firing early.
        controllerView.removeCallbacks(hideRunnable);
        controllerView.postDelayed(hideRunnable, 800);
    }
}
