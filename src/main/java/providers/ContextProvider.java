package providers;

/**
 * The transport runtime's provider of the application Context (Dagger's InstanceFactory): get()
 * returns the Context it was built with.
 */
public interface ContextProvider extends di.Provider {
}
