package app.player;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.vd;

import app.floating.FloatingModel;

// One floating player session: its view, context, player and the window controller
public final class SubtitleSelector {
    public Context context;
    public View view;
    public vd controller;
    public m1.k0_2 player;
    public final PlaybackSnapshot snapshot;
    public final FloatingModel model;

    public final d0.c_2 listener;

    /**
     * The listener is created with this instance before snapshot is assigned, so snapshot is still
     * null while it is constructed.
     */
    public SubtitleSelector(PlaybackSnapshot snapshot) {
        this.listener = new d0.c_2(this);
        this.model = new FloatingModel(this);
        this.snapshot = snapshot;
    }
}
