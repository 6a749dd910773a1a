package app.session;

import android.content.ComponentName;
import android.content.Context;

import androidx.media3.session.SessionToken;

/**
 * media3's SessionToken for a session service, as the player screen names it. The real class is
 * final, so this holds one.
 */
public final class ServiceSessionToken {

    public final SessionToken token;

    public ServiceSessionToken(Context context, ComponentName serviceComponent) {
        // Made once in the constructor; the final field means this holder always names the same
        // service.
        this.token = new SessionToken(context, serviceComponent);
    }

}
