package app.player;

import android.app.Activity;
import android.view.View;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

/**
 * Readies the player screen for the trimmer opened over it: playback pauses and the player's own
 * layout hides (VideoTrimFragment shows it again when it goes).
 */
public final class ScreenHelper {

    private ScreenHelper() {
    }

    /**
     * Any activity other than PappExo is left alone.
     */
    public static void prepare(Activity activity) {
        if (activity instanceof PappExo) {
            PappExo exo = (PappExo) activity;
            if (exo.player != null) {
                exo.player.pause();
            }
            // Set even with no player, so playback stays held until the trimmer goes.
            exo.holdPlayback = true;
            if (exo.mainView != null) {
                exo.mainView.setVisibility(View.GONE);
            }
        }
    }
}
