package coroutinestart;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import functions.Function2;

/**
 * Kotlin's continuation for starting a suspend block that is not a compiled lambda, keeping the
 * completion's non-empty context: the first resume runs the block and hands its result on.
 */
public final class ContextStartContinuation implements Continuation {

    public final Continuation completion;
    public final CoroutineContext context;
    public final Function2 block;
    public final Object receiver;
    public boolean started;

    public ContextStartContinuation(Continuation completion, CoroutineContext context, Function2 block,
            Object receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public CoroutineContext getContext() {
        // Returns the context given at construction, the completion's non-empty one.
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        // A second resume is an error, because the block must run only once.
        if (started) {
            throw new IllegalStateException("This coroutine had already completed");
        }
        // Set before the block runs, so a resume from inside the block fails too.
        started = true;
        // The block gets completion rather than this, so its result goes straight to the caller.
        completion.resumeWith(block.invoke(receiver, completion));
    }
}
