package com.google.android.gms.internal.ads;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.session.MediaNotification;

import c3.c_2;
import c3.e2_2;

/**
 * media3's MediaNotification.ActionFactory (the session service's own), under the name the
 * shrunk build gave it; its actions come back as NotificationCompat.Action.
 */
public final class ep0 {

    /**
     * Every action this class returns comes from this factory.
     */
    public final MediaNotification.ActionFactory factory;

    public ep0(MediaNotification.ActionFactory factory) {
        this.factory = factory;
    }

    /** createCustomActionFromCustomCommandButton(session, button). */
    public final NotificationCompat.Action f(e2_2 session, c_2 button) {
        // Only the real session and button inside the wrappers are passed to media3.
        return factory.createCustomActionFromCustomCommandButton(session.session, button.button);
    }

    /** createMediaAction(session, icon, title, command). */
    public final NotificationCompat.Action g(e2_2 session, IconCompat icon, CharSequence title, int command) {
        // command is a Player command constant that the resulting action sends to the session.
        return factory.createMediaAction(session.session, icon, title, command);
    }

    /** createMediaActionPendingIntent(session, command). */
    public final PendingIntent h(e2_2 session, long command) {
        // The command is a long here, as media3's signature takes it.
        return factory.createMediaActionPendingIntent(session.session, command);
    }

}
