package jobs;

/**
 * Holds a kotlinx.coroutines Job; release cancels it without a cause.
 */
public final class Job {

    public final kotlinx.coroutines.Job job;

    public Job(kotlinx.coroutines.Job job) {
        this.job = job;
    }

    public final void cancel() {
        // A null cause means a plain cancellation with no error attached.
        job.cancel(null);
    }
}
