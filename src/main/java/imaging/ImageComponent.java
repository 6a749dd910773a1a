package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.b_2;

/**
 * Glide's RequestManager as the app names it. A holder of the real one (from Glide.with, so
 * requests follow the screen's lifecycle) rather than a subclass: its builders are ImageRequests,
 * whose type the real asDrawable() could not return.
 */
public class ImageComponent {
    /** The Glide the requests belong to. */
    public final b_2 glide;
    public final com.bumptech.glide.RequestManager manager;
    public final Context context;
    /** Default options every new request gets, as set by setRequestOptions(). */
    public e5.f_2 defaultOptions;

    public ImageComponent(b_2 glide, com.bumptech.glide.RequestManager manager, e5.f_2 defaults, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.context = context;
        // With null defaults, defaultOptions stays null and requests get no defaults applied.
        if (defaults != null) {
            setRequestOptions(defaults);
        }
    }

    /** as(Class): a request decoding to the given resource class. */
    public ImageRequests as(Class resourceClass) {
        // Every call makes a new request, so chains on one never touch another.
        return new ImageRequests(glide, this, resourceClass, context);
    }

    public ImageRequests asBitmap() {
        return (ImageRequests) as(Bitmap.class).decode(Bitmap.class);
    }

    public ImageRequests asDrawable() {
        // Every drawable shortcut below ends up here.
        return as(Drawable.class);
    }

    /** asDrawable(), the name the folder list uses. */
    public ImageRequests getRequests() {
        return asDrawable();
    }

    /** asDrawable(), the name the playlist uses. */
    public ImageRequests q() {
        return asDrawable();
    }

    /** load(Object): a drawable request for the model. */
    public ImageRequests load(Object model) {
        return asDrawable().load(model);
    }

    /**
     * setRequestOptions: keeps a locked copy, so later changes to the caller's options do not
     * reach requests made here.
     */
    public void setRequestOptions(e5.f_2 options) {
        // The field is swapped in one assignment, so a request being built reads either the old
        // options or the new ones.
        synchronized (this) {
            defaultOptions = (e5.f_2) ((e5.f_2) options.c_3()).b();
        }
    }
}
