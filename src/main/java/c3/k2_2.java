package c3;

import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionResult;

/**
 * media3's MediaSessionImpl, under the name the shrunk build gave it. The real one is internal
 * to media3, so this answers from the session's public API; f is its stub, x the result a
 * request gets when its controller goes away.
 */
public final class k2_2 {

    /** RESULT_WHEN_CLOSED. */
    public static final SessionResult x = new SessionResult(SessionResult.RESULT_INFO_SKIPPED);

    public final MediaSession session;
    public final p3_2 f;

    public k2_2(MediaSession session) {
        this.session = session;
        // Each new k2_2 gets its own stub and registry, so numbering state is not shared between
        // wrappers of the same session.
        this.f = new p3_2(session);
    }

    /** isConnected(controller). */
    public final boolean f(c2_2 controller) {
        // This reads the session's current list on every call, so a controller that has
        // disconnected answers false at once.
        return session.getConnectedControllers().contains(controller.info);
    }

}
