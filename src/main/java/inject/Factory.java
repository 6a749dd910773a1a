package inject;

/**
 * Dagger's Factory: a Provider generated for one binding, building its object from other
 * providers.
 */
public interface Factory extends di.Provider {
}
