// Stand-in for Play Core's asset-pack service client (a renamed class of the shrunk build): tells
// the Play Store about a session's outcome. The app has no asset packs and no Play Store service,
// so the calls do nothing.
package app.media.task;

import java.util.List;

public class PackServiceClient {

    public void notifyPackCompleted(int sessionId, String packName) {
    }

    public void notifySessionFailed(int sessionId) {
    }

    public void removePacks(List<String> packNames) {
    }
}
