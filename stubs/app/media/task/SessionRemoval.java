// Stand-in for a Play Core asset-pack internal class (renamed in the shrunk build): drops an ended
// session from the store, on the store's own thread.
package app.media.task;

public final class SessionRemoval implements Runnable {

    public final SerialExecutor store;
    public final int sessionId;

    public SessionRemoval(SerialExecutor store, int sessionId) {
        this.store = store;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        store.sessions.remove(sessionId);
    }
}
