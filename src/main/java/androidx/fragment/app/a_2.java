package androidx.fragment.app;

/**
 * BackStackRecord (the FragmentTransaction a manager hands out) under its letter name. Callers
 * set h, g and i as fields, so they are copied into the record when it is committed.
 * h: adding to the back stack is allowed; g: add to the back stack; i: the entry's name.
 */
public final class a_2 {
    public final BackStackRecord a;
    public boolean h;
    public boolean g;
    public String i;

    public a_2(r0_2 manager) {
        this.a = new BackStackRecord(manager.a);
        // h starts from the record's own value, so leaving it untouched keeps the record's
        // setting.
        this.h = a.mAllowAddToBackStack;
    }

    /** doAddOp: op 1 is an add. */
    public final void e(int containerViewId, Fragment fragment, String tag, int op) {
        a.doAddOp(containerViewId, fragment, tag, op);
    }

    /** commitInternal. */
    public final int d(boolean allowStateLoss) {
        // Copied in just before the commit, so changes to h, g or i after d() do not reach this
        // record.
        a.mAllowAddToBackStack = h;
        a.mAddToBackStack = g;
        a.mName = i;
        return a.commitInternal(allowStateLoss);
    }
}
