package app.tasks;

import androidx.emoji2.text.s_2;

/** Play Core's OnCompleteListener: told when a task (s_2) has ended, with a result or an error. */
public interface CompleteCallback {
    /**
     * Called for success and failure alike; the task tells which.
     */
    void onComplete(s_2 task);
}
