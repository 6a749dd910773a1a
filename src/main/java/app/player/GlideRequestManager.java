package app.player;

import android.graphics.drawable.Drawable;

import imaging.RequestBuilder;
import imaging.RequestManager;

public final class GlideRequestManager extends RequestManager {
    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    /**
     * Builds a request typed for Drawable.
     */
    public final GlideRequestBuilder drawableRequest() {
        return (GlideRequestBuilder) as(Drawable.class);
    }

    protected GlideRequestManager() {
        super(null, null, null, null);
    }

    public GlideRequestManager(com.bumptech.glide.b_2 glide, com.bumptech.glide.RequestManager manager, e5.f_2 defaults, android.content.Context context) {
        super(glide, manager, defaults, context);
    }

    /**
     * Always returns a GlideRequestBuilder, which the casts in asBitmap() and drawableRequest() rely on.
     */
    @Override
    public final RequestBuilder as(Class drawableClass) {
        return new GlideRequestBuilder(glide, this, drawableClass, context);
    }

    @Override
    public final void setRequestOptions(e5.f_2 requestOptions) {
        // Any other option type is wrapped in ImageRequestOptions first.
        if (!(requestOptions instanceof ImageRequestOptions)) {
            requestOptions = new ImageRequestOptions().a(requestOptions);
        }
        // The lock keeps defaultOptions consistent across threads. defaultOptions stores c_3().b() of the options, not the
        // caller's object.
        synchronized (this) {
            defaultOptions = (e5.f_2) ((e5.f_2) requestOptions.c_3()).b();
        }
    }
}
