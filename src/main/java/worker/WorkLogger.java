package worker;

import androidx.work.Logger;

/**
 * WorkManager's Logger as the merged WorkManager code calls it: get() returns the logger
 * WorkManager is configured with.
 */
public final class WorkLogger {

    public final Logger logger;

    public WorkLogger(Logger logger) {
        this.logger = logger;
    }

    public static WorkLogger get() {
        // Wraps whatever Logger.get() returns on each call, so a logger configured later is picked
        // up.
        return new WorkLogger(Logger.get());
    }

    public final void debug(String tag, String message) {
        logger.debug(tag, message);
    }

    public final void warning(String tag, String message) {
        logger.warning(tag, message);
    }

    public final void error(String tag, String message, Throwable throwable) {
        logger.error(tag, message, throwable);
    }
}
