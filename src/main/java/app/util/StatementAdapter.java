/*
 * Inserts a Dependency row: createQuery supplies the statement, and bind fills its two parameters
 * from one Dependency, the work's id first and its prerequisite's id second.
 */
package app.util;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.Database;

/**
 * WorkManager's Dependency insertion adapter (entity 0), owned by the Dependency DAO merged into
 * StorageInfo (kind 0).
 */
public final class StatementAdapter extends room.EntityInsertionAdapter {

    public final Object dao;
    public final int variant;

    public StatementAdapter(Object dao, Database database, int variant) {
        super(database);
        this.dao = dao;
        this.variant = variant;
    }

    @Override
    protected String createQuery() {
        // With OR IGNORE, a row that would break a key or constraint is skipped instead of failing
        // the insert.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        Dependency dependency = (Dependency) entity;
        // bindString does not accept null, so a null id is bound as SQL NULL.
        if (dependency.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, dependency.workSpecId);
        }
        if (dependency.prerequisiteId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, dependency.prerequisiteId);
        }
    }
}
