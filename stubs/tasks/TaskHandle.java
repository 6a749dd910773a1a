// Stand-in for a Play Core task handle (a renamed type of the shrunk build): the entry a service
// client keeps for a running request, removed when it completes.
// The same name also stands for Play services' Task as MultiCallback's continuation reads it:
// isSuccessful, canceled, getException (failed tasks come from common.CommonUtils.forException).
package tasks;

public class TaskHandle {
    /** Set when the task was canceled. */
    public boolean canceled;
    /** The failure, or null while the task has not failed. */
    public Exception exception;

    public boolean isSuccessful() {
        // Unlike Play services, unfinished tasks count successful.
        return !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
