/*
 * Wraps WorkManager's failure state in an OperationState and keeps the cause for direct reading.
 */
package work;

import androidx.work.Operation;

import state.OperationState;

/**
 * Operation.State.FAILURE: the operation failed with throwable.
 */
public final class FailureState extends OperationState {

    /**
     * The same cause the library state carries.
     */
    public final Throwable throwable;

    public FailureState(Throwable throwable) {
        super(new Operation.State.FAILURE(throwable));
        this.throwable = throwable;
    }
}
