/*
 * Handles media session requests for the audio service and adds one custom command,
 * "ph_media_stop". h adds it to the command set, b sends each connecting controller a layout with
 * a Stop button for it, and i stops background playback when it arrives. All three use the same
 * string and must stay in step. Playlist requests are answered from PappAudioService.playlist
 * instead of the items sent, and d and e reply with result -6.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.session.SessionResult;

import com.bumptech.glide.d_2;
import com.google.common.util.concurrent.ListenableFuture;

import c3.a2_2;
import c3.b2_2;
import c3.b4_2;
import c3.c2_2;
import c3.c4_2;
import c3.c_2;
import c3.d4_2;
import c3.e2_2;
import c3.k2_2;
import c3.p3_2;
import c3.y1_2;
import c3.z1_2;
import f1.a1_2;
import f1.f1_2;
import app.media.i1_2;
import p8.m0_2;
import app.media.q0_2;
import app.media.u1_2;
import t8.r_2;
import t8.s_2;
import t8.u_2;

import java.util.HashSet;
import java.util.List;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class MediaSessionCallback implements z1_2 {
    /**
     * Read only by i, to stop background playback.
     */
    public final Context context;

    public MediaSessionCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(e2_2 session, c2_2 controller) {

        Bundle bundle = Bundle.EMPTY;

        c4_2 stopCommand = new c4_2(new Bundle(), "ph_media_stop");
        c_2 stopButton = new c_2(stopCommand, -1, R.drawable.papp_ic_action_stop, "Stop", bundle, false);
        // The layout holds only the stop button, built on the same command string that h allows
        // and i handles.
        i1_2 layout = m0_2.r(stopButton);

        d_2.C(layout, "layout must not be null");
        k2_2 impl = session.a;

        p3_2 sessionStub = impl.f;

        int resultCode;

        try {

            // A controller already known to the session stub takes its result code from its stored
            // entry. An unknown one gets 0 only if impl.f accepts it; otherwise it gets -100 and
            // no layout is sent.
            b4_2 controllerInfo = sessionStub.r.f(controller);

            if (controllerInfo != null) {
                resultCode = controllerInfo.a(k2_2.x).v;

            } else if (impl.f(controller)) {
                u1_2.j0(new SessionResult(0));
                resultCode = 0;
            } else {
                u1_2.j0(new SessionResult(-100));
                return;
            }

            b2_2 callback = controller.c;
            // Only a controller with a callback receives the layout; the result code is still
            // computed for the others.
            if (callback != null) {
                callback.d(resultCode, layout);
            }

        } catch (DeadObjectException erro) {
            sessionStub.r.k(controller);
            u1_2.j0(new SessionResult(-100));
        } catch (RemoteException e) {
            Log.w("MSImplBase", "Exception in " + controller.toString(), e);
            u1_2.j0(new SessionResult(-1));
        }
    }

    @Override
    public final ListenableFuture c(e2_2 session, c2_2 controller, List mediaItems, int startIndex, long startPositionMs) {
        // The playlist is resolved through g first, then y1_2 applies the requested start index
        // and start position to it.
        u_2 playlistFuture = g(session, controller, mediaItems);
        return Util.transformFutureAsync(playlistFuture, new y1_2(startIndex, startPositionMs));
    }

    @Override
    public final s_2 d(e2_2 session, c2_2 controller, String str, f1_2 params) {
        return u1_2.j0(new SessionResult(-6));
    }

    @Override
    public final s_2 e(e2_2 session, c2_2 controller, f1_2 params) {
        return u1_2.j0(new SessionResult(-6));
    }

    @Override
    public final void f() {
    }

    @Override
    public final u_2 g(e2_2 session, c2_2 controller, List mediaItems) {
        // mediaItems is not read; every request gets PappAudioService.playlist.
        return android.support.v4.media.c_2.a(PappAudioService.playlist);
    }

    @Override
    public final a2_2 h(e2_2 session, c2_2 controller) {

        a1_2 availableCmd = a2_2.e;

        d4_2 currentCommands = a2_2.d;

        Object unused = a2_2.d;

        q0_2 originalCommands = currentCommands.o;

        // The command set is copied into a new HashSet, so adding the stop command leaves the set
        // in a2_2.d untouched.
        HashSet newCommands = new HashSet(originalCommands);

        Object unused2 = c4_2.r;

        newCommands.add(new c4_2(new Bundle(), "ph_media_stop"));

        d4_2 finalCommands = new d4_2(newCommands);

        return new a2_2(finalCommands, availableCmd, null);
    }

    @Override
    public final s_2 i(e2_2 session, c2_2 controller, c4_2 command, Bundle bundle) {
        // Matching is by the command's p string, which must equal the one used in b and h.
        if (command.p.equals("ph_media_stop")) {
            PappAudioService.stopBackgroundPlayback(context);
            return u1_2.j0(new SessionResult(0));
        }
        return u1_2.j0(new SessionResult(-6));
    }

    @Override
    public final r_2 j(e2_2 session, c2_2 controller) {
        // Every j request gets an r_2 holding an UnsupportedOperationException.
        UnsupportedOperationException exception = new UnsupportedOperationException();
        return new r_2(exception);
    }
}
