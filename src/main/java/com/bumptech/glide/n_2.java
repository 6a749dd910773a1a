package com.bumptech.glide;

import actions.ActionRegistry;
import androidx.lifecycle.y_2;
import app.util.MediaLoaderAdapter;

/**
 * Glide's Registry under its letter name, holding the real one. Its model loader registry a is
 * built over it, so a loader the app registers there is added to Glide's.
 */
public final class n_2 {
    public final Registry registry;
    public final MediaLoaderAdapter a;

    public n_2(Registry registry) {
        this.registry = registry;
        // Built over the held registry, so a loader added through a lands in Glide's own registry.
        this.a = new MediaLoaderAdapter(new ActionRegistry(registry), new y_2(4));
    }
}
