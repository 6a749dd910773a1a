// Stand-in for Play Core's remote "request review flow" call (a renamed class of the shrunk
// build), run by ServiceConnector once bound to the Play Store; with no Play Store it only ends
// the request with ReviewError.
package task;

import tasks.TaskSource;

public final class ReviewRequestTask implements Runnable {
    public final Object client;
    public final TaskSource source;
    public final Object callbackSource;
    public final int kind;

    public ReviewRequestTask(Object client, TaskSource source, Object callbackSource, int kind) {
        this.client = client;
        this.source = source;
        this.callbackSource = callbackSource;
        this.kind = kind;
    }

    @Override
    public void run() {
        source.task.g(new ReviewError(-1, 1));
    }
}
