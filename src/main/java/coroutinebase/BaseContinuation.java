package coroutinebase;

import coroutines.Continuation;

/**
 * Kotlin's BaseContinuationImpl as createCoroutineUnintercepted uses it: a compiled suspend lambda
 * that makes its own continuation for a receiver and a completion.
 */
public interface BaseContinuation {

    /**
     * Builds a new continuation bound to receiver and completion; resuming it runs the lambda
     * body.
     */
    Continuation create(Object receiver, Continuation completion);
}
