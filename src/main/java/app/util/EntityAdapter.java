package app.util;

import androidx.sqlite.db.SupportSQLiteStatement;

import room.RoomDatabase;

/**
 * The insertion adapters of WorkManager's DAOs merged into one class, numbered in the order of
 * WorkManager's entities: variant 3 writes a WorkName row (FileEntry's DAO; nothing in the app
 * inserts one, so it takes the name and work spec id as a String pair), variant 4 a WorkProgress
 * row (FragmentStore's DAO). The Dependency adapter (0) is StatementAdapter.
 */
public final class EntityAdapter extends room.EntityInsertionAdapter {

    public final Object dao;
    public final int variant;

    public EntityAdapter(Object dao, RoomDatabase database, int variant) {
        super(database);
        this.dao = dao;
        this.variant = variant;
    }

    @Override
    protected String createQuery() {
        // Every variant but 3 takes the WorkProgress query; bind uses the same rule, so the two
        // must change together.
        switch (variant) {
            case 3:
                // OR IGNORE: a row that would break a table constraint is skipped instead of
                // failing the insert.
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            default:
                // OR REPLACE: new progress for a work spec that already has a row overwrites it.
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (variant) {
            case 3: {
                // entity is {name, work spec id}, in the order of the columns above.
                String[] workName = (String[]) entity;
                statement.bindString(1, workName[0]);
                statement.bindString(2, workName[1]);
                break;
            }
            default: {
                WorkProgress progress = (WorkProgress) entity;
                // The columns bind in the query's order: work spec id 1, progress 2.
                statement.bindString(1, progress.workSpecId);
                statement.bindBlob(2, progress.progress.toByteArray());
                break;
            }
        }
    }
}
