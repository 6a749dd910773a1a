package b0;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * NotificationCompat.Action under its letter name, as the notification's action factory builds
 * it.
 */
public class n_2 extends NotificationCompat.Action {

    public n_2(IconCompat icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }

    public n_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
