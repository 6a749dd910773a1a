package actions;

import com.bumptech.glide.Registry;

import loaders.RegistryEntry;

/**
 * Glide's MultiModelLoaderFactory as the app's Glide module uses it: register adds an entry's
 * loader ahead of Glide's own for its model and data classes. The real factory is Glide's
 * internal one, reached through the Registry.
 */
public final class ActionRegistry {
    public final Registry registry;

    public ActionRegistry(Registry registry) {
        this.registry = registry;
    }

    public void register(RegistryEntry entry) {
        // The loader is prepended rather than appended, so it is tried before Glide's defaults for
        // the same model and data classes.
        registry.prepend(entry.modelClass, entry.dataClass, entry);
    }
}
