package c3;

import android.os.RemoteException;

import androidx.media3.session.MediaSession;

/**
 * media3's MediaSession.ControllerCb, under the name the shrunk build gave it: the channel to
 * one connected controller. The real one is internal to media3, so d(...) sends the custom
 * layout through the session's public setCustomLayout for that controller.
 */
public final class b2_2 {

    public final MediaSession session;
    public final MediaSession.ControllerInfo controller;

    public b2_2(MediaSession session, MediaSession.ControllerInfo controller) {
        this.session = session;
        this.controller = controller;
    }

    /** setCustomLayout(sequenceNumber, layout); media3 numbers its own request. */
    public final void d(int sequenceNumber, p8.m0_2<?> layout) throws RemoteException {
        // Every element of layout must be a c_2; any other element fails with a ClassCastException
        // in toButtons.
        session.setCustomLayout(controller, c_2.toButtons(layout));
    }

}
