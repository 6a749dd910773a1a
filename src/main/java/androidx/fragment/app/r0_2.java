package androidx.fragment.app;

/**
 * FragmentManager under its letter name. The activity's manager is created inside the library,
 * so this holds it; C() is getBackStackEntryCount and v() enqueueAction.
 */
public final class r0_2 {
    public final FragmentManager a;

    public r0_2(FragmentManager manager) {
        this.a = manager;
    }

    public final int C() {
        return a.getBackStackEntryCount();
    }

    /**
     * With allowStateLoss false the library throws IllegalStateException once the state is saved.
     */
    public final void v(q0_2 action, boolean allowStateLoss) {
        a.enqueueAction(action, allowStateLoss);
    }
}
