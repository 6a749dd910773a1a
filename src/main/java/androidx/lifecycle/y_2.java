package androidx.lifecycle;

import java.util.HashMap;

/**
 * A small keyed holder; kind 4 is Glide's model-loader cache (ModelLoaderRegistry's cached
 * loaders by model class), which the registry clears when loaders are added.
 */
public final class y_2 {
    public final int kind;
    /**
     * Not synchronised; concurrent use must be guarded by its users.
     */
    public final HashMap a = new HashMap();

    public y_2(int kind) {
        this.kind = kind;
    }
}
