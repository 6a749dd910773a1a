package com.bumptech.glide;

import java.util.Collections;
import java.util.List;

/**
 * Glide's ListPreloader.PreloadModelProvider under its letter name. The defaults preload nothing;
 * an adapter that overrides them names the items ahead of the visible rows and their requests.
 */
public interface g_2 extends ListPreloader.PreloadModelProvider<Object> {
    @Override
    default List<Object> getPreloadItems(int position) {
        // An empty list means the preloader never asks for a request builder, so nothing is
        // preloaded.
        return Collections.emptyList();
    }

    @Override
    default RequestBuilder<?> getPreloadRequestBuilder(Object item) {
        // A null builder makes the preloader skip the item.
        return null;
    }
}
