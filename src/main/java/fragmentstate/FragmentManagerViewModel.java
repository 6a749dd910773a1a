package fragmentstate;

import android.util.Log;

import java.util.HashMap;

/**
 * androidx.fragment's FragmentManagerViewModel (package-private there), the part a FragmentStore
 * uses: the retained fragments, kept by mWho across configuration changes.
 */
public final class FragmentManagerViewModel {

    public final HashMap<String, Fragment> mRetainedFragments = new HashMap<String, Fragment>();

    /** Drops the retained fragment under fragment's mWho, if any. */
    public final void removeRetainedFragment(Fragment fragment) {
        // Removal is keyed by mWho alone, so another instance with the same key also drops the
        // entry; an absent key does nothing and logs nothing.
        boolean removed = mRetainedFragments.remove(fragment.mWho) != null;
        if (removed && Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Updating retained Fragments: Removed " + fragment);
        }
    }
}
