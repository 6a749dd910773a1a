/*
 * Supplies the SQL for a shared statement: variant 0 deletes the WorkProgress rows of one
 * work_spec_id bound at position 1, and any other variant deletes every row.
 */
package app.util;

import room.RoomDatabase;

public final class WorkProgressDeleteQuery extends roomdb.SharedStatement {

  public final int variant;

  public WorkProgressDeleteQuery(RoomDatabase database, int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  public final String getQuery() {
    switch (variant) {
      case 0:
        return "DELETE from WorkProgress where work_spec_id=?";
      default:
        return "DELETE FROM WorkProgress";
    }
  }
}
