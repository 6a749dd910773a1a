package androidx.lifecycle;

/**
 * LifecycleObserver under its letter name.
 */
public interface q_2 extends LifecycleObserver {
}
