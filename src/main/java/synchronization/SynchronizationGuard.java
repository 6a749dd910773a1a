package synchronization;

/**
 * Firebase transport's SynchronizationGuard: runs work on the event store in one transaction.
 */
public interface SynchronizationGuard {
}
