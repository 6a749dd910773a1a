// Stand-in for Play Core's connection to a Play Store service (a renamed class of the shrunk
// build).
package playcore;

/**
 * Binds to the Play Store's service and runs a remote task on it. This build has no Play Store,
 * so the stand-in clients hold no connector and callers take their "not installed" path; bind is
 * never reached and refuses if it is.
 */
public final class ServiceConnector {

    /**
     * Runs task against the service once bound, completing source with its result.
     */
    public void bind(Object task, Object source) {
        throw new IllegalStateException("No Play Store service in this build");
    }
}
