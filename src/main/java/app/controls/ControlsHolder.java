package app.controls;

import android.view.View;

/**
 * The floating window's controls: its PlayerView, the session they drive (target, an
 * app.player.SubtitleSelector) and the count of playback errors in a row (tapCount), which the
 * listeners reset when an item plays.
 */
public final class ControlsHolder {
    public final View playerView;
    public final Object target;
    /**
     * Starts at 0 for each new holder. It is the only field here that changes.
     */
    public int tapCount;

    public ControlsHolder(View playerView, Object target) {
        this.playerView = playerView;
        this.target = target;
    }
}
