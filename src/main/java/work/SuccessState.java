/*
 * Wraps WorkManager's shared SUCCESS state as an OperationState; it carries no extra data.
 */
package work;

import androidx.work.Operation;

import state.OperationState;

/**
 * Operation.State.SUCCESS: the operation finished.
 */
public final class SuccessState extends OperationState {

    public SuccessState() {
        super(Operation.SUCCESS);
    }
}
