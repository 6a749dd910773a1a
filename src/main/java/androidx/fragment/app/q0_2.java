package androidx.fragment.app;

import java.util.ArrayList;

/**
 * FragmentManager's PopBackStackState under its letter name: a queued pop of the back stack up
 * to the entry with the given id (-1: the top one), with the given flags.
 */
public final class q0_2 implements FragmentManager.OpGenerator {
    public final FragmentManager a;
    public final int b;
    public final int c;

    public q0_2(r0_2 manager, int id, int flags) {
        this(manager.a, id, flags);
    }

    public q0_2(FragmentManager manager, int id, int flags) {
        this.a = manager;
        this.b = id;
        this.c = flags;
    }

    /**
     * A pop of the top entry goes first to the primary navigation fragment's own back stack, as
     * the library's pop does; only when that has nothing to pop is this manager's stack popped.
     */
    @Override
    public final boolean generateOps(ArrayList<BackStackRecord> records, ArrayList<Boolean> isRecordPop) {
        Fragment primaryNav = a.mPrimaryNav;
        // Only a pop of the top entry (negative id) goes to the child manager; a pop to a given id
        // always uses this manager.
        if (primaryNav != null && b < 0) {
            if (primaryNav.getChildFragmentManager().popBackStackImmediate()) {
                // false: no records were added here, because the child manager already popped
                // itself.
                return false;
            }
        }
        // A null name matches the entry by id b alone, with flags c.
        return a.popBackStackState(records, isRecordPop, null, b, c);
    }
}
