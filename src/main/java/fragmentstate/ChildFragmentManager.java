package fragmentstate;

import app.util.FragmentStore;

/**
 * A fragment's child FragmentManager as its store sees it: only the store of the child fragments,
 * which FragmentStore.findFragmentDeep searches in turn.
 */
public final class ChildFragmentManager {

    /** FragmentStore(4) is the fragment role: added list, active map, saved states. */
    public final FragmentStore mFragmentStore = new FragmentStore(4);
}
