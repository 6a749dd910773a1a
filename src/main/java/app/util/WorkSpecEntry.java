package app.util;

/**
 * WorkManager's WorkSpec row as the progress updater reads it: the id and the state (2 while the
 * work runs).
 */
public final class WorkSpecEntry {

    public final String id;
    public final int state;

    /**
     * Compare state with 2 to tell whether the work is running.
     */
    public WorkSpecEntry(String id, int state) {
        this.id = id;
        this.state = state;
    }
}
