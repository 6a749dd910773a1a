package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.b_2;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

import app.filebrowser.ThumbnailCallback;

/**
 * Glide's RequestBuilder as the app names it, holding the real builder as its options (a
 * RequestBuilder is Glide's options too), so the letter members of a_2 act on the request itself.
 * The readable members return ImageRequests so the app's chains keep this type.
 */
public class ImageRequests extends e5.a_2 {
    /** The RequestManager that made this request. */
    public final ImageComponent requestManager;

    /**
     * Made by the manager's as(); with no manager (the app's no-argument constructors) there is no
     * request to hold.
     */
    public ImageRequests(b_2 glide, ImageComponent requestManager, Class resourceClass, Context context) {
        // With no manager, base is null, so none of the builder members below may be called on
        // such an instance.
        super(requestManager == null ? null : requestManager.manager.as(resourceClass));
        this.requestManager = requestManager;
        if (requestManager != null && requestManager.defaultOptions != null) {
            // The defaults are applied at construction, so calls made later on this request
            // override what they set.
            base = base.apply(requestManager.defaultOptions.base);
        }
    }

    private RequestBuilder request() {
        // The cast holds because base starts as a RequestBuilder from as(), and Glide's option
        // calls on a builder return a builder.
        return (RequestBuilder) base;
    }

    public ImageComponent getRequestManager() {
        return requestManager;
    }

    public ImageRequests load(Object model) {
        // wrap returns this when Glide changed the builder in place, and a copy of this when Glide
        // answered with a copy.
        return (ImageRequests) wrap(request().load(model));
    }

    public ImageRequests load(Bitmap bitmap) {
        return (ImageRequests) wrap(request().load(bitmap));
    }

    /** load(Object), as the app's builder names it for an image address. */
    public ImageRequests L(GlideUrl url) {
        return M(url);
    }

    /** loadGeneric(Object): sets the model, what every load() comes down to. */
    public ImageRequests M(Object model) {
        return load(model);
    }

    public ImageRequests signature(Key key) {
        return (ImageRequests) wrap(base.signature(key));
    }

    @Override
    public ImageRequests override(int width, int height) {
        return (ImageRequests) wrap(base.override(width, height));
    }

    public ImageRequests diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequests) wrap(base.diskCacheStrategy(strategy));
    }

    public ImageRequests apply(e5.a_2 options) {
        return (ImageRequests) wrap(base.apply(options.base));
    }

    public ImageRequests placeholder(int resourceId) {
        // The placeholder is shown while loading, and on failure when no error or fallback
        // drawable is set.
        return (ImageRequests) wrap(base.placeholder(resourceId));
    }

    public ImageRequests placeholder(Drawable drawable) {
        return (ImageRequests) wrap(base.placeholder(drawable));
    }

    /** listener(RequestListener): replaces any listener set before. */
    public ImageRequests listener(RequestListener<Object> listener) {
        return (ImageRequests) wrap(request().listener(listener));
    }

    /** listener(RequestListener), typed for the folder list's thumbnail callback. */
    public ImageRequests J(ThumbnailCallback callback) {
        return listener(callback);
    }

    /** addListener(RequestListener). */
    public ImageRequests D(RequestListener<Object> listener) {
        // Unlike listener(), this keeps the earlier listeners and adds this one.
        return (ImageRequests) wrap(request().addListener(listener));
    }

    /** transition(DrawableTransitionOptions.withCrossFade()): the image fades in over the placeholder. */
    public ImageRequests withDefaults() {
        return (ImageRequests) wrap(request().transition(DrawableTransitionOptions.withCrossFade()));
    }

    public ViewTarget into(ImageView view) {
        // This starts the load; the returned target is Glide's own and is not wrapped, so the
        // chain ends here.
        return request().into(view);
    }

    /** into(ImageView). */
    public ViewTarget H(ImageView view) {
        return into(view);
    }
}
