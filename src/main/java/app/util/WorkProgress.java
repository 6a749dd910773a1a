/*
 * Pairs a work spec id with its progress data; both constructor arguments pass through
 * Checks.checkNotNullParameter before being stored.
 */
package app.util;

import support.Checks;

public final class WorkProgress {

  public final String workSpecId;
  public final work.Data progress;

  public WorkProgress(String workSpecId, work.Data progress) {
    Checks.checkNotNullParameter(workSpecId, "workSpecId");
    Checks.checkNotNullParameter(progress, "progress");
    this.workSpecId = workSpecId;
    this.progress = progress;
  }
}
