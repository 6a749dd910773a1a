package inject;

/**
 * Dagger's Lazy: the object is made on the first get() and the same one returned after.
 */
public interface LazyInstance {

    /**
     * Every call after the first returns the same object.
     */
    Object get();
}
