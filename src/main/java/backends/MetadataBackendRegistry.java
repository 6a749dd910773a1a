package backends;

import android.content.Context;

/**
 * Firebase transport's MetadataBackendRegistry: the upload backends declared in the manifest,
 * created on first use with the creation context. The app registers none.
 */
public final class MetadataBackendRegistry {

    public final Context applicationContext;
    public final CreationContextFactory creationContextFactory;

    /**
     * Both are stored as passed; the registry keeps its own context alongside the factory's rather
     * than reading it from the factory.
     */
    public MetadataBackendRegistry(Context applicationContext, CreationContextFactory creationContextFactory) {
        this.applicationContext = applicationContext;
        this.creationContextFactory = creationContextFactory;
    }
}
