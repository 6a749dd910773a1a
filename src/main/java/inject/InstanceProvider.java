package inject;

/**
 * A Dagger provider as Play Core's generated code names it: get() gives the provided object.
 */
public interface InstanceProvider {

    /**
     * CachingProvider calls this at most once for each provider it wraps.
     */
    Object get();
}
