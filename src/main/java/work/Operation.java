package work;

import state.OperationState;

/**
 * WorkManager's Operation as the merged OperationImpl sees it: its states. An operation starts
 * IN_PROGRESS and ends in a SuccessState or FailureState.
 */
public interface Operation {

    /**
     * Interface fields are implicitly static final, so every operation shares this one instance.
     */
    OperationState IN_PROGRESS = new OperationState(androidx.work.Operation.IN_PROGRESS);

    SuccessState SUCCESS = new SuccessState();
}
