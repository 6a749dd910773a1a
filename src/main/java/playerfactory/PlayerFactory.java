package playerfactory;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import app.engine.PlayerEngine;

/** Builds the player a screen holds: media3's ExoPlayer.Builder with its defaults. */
public final class PlayerFactory {

    /**
     * Each call builds a new ExoPlayer. The caller owns it and must release it.
     */
    public static PlayerEngine create(Context context) {
        return new PlayerEngine(new ExoPlayer.Builder(context).build());
    }

}
