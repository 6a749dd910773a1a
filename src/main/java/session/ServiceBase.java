package session;

import android.content.Intent;
import android.os.IBinder;

import androidx.media3.session.MediaNotification;
import androidx.media3.session.MediaSessionService;

/**
 * media3's MediaSessionService as the background audio service extends it. The service sets its
 * notification provider by writing loader under lock (the shrunk build's inlined
 * setMediaNotificationProvider); it is handed to media3 before the first controller binds or the
 * first start command runs, which is when media3 builds its notification manager.
 */
public abstract class ServiceBase extends MediaSessionService {

    /**
     * Both the writer of loader and applyNotificationProvider must hold this lock.
     */
    public final Object lock = new Object();
    public MediaNotification.Provider loader;

    /**
     * loader is read under the lock, and media3 is called after the lock is let go, so the lock is
     * never held during media3 work.
     */
    private void applyNotificationProvider() {
        MediaNotification.Provider provider;
        synchronized (lock) {
            provider = loader;
        }
        // With no provider written, media3 keeps its default notification provider.
        if (provider != null) {
            setMediaNotificationProvider(provider);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This must run before super, which may build the notification manager.
        applyNotificationProvider();
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This also runs here, for a start with no bind.
        applyNotificationProvider();
        return super.onStartCommand(intent, flags, startId);
    }

}
