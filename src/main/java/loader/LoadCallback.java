package loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's RequestListener as the app's thumbnail callbacks implement it: onLoaded(resource,
 * model) is onResourceReady; returning true means the callback set the image itself. A failed
 * load is left to Glide (the error or placeholder drawable stays).
 */
public interface LoadCallback extends RequestListener<Object> {
    boolean onLoaded(Object resource, Object model);

    @Override
    default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        // Target, data source and the first-resource flag are dropped; only resource and model
        // reach onLoaded.
        return onLoaded(resource, model);
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        // Failures never reach onLoaded.
        return false;
    }
}
