package app.util;

import androidx.work.impl.model.WorkGenerationalId;

/**
 * Holds WorkManager's WorkGenerationalId (final in the library): one generation of one work.
 */
public class WorkId {

    public final WorkGenerationalId id;

    public WorkId(String workSpecId, int generation) {
        id = new WorkGenerationalId(workSpecId, generation);
    }

    @Override
    public boolean equals(Object other) {
        // Equal when the held ids are equal: the same work spec id and generation.
        return other instanceof WorkId && id.equals(((WorkId) other).id);
    }

    @Override
    public int hashCode() {
        // Matches equals, so WorkIds work as map keys.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
