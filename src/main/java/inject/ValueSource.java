package inject;

/**
 * A Dagger factory of one plain value (the transport runtime's package-name binding); get()
 * never returns null.
 */
public interface ValueSource extends di.Provider {
}
