package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds a compiled SupportSQLiteStatement handed out by roomdb.SharedStatement; the DAO code binds
 * its arguments and runs it through these members.
 */
public final class SqliteStatement {

    public final SupportSQLiteStatement statement;

    public SqliteStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public final void bindNull(int index) {
        // Bind indexes start at 1, as in SQLite.
        statement.bindNull(index);
    }

    public final void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public final int executeUpdateDelete() {
        // This returns the number of rows changed. The statement is neither closed nor cleared
        // here, so its holder may reuse it.
        return statement.executeUpdateDelete();
    }
}
