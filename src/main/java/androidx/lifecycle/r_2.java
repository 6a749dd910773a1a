package androidx.lifecycle;

/**
 * LifecycleOwner under its letter name.
 */
public interface r_2 extends LifecycleOwner {
}
