package db;

/**
 * Room's RoomDatabase as the Dependency DAO merged into StorageInfo names it.
 */
public abstract class Database extends room.RoomDatabase {

    /**
     * It has no state of its own; everything comes from room.RoomDatabase.
     */
    public Database() {
        super();
    }
}
