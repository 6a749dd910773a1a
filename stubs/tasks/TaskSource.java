// Stand-in for Play Core's TaskCompletionSource (a renamed class of the shrunk build): the side
// of a task that completes it.
package tasks;

import androidx.emoji2.text.s_2;

public final class TaskSource {
    public final s_2 task = new s_2(0);
}
