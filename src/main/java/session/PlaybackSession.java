package session;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.BitmapLoader;
import androidx.media3.session.MediaSession;

import java.util.HashMap;

import c3.c_2;

/**
 * media3's MediaSession as the background audio service builds and releases it. Its constructor
 * is internal to media3, so this builds one with MediaSession.Builder and holds it. The service
 * releases it the way the shrunk build inlined release(): it removes the entry from sessions
 * under sessionsLock, then releases record.
 */
public final class PlaybackSession {

    /**
     * Every put and remove on sessions must hold this lock, because HashMap has no locking of its
     * own.
     */
    public static final Object sessionsLock = new Object();
    public static final HashMap<String, PlaybackSession> sessions = new HashMap<>();

    public final MediaSession session;
    public final Record record;

    public PlaybackSession(Context context, String id, Player player, p8.m0_2<?> customLayout, MediaSession.Callback callback, Bundle extras, BitmapLoader bitmapLoader) {
        // build() fails if a session with the same id already exists in this process, so ids must
        // be unique.
        this.session = new MediaSession.Builder(context, player)
                .setId(id)
                .setCustomLayout(c_2.toButtons(customLayout))
                .setCallback(callback)
                .setExtras(extras)
                .setBitmapLoader(bitmapLoader)
                .build();
        // The session is registered only after build succeeds, so a failed build leaves no entry.
        this.record = new Record(session);
        synchronized (sessionsLock) {
            // The entry stays until the service removes it under sessionsLock and then releases
            // record.
            sessions.put(record.key, this);
        }
    }

    /** getPlayer(). */
    public final Player getController() {
        // This returns the player the session was built with, not a MediaController.
        return session.getPlayer();
    }

    /** The session's registration: key is its id; release() releases the session. */
    public static final class Record {

        public final MediaSession session;
        public final String key;

        public Record(MediaSession session) {
            this.session = session;
            this.key = session.getId();
        }

        public final void release() {
            // Call this only after the entry has been removed from sessions. A released session
            // cannot be used again.
            session.release();
        }

    }

}
