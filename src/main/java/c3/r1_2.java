package c3;

import android.app.Notification;

import androidx.media3.session.MediaNotification;

/**
 * media3's MediaNotification, under the name the shrunk build gave it. The real class is final,
 * so this holds one.
 */
public final class r1_2 {

    public final MediaNotification notification;

    public r1_2(int notificationId, Notification notification) {
        this.notification = new MediaNotification(notificationId, notification);
    }

}
