package model;

import java.util.ArrayList;

import app.util.ListPool;
import loaders.RegistryEntry;

/**
 * Glide's MultiModelLoaderFactory as the merged registry (app.util.FileEntry) holds it: the
 * registered entries, and the pool of lists that collects a load's errors. Glide's own keeps its
 * entries private, so the merged registry reads them here.
 */
public final class MultiModelLoaderFactory {
    public final ListPool throwableListPool;
    public final ArrayList entries = new ArrayList();

    public MultiModelLoaderFactory(ListPool throwableListPool) {
        this.throwableListPool = throwableListPool;
    }

    /**
     * The data classes some entry loads for this model class, each once, in registration order.
     */
    public synchronized ArrayList getDataClasses(Class modelClass) {
        // A fresh list per call, so callers may change it.
        ArrayList result = new ArrayList();
        for (Object o : entries) {
            RegistryEntry entry = (RegistryEntry) o;
            // The duplicate check comes first; isAssignableFrom lets an entry registered for a
            // supertype, such as Object, match any subclass model.
            if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }
}
