package fragmentstate;

/**
 * androidx.fragment's FragmentStateManager (package-private there): the entry the active map of
 * a FragmentStore holds for each fragment, under its mWho.
 */
public final class FragmentStateManager {

    public final Fragment mFragment;

    public FragmentStateManager(Fragment fragment) {
        // The fragment's mWho is the key this entry sits under in the active map.
        this.mFragment = fragment;
    }
}
