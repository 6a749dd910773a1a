package c3;

import androidx.media3.session.MediaSession;

import java.util.List;

import f1.a1_2;

/**
 * media3's MediaSession.ConnectionResult, under the name the shrunk build gave it. The real class
 * is final, so this holds one: an accepted connection with the given session and player
 * commands. d and e are the defaults the session grants.
 */
public final class a2_2 {

    /**
     * Built once when the class loads, so every connection granted the defaults shares these
     * instances.
     */
    public static final d4_2 d = new d4_2(MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS);
    public static final a1_2 e = new a1_2(MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS);

    public final MediaSession.ConnectionResult result;

    /**
     * The app passes no custom layout here; it sends its layout once the controller is
     * connected (z1_2.b).
     */
    public a2_2(d4_2 sessionCommands, a1_2 playerCommands, List<?> customLayout) {
        // The result is always an acceptance; this type cannot express a rejected connection.
        this.result = MediaSession.ConnectionResult.accept(sessionCommands.commands, playerCommands.commands);
    }

}
