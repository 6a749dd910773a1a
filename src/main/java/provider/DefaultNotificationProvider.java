/*
 * Adapts media3's notification provider to the app's holder types. It unwraps each holder into the
 * media3 object it carries, builds the notification with the inherited createNotification, and
 * wraps the result in the session package's MediaNotification.
 */
package provider;

import android.content.Context;

import androidx.media3.session.CommandButton;
import androidx.media3.session.DefaultMediaNotificationProvider;

import com.google.android.gms.internal.ads.ep0;
import com.google.common.collect.ImmutableList;

import notif.NotificationCallback;
import session.MediaNotification;
import session.MediaSession;

/**
 * media3's DefaultMediaNotificationProvider, taking its arguments in the session package's
 * holder types.
 */
public class DefaultNotificationProvider extends DefaultMediaNotificationProvider {

    public DefaultNotificationProvider(Context context) {
        super(context);
    }

    /**
     * buttons arrives as a raw list and is cast unchecked to CommandButton elements, so a wrong
     * element type fails only when the library reads it.
     */
    @SuppressWarnings("unchecked")
    public final MediaNotification createRenderer(MediaSession mediaSession, ImmutableList buttons,
            ep0 actionFactory, NotificationCallback callback) {
        return new MediaNotification(createNotification(mediaSession.session,
                (ImmutableList<CommandButton>) buttons, actionFactory.factory, callback.callback));
    }
}
