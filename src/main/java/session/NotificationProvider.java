package session;

import com.google.android.gms.internal.ads.ep0;
import com.google.common.collect.ImmutableList;

/**
 * media3's MediaNotification.Provider: builds the media notification of a session from its
 * custom buttons, the service's action factory and the callback told of later changes.
 */
public interface NotificationProvider {

    /**
     * The result wraps media3's own notification, which the caller reads from its notification
     * field.
     */
    MediaNotification createRenderer(MediaSession mediaSession, ImmutableList buttons,
            ep0 actionFactory, notif.NotificationCallback callback);
}
