// Stand-in for Play Core's asset-pack extraction session store (a renamed class of the shrunk
// build): the sessions by id, run one step at a time on its own thread. The app has no asset
// packs, so no session is ever added from the Play Store.
package app.media.task;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import assetpack.PackStore;
import inject.LazyInstance;

public class SerialExecutor implements Executor {

    public static final playcore.Logger logger = new playcore.Logger("ExtractorSessionStoreView");

    public final HashMap sessions = new HashMap();
    public final PackStore packStore;
    public final LazyInstance serviceProvider;
    private final Executor executor = Executors.newSingleThreadExecutor();

    public SerialExecutor(PackStore packStore, LazyInstance serviceProvider) {
        this.packStore = packStore;
        this.serviceProvider = serviceProvider;
    }

    public final SessionState getSession(int sessionId) {
        return (SessionState) sessions.get(sessionId);
    }

    /** Runs one session step at once on the caller's thread, under the store's lock (s13b). */
    public final synchronized Object runSync(assetpack.SessionCallable task) {
        return task.compute();
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    /** The pack a session bundle is about: the first of its "pack_names". */
    public static String getPackName(Bundle bundle) {
        List<String> names = bundle.getStringArrayList("pack_names");
        if (names == null || names.isEmpty()) {
            throw new IllegalStateException("Session without pack received.");
        }
        return names.get(0);
    }
}
