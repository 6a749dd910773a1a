// Stand-in for Play services' lifecycle fragment (play-services-base's zzb/zzd), which is not
// part of this build: the host that replays LifecycleCallbacks up to its own state.
package lifecycle;

import android.os.Bundle;

public final class LifecycleFragment {
    /** 0 none, 1 created, 2 started, 3 resumed, 4 stopped (TaskRunnable case 7 replays up to it). */
    public int lifecycleState;
    /** The callbacks' saved states, one bundle per callback key; null when nothing was saved. */
    public Bundle savedStates;
}
