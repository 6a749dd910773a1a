package callback;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.b_2;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.n_2;

/**
 * Glide's AppGlideModule as the app's module extends it: registerComponents reaches the app under
 * the letter name applyOptions(Context, b_2, n_2). Without Glide's annotation processor there is
 * no generated module, so Glide finds the app's module through a manifest meta-data entry, which
 * takes the GlideModule interface as well.
 */
public abstract class TypefaceCallback extends AppGlideModule implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Wrappers are made on every call, so the app's code sees only the letter types.
        applyOptions(context, new b_2(glide), new n_2(registry));
    }

    /**
     * registerComponents: add the app's loaders to the registry.
     */
    public void applyOptions(Context context, b_2 glide, n_2 registry) {
    }

    /**
     * The app's module is itself found through the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning true makes Glide read modules from the manifest; with false, the app's module
        // would never be found, since there is no generated module.
        return true;
    }
}
