// Stand-in for Play services' tasks Continuation (a renamed interface of the shrunk build): turns a
// finished task into the result of the next one.
package tasks;

public interface TaskResultHandler {
    Object onTaskComplete(TaskHandle task);
}
