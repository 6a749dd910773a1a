package scheduling;

import java.util.concurrent.Executor;

import persistence.EventStore;
import synchronization.SynchronizationGuard;

/**
 * Firebase transport's WorkInitializer: at start-up, reschedules the upload of every context that
 * still has stored events, on its executor and under the guard. FragmentStore's factory builds
 * one from its four providers.
 */
public final class WorkInitializer {

    public final Executor executor;
    public final EventStore store;
    public final WorkScheduler scheduler;
    public final SynchronizationGuard guard;

    /**
     * Construction only stores the four; nothing is scheduled here.
     */
    public WorkInitializer(Executor executor, EventStore store, WorkScheduler scheduler,
            SynchronizationGuard guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
