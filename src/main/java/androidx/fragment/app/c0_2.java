package androidx.fragment.app;

/**
 * FragmentActivity under its letter name, as Fragment.i() returns it. p() is
 * getSupportFragmentManager.
 */
public class c0_2 extends androidx.activity.k_2 {

    /**
     * Returns a new wrapper on every call; compare their a fields, not the wrappers.
     */
    public final r0_2 p() {
        return new r0_2(getSupportFragmentManager());
    }
}
