/*
 * Static wrappers that build a platform Notification.MediaStyle and attach it to a
 * Notification.Builder. populateMediaStyle sets the compact-view actions and the media session
 * token only when each is non-null, unwrapping the compat token to the platform
 * MediaSession.Token. It returns the same style, so its result can be passed straight to setStyle.
 */
package media;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public abstract class MediaNotificationHelper {

    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle populateMediaStyle(
            Notification.MediaStyle style, int[] actionsInCompact, MediaSessionCompat.Token token) {
        if (actionsInCompact != null) {
            setShowActionsInCompactView(style, actionsInCompact);
        }
        if (token != null) {
            setMediaSession(style, (MediaSession.Token) token.getToken());
        }
        return style;
    }

    public static void setMediaSession(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }

    public static void setShowActionsInCompactView(Notification.MediaStyle mediaStyle, int... actions) {
        mediaStyle.setShowActionsInCompactView(actions);
    }
}
