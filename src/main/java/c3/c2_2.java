package c3;

import androidx.media3.session.MediaSession;

/**
 * media3's MediaSession.ControllerInfo, under the name the shrunk build gave it. The real class
 * is final, so this holds one; c is the channel to that controller.
 */
public final class c2_2 {

    public final MediaSession.ControllerInfo info;
    public final b2_2 c;

    public c2_2(MediaSession session, MediaSession.ControllerInfo info) {
        this.info = info;
        // Each wrapper gets a new channel, so two wrappers of one controller hold separate but
        // equivalent channels.
        this.c = new b2_2(session, info);
    }

    @Override
    public String toString() {
        return info.toString();
    }

}
