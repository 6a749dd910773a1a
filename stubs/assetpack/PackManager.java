// Stand-in for Play Core's AssetPackManager implementation (a renamed class of the shrunk build).
// The app has no asset packs; this only holds what the injector gives it.
package assetpack;

import playcore.LazyProvider;

public class PackManager {

    public final PackStore store;
    public final LazyProvider service;

    public PackManager(PackStore store, LazyProvider service) {
        this.store = store;
        this.service = service;
    }
}
