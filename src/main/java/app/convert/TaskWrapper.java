/*
 * Callable holding an optional inner task plus ratio sizes; call() runs the task when set.
 */
package app.convert;

import java.util.concurrent.Callable;

public final class TaskWrapper implements Callable {
    public Callable task;
    public int ratioWidth, ratioHeight;

    @Override
    public Object call() throws Exception {
        if (task != null) task.call();
        return null;
    }
}
