package app.media.task;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel the background-audio notification is posted on (API 26 and up), created once.
 */
public final class NotificationChannelUtil {

    /**
     * Posting and lookups must use this same id; a new id means a separate channel.
     */
    public static final String CHANNEL_ID = "default_channel_id";

    private NotificationChannelUtil() {
    }

    /**
     * Null until createChannel's channel has been registered with the manager.
     */
    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    /** Low importance: the notification shows without a sound. */
    public static NotificationChannel createChannel() {
        // Re-registering an existing id does not change its importance.
        return new NotificationChannel(CHANNEL_ID, "Now playing", NotificationManager.IMPORTANCE_LOW);
    }
}
