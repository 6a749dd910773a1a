package c3;

import android.os.Bundle;

import androidx.media3.session.CommandButton;
import androidx.media3.session.MediaNotification;
import androidx.media3.session.MediaSession;

import com.google.android.gms.internal.ads.ep0;
import com.google.common.collect.ImmutableList;

/**
 * media3's MediaNotification.Provider, under the name the shrunk build gave it. The app's provider
 * implements c (createNotification) with its arguments in the letter types; b is the custom
 * command hook, which handles nothing.
 */
public interface q1_2 extends MediaNotification.Provider {

    /** handleCustomCommand. */
    void b();

    /** createNotification. */
    MediaNotification c(e2_2 session, p8.m0_2 customLayout, ep0 actionFactory, n1.e_2 callback);

    @Override
    default MediaNotification createNotification(MediaSession session, ImmutableList<CommandButton> customLayout, MediaNotification.ActionFactory actionFactory, MediaNotification.Provider.Callback onNotificationChangedCallback) {
        // Each media3 button is wrapped in order, so the provider sees the layout only as c_2
        // wrappers.
        ImmutableList.Builder<c_2> buttons = ImmutableList.builder();
        for (CommandButton button : customLayout) {
            buttons.add(new c_2(button));
        }
        // New wrappers are made on every call, so state kept in them does not carry over between
        // notifications.
        return c(new e2_2(session), new p8.m0_2<>(buttons.build()), new ep0(actionFactory), new n1.e_2(onNotificationChangedCallback));
    }

    @Override
    default boolean handleCustomCommand(MediaSession session, String action, Bundle extras) {
        // Returning false tells media3 the command was not handled, whatever b does.
        b();
        return false;
    }

}
