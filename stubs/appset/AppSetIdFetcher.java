// Stand-in for Play services' app set ID client (a renamed class of the shrunk build). Play
// services is not part of this build, so a fetch fails as it does on a device without it.
package appset;

import api.StatusException;
import common.CommonUtils;
import tasks.TaskHandle;

public class AppSetIdFetcher {
    /** The other source of the ID, tried when this one reports an unavailable service. */
    public final AppSetIdFetcher fallback;

    public AppSetIdFetcher(AppSetIdFetcher fallback) {
        this.fallback = fallback;
    }

    public TaskHandle fetch() {
        // 17: API_NOT_CONNECTED, the code a missing Play services gives.
        return CommonUtils.forException(new StatusException(17, "Play services is not available"));
    }
}
