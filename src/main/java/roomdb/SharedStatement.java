package roomdb;

import room.RoomDatabase;
import sqlite.SqliteStatement;

/**
 * Room's SharedSQLiteStatement: one compiled statement reused while no other caller holds it.
 * Subclasses give the SQL through getQuery.
 */
public abstract class SharedStatement {

    public final androidx.room.SharedSQLiteStatement shared;

    public SharedStatement(RoomDatabase database) {
        // The anonymous subclass routes Room's createQuery to getQuery, so the SQL comes from the
        // subclass of this class.
        shared = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return getQuery();
            }
        };
    }

    public abstract String getQuery();

    public final SqliteStatement acquire() {
        // Pair every acquire with release, or later callers compile a fresh statement each time.
        return new SqliteStatement(shared.acquire());
    }

    /** Gives the statement back so the next acquire can reuse it. */
    public final void release(SqliteStatement statement) {
        shared.release(statement.statement);
    }
}
