package workutil;

import androidx.work.Logger;

import workdb.WorkStore;

/**
 * WorkManager's WorkProgressUpdater: the database the progress is written to. The update itself
 * runs in app.widget.TaskRunnable (mode 2).
 */
public final class ProgressUpdater {

    /**
     * Built with WorkManager's tag prefix, matching the library's updater tag.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");

    public final WorkStore database;

    public ProgressUpdater(WorkStore database) {
        this.database = database;
    }
}
