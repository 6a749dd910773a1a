package worker;

/**
 * The progress Data a running worker hands to setProgressAsync, as the progress updater sees it.
 */
public class ProgressData extends work.Data {

    /**
     * Adds nothing to work.Data; the type only marks the progress role.
     */
    public ProgressData(androidx.work.Data data) {
        super(data);
    }
}
