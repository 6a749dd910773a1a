package app.tasks;

/** Play Core's OnSuccessListener: given a task's (s_2) result when it succeeds. */
public interface SuccessCallback {
    /**
     * The result comes as Object; the listener casts it to the type it expects.
     */
    void onSuccess(Object result);
}
