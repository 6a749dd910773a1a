package coroutinestart;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import functions.Function2;

/**
 * Kotlin's continuation for starting a suspend block that is not a compiled lambda, with an empty
 * context: the first resume runs the block and hands its result to the completion.
 */
public final class SimpleStartContinuation implements Continuation {

    public final Object receiver;
    public final Continuation completion;
    public final Function2 block;
    public boolean started;

    public SimpleStartContinuation(Object receiver, Continuation completion, Function2 block) {
        this.receiver = receiver;
        this.completion = completion;
        this.block = block;
    }

    @Override
    public CoroutineContext getContext() {
        // Read from completion each time, since an empty context needs nothing kept here.
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        if (started) {
            throw new IllegalStateException("This coroutine had already completed");
        }
        // Set before the block runs, so a resume during the block also throws.
        started = true;
        completion.resumeWith(block.invoke(receiver, completion));
    }
}
