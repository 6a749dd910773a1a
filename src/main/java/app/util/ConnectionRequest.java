package app.util;

/**
 * WorkManager's WorkGenerationalId as the processor's execution listener receives it (WorkId is
 * the same id under the name toWorkId gives it).
 */
public final class ConnectionRequest extends WorkId {

    /**
     * Equality comes from WorkId, so this equals any WorkId with the same id and generation.
     */
    public ConnectionRequest(String workSpecId, int generation) {
        super(workSpecId, generation);
    }
}
