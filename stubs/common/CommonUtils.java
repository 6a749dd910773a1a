// Stand-in for Play services' Tasks (a renamed class of the shrunk build): only forException is
// called.
package common;

import tasks.TaskHandle;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** A task that has already failed with exception. */
    public static TaskHandle forException(Exception exception) {
        // A null exception is kept here, while Play services' Tasks.forException throws on null.
        TaskHandle task = new TaskHandle();
        task.exception = exception;
        return task;
    }
}
