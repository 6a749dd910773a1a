/*
 * Glide options hook. Under the registry's MediaLoaderAdapter lock, it registers a RegistryEntry
 * built from the context and 8 in the primary ActionRegistry, then clears the secondary's
 * collection.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import android.content.Context;

import androidx.lifecycle.y_2;

import com.bumptech.glide.b_2;
import com.bumptech.glide.n_2;

import app.util.MediaLoaderAdapter;

import callback.TypefaceCallback;

import loaders.RegistryEntry;

import actions.ActionRegistry;

public final class MyAppGlideModule extends TypefaceCallback {
    @Override
    public final void applyOptions(Context context, b_2 builder, n_2 registry) {
       final RegistryEntry entrySet = new RegistryEntry(context, 8);
       MediaLoaderAdapter a = registry.a;
       // Holding the lock makes the register and the clear happen as one step for any thread
       // synchronized on the same adapter.
       synchronized(a) {
    	  ActionRegistry primary = (ActionRegistry) a.primary;
    	  primary.register(entrySet);
    	  final y_2 secondary = (y_2) a.secondary;
    	  secondary.a.clear();
       }

    }
 }
