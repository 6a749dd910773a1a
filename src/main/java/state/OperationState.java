package state;

import androidx.work.Operation;

/**
 * WorkManager's Operation.State: holds the library's state (whose constructor is package-private)
 * so OperationImpl's code can post it to its LiveData.
 */
public class OperationState {

    public final Operation.State state;

    public OperationState(Operation.State state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // This gives the same text as the library state's own toString.
        return state.toString();
    }
}
