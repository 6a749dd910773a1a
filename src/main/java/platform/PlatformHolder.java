package platform;

/**
 * Kotlin's PlatformImplementations: the runtime's bridge to Java APIs that older platforms
 * lack. On Java 7 and above addSuppressed is Throwable's own.
 */
public class PlatformHolder {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final PlatformHolder IMPLEMENTATION = new PlatformHolder();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
