package app.player;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.vd;

import app.floating.FloatingModel;

// Holds the floating player view together with its context and player
public final class SubtitleSelector {
    public Context context;
    public View view;
    public vd nativeAd;
    public m1.k0_2 player;
    public final PlaybackSnapshot owner;
    public final FloatingModel model;

    public final d0.c_2 listener;

    /**
     * The listener is created with this instance before owner is assigned, so owner is still null
     * while it is constructed.
     */
    public SubtitleSelector(PlaybackSnapshot owner) {
        this.listener = new d0.c_2(this);
        this.model = new FloatingModel(this);
        this.owner = owner;
    }
}
