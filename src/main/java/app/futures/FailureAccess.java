package app.futures;

import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;

/**
 * Guava's InternalFutureFailureAccess: a future that can hand out its failure without the cost of
 * get() and an ExecutionException.
 */
public abstract class FailureAccess extends InternalFutureFailureAccess {

    /**
     * No state of its own. Subclasses supply tryInternalFastPathGetFailure, returning null when
     * not failed.
     */
    public FailureAccess() {
        super();
    }
}
