package com.google.android.gms.internal.ads;

import android.content.Context;

import app.floating.FloatingModel;

/**
 * The floating session's controller, under the letter name the shrunk build gave it: o is the
 * context that started the floating service (and stops it), p the session's model.
 */
public final class vd {
    /**
     * Kept so that the service is stopped through the same context that started it.
     */
    public final Context o;
    public final FloatingModel p;

    public vd(Context context, FloatingModel model) {
        this.o = context;
        this.p = model;
    }
}
