package workdb;

import app.util.WorkProgress;
import app.util.WorkSpecEntry;

/**
 * WorkManager's WorkDatabase as the merged progress updater uses it: a Room database with the
 * work spec and work progress DAOs.
 */
public abstract class WorkStore extends room.RoomDatabase {

    /**
     * Room generates the implementation; both DAOs come from this database.
     */
    public abstract WorkSpecDao workSpecDao();

    public abstract WorkProgressDao workProgressDao();

    /** Looks up one work spec by id. */
    public interface WorkSpecDao {
        /**
         * Room returns null when no work spec has this id.
         */
        WorkSpecEntry getWorkSpec(String id);
    }

    /** Stores a worker's latest progress. */
    public interface WorkProgressDao {
        void insert(WorkProgress progress);
    }
}
