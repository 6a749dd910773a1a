package db;

import androidx.room.RoomSQLiteQuery;

/**
 * Holds Room's RoomSQLiteQuery (final in the library): a pooled query whose arguments are bound
 * before it runs and which is released afterwards.
 */
public final class BoundQuery {

    public final RoomSQLiteQuery query;

    public BoundQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static BoundQuery acquire(int argumentCount, String sql) {
        // The order is swapped: Room takes the SQL first, then the argument count.
        return new BoundQuery(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public final void bindNull(int index) {
        // Indices start at 1, as in SQLite bindings.
        query.bindNull(index);
    }

    public final void bindString(int index, String value) {
        query.bindString(index, value);
    }

    public final void release() {
        // Returns the query to Room's pool, so it must not be used afterwards.
        query.release();
    }
}
