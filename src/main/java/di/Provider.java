package di;

/**
 * The provider interface of the dependency injection in Firebase's transport runtime
 * (javax.inject.Provider): get() returns the provided object.
 */
public interface Provider {

    Object get();
}
