// Stand-in for a Play Core asset-pack internal class (renamed in the shrunk build): one extraction
// session and its pack.
package app.media.task;

public final class SessionState {

    public final int sessionId;
    public final int appVersionCode;
    public final PackState packState;

    public SessionState(int sessionId, int appVersionCode, PackState packState) {
        this.sessionId = sessionId;
        this.appVersionCode = appVersionCode;
        this.packState = packState;
    }
}
