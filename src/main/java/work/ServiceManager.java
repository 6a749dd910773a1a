package work;

import app.util.ServiceResult;

/**
 * Hands requests to its dispatcher off the caller's thread (TaskRunnable case 5 runs the hand-over).
 */
public final class ServiceManager {
    /** Answers one request with the result it was given. */
    public interface Dispatcher {
        /**
         * Runs off the caller's thread, so it must not expect the UI thread.
         */
        void dispatch(ServiceRequest request, ServiceResult result);
    }

    public final Dispatcher dispatcher;

    public ServiceManager(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
