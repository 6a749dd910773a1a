package room;

/**
 * Room's RoomDatabase under the name the shrunk build gave it. The WorkManager DAOs merged into
 * FragmentStore and FileEntry run their statements in its transactions.
 */
public abstract class RoomDatabase extends androidx.room.RoomDatabase {

    /**
     * Takes no arguments; Room configures the database when it initialises it after construction.
     */
    public RoomDatabase() {
        super();
    }
}
