// Stand-in for Play Core's task completion listener (a renamed type of the shrunk build).
package tasks;

public interface CompletionListener {

    void onComplete(PendingTask task);
}
