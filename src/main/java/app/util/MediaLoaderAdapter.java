package app.util;

import actions.ActionRegistry;
import androidx.lifecycle.y_2;

/**
 * Holds two parts for the role its constructor picks. Glide's ModelLoaderRegistry: primary is the
 * loader factory (ActionRegistry), secondary the cache of loaders by model class (y_2 kind 4),
 * cleared when a loader is added.
 */
public final class MediaLoaderAdapter {
    public final Object primary;
    public final Object secondary;

    /**
     * Neither part is checked for null; they are stored as given.
     */
    public MediaLoaderAdapter(ActionRegistry factory, y_2 cache) {
        this.primary = factory;
        this.secondary = cache;
    }
}
