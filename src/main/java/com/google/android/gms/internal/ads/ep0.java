package com.google.android.gms.internal.ads;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.session.MediaNotification;

import b0.n_2;
import c3.c_2;
import c3.e2_2;

/**
 * media3's MediaNotification.ActionFactory (the session service's own), under the name the
 * shrunk build gave it; its actions come back as the app's NotificationCompat.Action type.
 */
public final class ep0 {

    public final MediaNotification.ActionFactory factory;

    public ep0(MediaNotification.ActionFactory factory) {
        this.factory = factory;
    }

    /** createCustomActionFromCustomCommandButton(session, button). */
    public final n_2 f(e2_2 session, c_2 button) {
        return toAction(factory.createCustomActionFromCustomCommandButton(session.session, button.button));
    }

    /** createMediaAction(session, icon, title, command). */
    public final n_2 g(e2_2 session, IconCompat icon, CharSequence title, int command) {
        return toAction(factory.createMediaAction(session.session, icon, title, command));
    }

    /** createMediaActionPendingIntent(session, command). */
    public final PendingIntent h(e2_2 session, long command) {
        return factory.createMediaActionPendingIntent(session.session, command);
    }

    private static n_2 toAction(NotificationCompat.Action action) {
        n_2 result = new n_2(action.getIconCompat(), action.title, action.actionIntent);
        result.getExtras().putAll(action.getExtras());
        return result;
    }

}
