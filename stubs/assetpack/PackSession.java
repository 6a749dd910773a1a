// Stand-in for a Play Core asset-pack internal class (renamed in the shrunk build): one extraction
// session as the session registry keeps it; state holds its pack's status.
package assetpack;

import app.media.task.PackState;

public final class PackSession {

    public final int sessionId;
    public final PackState state;

    public PackSession(int sessionId, PackState state) {
        this.sessionId = sessionId;
        this.state = state;
    }
}
