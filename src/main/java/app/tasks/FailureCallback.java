package app.tasks;

/** Play Core's OnFailureListener: given a task's (s_2) exception when it fails. */
public interface FailureCallback {
    /**
     * Given the exception the task failed with.
     */
    void onFailure(Exception e);
}
