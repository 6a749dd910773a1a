package work;

/**
 * One request handed to a ServiceManager's dispatcher (TaskRunnable case 5); the library it comes
 * from is not known, so it only carries what it asks for.
 */
public final class ServiceRequest {
    /**
     * Opaque to this class; only the dispatcher knows what it holds.
     */
    public final Object payload;

    public ServiceRequest(Object payload) {
        this.payload = payload;
    }
}
