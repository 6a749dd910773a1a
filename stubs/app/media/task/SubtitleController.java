// Stand-in for Play Core's asset-pack state-update registry (a renamed class of the shrunk build):
// a session update from the Play Store is checked in the session store, then its listeners are told
// on the main thread (TaskRunnable case 10, MediaTask case 27).
package app.media.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class SubtitleController {

    /** Told of each asset pack state update. */
    public interface Listener {
        void onStateUpdate(Object state);
    }

    public final SerialExecutor executor;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** A provider.ServiceProvider of the SubtitleService. */
    public final Object serviceProvider;
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public SubtitleController(SerialExecutor executor, Object serviceProvider) {
        this.executor = executor;
        this.serviceProvider = serviceProvider;
    }

    public final synchronized void notifyListeners(Object state) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
