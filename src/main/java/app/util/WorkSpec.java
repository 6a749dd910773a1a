package app.util;

/**
 * WorkManager's WorkSpec as toWorkId reads it: the work's id and generation (bumped each time the
 * work is updated).
 */
public final class WorkSpec {

    public final String id;
    public final int generation;

    /**
     * The same id at another generation names a different run of the work.
     */
    public WorkSpec(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }
}
