package c3;

import androidx.media3.session.MediaSession;

import java.util.HashMap;

/**
 * media3's MediaSessionStub, under the name the shrunk build gave it; r is its registry of
 * connected controllers. The real one is internal to media3, so the registry answers from the
 * session's public list of connected controllers.
 */
public final class p3_2 {

    public final ConnectedControllers r;

    public p3_2(MediaSession session) {
        this.r = new ConnectedControllers(session);
    }

    /** media3's ConnectedControllersManager. */
    public static final class ConnectedControllers {

        public final MediaSession session;
        public final HashMap<MediaSession.ControllerInfo, b4_2> managers = new HashMap<>();

        public ConnectedControllers(MediaSession session) {
            this.session = session;
        }

        /**
         * getSequencedFutureManager(controller): null for a controller that is not connected, or
         * for a legacy one (version 0), which media3 serves without numbered requests.
         */
        public final synchronized b4_2 f(c2_2 controller) {
            // The version check comes first, so legacy controllers never get a manager. The
            // connected check is repeated on each call, so a manager is only handed out while
            // media3 lists the controller.
            if (controller.info.getControllerVersion() <= 0
                    || !session.getConnectedControllers().contains(controller.info)) {
                return null;
            }
            b4_2 manager = managers.get(controller.info);
            // Created lazily and then reused, so one controller's numbers keep rising across calls
            // until k forgets them.
            if (manager == null) {
                manager = new b4_2();
                managers.put(controller.info, manager);
            }
            return manager;
        }

        /** removeController(controller): forgets its numbering; media3 drops the dead binder. */
        public final synchronized void k(c2_2 controller) {
            // After removal, a later f for the same controller starts numbering again at 0.
            managers.remove(controller.info);
        }

    }

}
