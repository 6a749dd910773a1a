package app.player;

import android.view.View;
import android.widget.ImageButton;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * The player screen's control rows as the click and listener code reaches them: hiding and
 * showing go through GestureController, the
 * A-B loop panel is the overlay closed on a media change.
 */
public final class ReactionLayout {

    public final PappExo player;
    /** The whole controller; its width bounds the top row and the button bar. */
    public final View controllerView;
    public final ImageButton playPauseButton;
    /** The A-B loop panel. */
    public final View overlay;
    /** The small progress line shown while the controls are hidden (sp_media_auto). */
    public final View autoPlayIndicator;
    /** The first-run panel; while it shows, taps do not toggle the controls. */
    public final View panel;

    /**
     * Each view is looked up once here, so the player's layout must already be set; a missing id
     * leaves null.
     */
    public ReactionLayout(PappExo player) {
        this.player = player;
        this.controllerView = player.findViewById(R.id.papp_ui_exo_controller);
        this.playPauseButton = player.findViewById(R.id.papp_id_exo_btn_play);
        this.overlay = player.findViewById(R.id.papp_id_exo_repear_ab_cont);
        this.autoPlayIndicator = player.findViewById(R.id.papp_id_exo_sec_seekbar);
        this.panel = player.findViewById(R.id.papp_id_exo_how_to);
    }

    /** Hides the control rows at once and stops the pending auto-hide. */
    public final void hideControls() {
        // Same as hideImmediately; both reset the gesture state before hiding.
        player.gestureController.resetAndHide();
    }

    public final void hideImmediately() {
        player.gestureController.resetAndHide();
    }

    /** Immersive full screen: status and navigation bars hidden. */
    public final void hideSystemBars() {
        player.getWindow().getDecorView().setSystemUiVisibility(3846);
    }

    /** Keeps the controls up for another 3 s after a button press. */
    public final void restartHideTimer() {
        player.gestureController.scheduleHide();
    }

    /** Closes the popup menus before a panel takes the screen. */
    public final void dismissOverlays() {
        // Each menu is set to null after dismissing, so a second call does nothing and a new menu
        // can be made.
        if (player.popupMenu != null) {
            player.popupMenu.dismiss();
            player.popupMenu = null;
        }
        if (player.optionsMenu != null) {
            player.optionsMenu.dismiss();
            player.optionsMenu = null;
        }
    }

    /** A menu closed: the controls count down to hiding again. */
    public final void onMenuClosed() {
        // Bars go first, then the countdown restarts, so the controls hide on the usual schedule.
        hideSystemBars();
        restartHideTimer();
    }

    /** Playing state changed: restart the progress tick, which reposts itself while playing. */
    public final void updateState() {
        // One call is enough; while playing, the tick keeps itself going.
        player.storageInfo.updateProgress();
    }

}
