package fragmentstate;

import java.util.UUID;

/**
 * The fields of androidx.fragment's Fragment that its FragmentStore reads and writes (all
 * package-private in the library, so the copy merged into app.util.FragmentStore keeps its own):
 * the unique mWho key, whether the fragment is in the added list, whether it is retained across
 * configuration changes, and the manager of its child fragments.
 */
public class Fragment {

    /**
     * Each instance gets a fresh random key, and lookups in the store and the retained map go by
     * it, so it must stay unique.
     */
    public String mWho = UUID.randomUUID().toString();
    public boolean mAdded;
    public boolean mRetainInstance;
    public final ChildFragmentManager mChildFragmentManager = new ChildFragmentManager();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mWho + "}";
    }
}
