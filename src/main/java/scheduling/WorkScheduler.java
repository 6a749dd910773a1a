package scheduling;

/**
 * Firebase transport's WorkScheduler: schedules the upload of stored events.
 */
public interface WorkScheduler {
}
