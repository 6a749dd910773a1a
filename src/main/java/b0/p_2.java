package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder under its letter name. Callers write some settings as fields (u the
 * notification's when, deleteIntent, icon and flags; g the content intent; j show-when; k
 * chronometer; r visibility), so b() copies them into the builder before it builds.
 */
public final class p_2 extends NotificationCompat.Builder {
    /**
     * Holds when, deleteIntent, icon and flags until b() copies them into the builder.
     */
    public final Notification u = new Notification();
    public PendingIntent g;
    /**
     * true by default, so the time shows unless a caller clears it.
     */
    public boolean j = true;
    public boolean k;
    public int r;

    public p_2(Context context, String channelId) {
        super(context, channelId);
    }

    public final p_2 a(NotificationCompat.Action action) {
        addAction(action);
        return this;
    }

    public final p_2 e(CharSequence text) {
        setContentText(text);
        return this;
    }

    public final p_2 f(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** setFlag: mask is one of Notification's FLAG_ constants. */
    public final void h(int mask, boolean value) {
        if (value) {
            // Example: true with FLAG_ONGOING_EVENT sets that bit, false clears it, and the other
            // bits stay as they were.
            u.flags |= mask;
        } else {
            u.flags &= ~mask;
        }
    }

    public final p_2 i(Bitmap largeIcon) {
        setLargeIcon(largeIcon);
        return this;
    }

    public final p_2 n(NotificationCompat.Style style) {
        setStyle(style);
        return this;
    }

    public final Notification b() {
        setWhen(u.when);
        setDeleteIntent(u.deleteIntent);
        // 0 means no icon was set, so the builder's own icon is left as is.
        if (u.icon != 0) {
            setSmallIcon(u.icon);
        }
        // Each flag bit turns into a builder call here; the flags take effect only through b().
        setOngoing((u.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setOnlyAlertOnce((u.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        setAutoCancel((u.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        setContentIntent(g);
        setShowWhen(j);
        setUsesChronometer(k);
        setVisibility(r);
        // Built last, after every field is copied; changing a field afterwards needs another b().
        return build();
    }
}
