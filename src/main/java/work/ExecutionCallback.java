package work;

import app.util.ConnectionRequest;

/**
 * WorkManager's ExecutionListener: told when a work generation finished running, and whether it
 * must be rescheduled (its future failed or was interrupted).
 */
public interface ExecutionCallback {

    /**
     * id names the work generation that finished running.
     */
    void onExecuted(ConnectionRequest id, boolean needsReschedule);
}
