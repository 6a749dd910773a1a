/*
 * Bridges media3's session callback to the app's letter methods. Each default override wraps the
 * session in a new e2_2 and the controller in a new c2_2, calls the matching letter method, and
 * turns its answer back into media3's type. Wrappers are built afresh for every call and never
 * kept. Result futures are cast to SessionResult, and item lists are converted, through
 * direct-executor transforms. onSetMediaItems and onPlaybackResumption hand the app's future back
 * unchanged.
 */
package c3;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

import f1.f1_2;
import f1.n0_2;

/**
 * media3's MediaSession.Callback, under the name the shrunk build gave it. The app's callback
 * implements the letter methods; the session calls the real ones, which pass each request on
 * with its arguments in the letter types and hand the answers back as media3's.
 */
public interface z1_2 extends MediaSession.Callback {

    /** onDisconnected. */
    void a();

    /** onPostConnect. */
    void b(e2_2 session, c2_2 controller);

    /** onSetMediaItems. */
    ListenableFuture c(e2_2 session, c2_2 controller, List mediaItems, int startIndex, long startPositionMs);

    /** onSetRating(mediaId, rating). */
    ListenableFuture d(e2_2 session, c2_2 controller, String mediaId, f1_2 rating);

    /** onSetRating(rating). */
    ListenableFuture e(e2_2 session, c2_2 controller, f1_2 rating);

    /** onPlayerInteractionFinished. */
    void f();

    /** onAddMediaItems. */
    ListenableFuture g(e2_2 session, c2_2 controller, List mediaItems);

    /** onConnect. */
    a2_2 h(e2_2 session, c2_2 controller);

    /** onCustomCommand. */
    ListenableFuture i(e2_2 session, c2_2 controller, c4_2 command, Bundle args);

    /** onPlaybackResumption. */
    ListenableFuture j(e2_2 session, c2_2 controller);

    /**
     * The app must return a non-null a2_2, whose result field is what media3 receives, so the
     * commands granted are the ones that a2_2 was built with.
     */
    @Override
    default MediaSession.ConnectionResult onConnect(MediaSession session, MediaSession.ControllerInfo controller) {
        return h(new e2_2(session), new c2_2(session, controller)).result;
    }

    @Override
    default void onPostConnect(MediaSession session, MediaSession.ControllerInfo controller) {
        b(new e2_2(session), new c2_2(session, controller));
    }

    /**
     * This method and onPlayerInteractionFinished both drop their arguments, so the app's a() and
     * f() cannot tell which controller or which commands were involved.
     */
    @Override
    default void onDisconnected(MediaSession session, MediaSession.ControllerInfo controller) {
        a();
    }

    @Override
    default void onPlayerInteractionFinished(MediaSession session, MediaSession.ControllerInfo controller, Player.Commands playerCommands) {
        f();
    }

    @Override
    default ListenableFuture<SessionResult> onSetRating(MediaSession session, MediaSession.ControllerInfo controller, String mediaId, Rating rating) {
        // Both rating overloads wrap media3's Rating in f1_2 and pass mediaId through unchanged.
        return toSessionResult(d(new e2_2(session), new c2_2(session, controller), mediaId, new f1_2(rating)));
    }

    @Override
    default ListenableFuture<SessionResult> onSetRating(MediaSession session, MediaSession.ControllerInfo controller, Rating rating) {
        return toSessionResult(e(new e2_2(session), new c2_2(session, controller), new f1_2(rating)));
    }

    @Override
    default ListenableFuture<SessionResult> onCustomCommand(MediaSession session, MediaSession.ControllerInfo controller, SessionCommand customCommand, Bundle args) {
        return toSessionResult(i(new e2_2(session), new c2_2(session, controller), new c4_2(customCommand), args));
    }

    @Override
    default ListenableFuture<List<MediaItem>> onAddMediaItems(MediaSession session, MediaSession.ControllerInfo controller, List<MediaItem> mediaItems) {
        ListenableFuture<List<?>> items = g(new e2_2(session), new c2_2(session, controller), mediaItems);
        // With the direct executor, toMediaItems runs on whichever thread completes the app's
        // future, and a failed future fails the returned one.
        return Futures.transform(items, n0_2::toMediaItems, MoreExecutors.directExecutor());
    }

    /**
     * Because of the unchecked cast, the app's future must complete with a
     * MediaItemsWithStartPosition, such as the one y1_2 builds; a wrong type shows up only when
     * media3 reads the value.
     */
    @SuppressWarnings("unchecked")
    @Override
    default ListenableFuture<MediaSession.MediaItemsWithStartPosition> onSetMediaItems(MediaSession session, MediaSession.ControllerInfo controller, List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        return c(new e2_2(session), new c2_2(session, controller), mediaItems, startIndex, startPositionMs);
    }

    @SuppressWarnings("unchecked")
    @Override
    default ListenableFuture<MediaSession.MediaItemsWithStartPosition> onPlaybackResumption(MediaSession session, MediaSession.ControllerInfo controller) {
        return j(new e2_2(session), new c2_2(session, controller));
    }

    /** The app answers with untyped futures of SessionResult. */
    static ListenableFuture<SessionResult> toSessionResult(ListenableFuture<?> result) {
        // The cast runs when the value arrives, so a value that is not a SessionResult fails the
        // returned future with a ClassCastException instead of throwing here; a null value passes
        // through as null.
        return Futures.transform(result, value -> (SessionResult) value, MoreExecutors.directExecutor());
    }

}
