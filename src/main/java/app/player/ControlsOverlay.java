package app.player;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.player2.ArtworkCache;
import app.dialogs.Dialogs;
import m1.i1_2;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class ControlsOverlay {
    public final PappExo player;
    /**
     * -1 marks a loop point as unset, and reset() puts both points back to -1.
     */
    public long loopStartMs = -1L;
    public long loopEndMs = -1L;
    public i1_2 activeLoop;
    public final View repeatContainer;
    public final Button startButton;
    public final Button stopButton;
    public final ImageButton playButton;
    public final TextView timerText;

    /** The controller rows the seek bar keeps up while it is dragged. */
    public final View controlsView;
    /** The screen's root, on which the seek bar posts the auto-hide after a drag. */
    public final View rootView;
    /** Auto-hide posted after a seek-bar drag; it runs the gesture controller's hide. */
    public final Runnable hideRunnable;

    public ControlsOverlay(PappExo player) {
        this.player = player;
        controlsView = player.findViewById(R.id.papp_ui_exo_controller);
        rootView = player.findViewById(R.id.papp_id_exo_main);
        hideRunnable = () -> player.gestureController.hideControlsRunnable.run();
        repeatContainer = player.findViewById(R.id.papp_id_exo_repear_ab_cont);
        startButton = player.findViewById(R.id.papp_id_exo_loop_start_btn);
        stopButton = player.findViewById(R.id.papp_id_exo_loop_stop_btn);
        playButton = player.findViewById(R.id.papp_id_exo_loop_play);
        timerText = player.findViewById(R.id.papp_id_exo_loop_timer);
    }

    /** Shows the controller rows. */
    public static void show(PappExo player) {
        GestureController.showControls(player);
    }

    public final boolean isShowing() {
        return player.gestureController.isControllerVisible();
    }

    /** Stops both pending auto-hides: the gesture controller's and the one posted after a drag. */
    public final void cancelHide() {
        rootView.removeCallbacks(hideRunnable);
        player.gestureController.cancelHide();
    }

    /** While the thumb moves the controls must not hide. */
    public final void onDrag() {
        cancelHide();
    }

    /**
     * Stops the active loop before dropping the reference. It then clears both points, restores
     * the button labels and hides the repeat controls.
     */
    public final void reset() {
        if (activeLoop != null) {
            activeLoop.b();
            activeLoop = null;
        }
        loopEndMs = -1L;
        loopStartMs = -1L;
        startButton.setText("start");
        stopButton.setText("end");
        repeatContainer.setVisibility(View.GONE);
        ArtworkCache.setOvalBackground(player.findViewById(R.id.papp_id_exo_btn_repeat_ab), false);
    }

    /**
     * Records the current playback position as the loop start and shows it, formatted, on the
     * tapped view. That view must be a Button.
     */
    public final void markLoopPoint(View buttonView) {
        PappExo exoPlayer = player;
        loopStartMs = exoPlayer.player.getCurrentPosition();
        Button button = (Button) buttonView;
        button.setText(Dialogs.formatTime(exoPlayer.formatBuilder, exoPlayer.formatter, loopStartMs));
    }
}
