package room;

/**
 * Room's EntityInsertionAdapter for the WorkManager entities merged into the app: subclasses give
 * the INSERT statement and bind one entity to it; insert runs it.
 */
public abstract class EntityInsertionAdapter extends androidx.room.EntityInsertionAdapter<Object> {

    /**
     * The adapter compiles its INSERT on this database and reuses it.
     */
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
