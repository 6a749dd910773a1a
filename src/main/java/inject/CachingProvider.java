/*
 * Serves one object from the wrapped provider, fetched on the first get() and handed to every
 * later caller on any thread.
 */
package inject;

/**
 * Dagger's DoubleCheck: asks the wrapped provider once, under a lock, and keeps the result.
 */
public final class CachingProvider implements LazyInstance, InstanceProvider {

    /**
     * The sentinel lets a null from the provider still count as cached.
     */
    private static final Object UNINITIALIZED = new Object();

    private InstanceProvider provider;
    private volatile Object instance = UNINITIALIZED;

    public CachingProvider(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Another thread may have filled it since the unlocked check.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // Dropped once cached, since later calls never reach it.
                    provider = null;
                }
            }
        }
        return result;
    }
}
