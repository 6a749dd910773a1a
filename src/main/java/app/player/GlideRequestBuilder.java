/*
 * Subclass of the imaging RequestBuilder that re-declares the chained option and load methods so
 * the object handed back can be used as a GlideRequestBuilder. Most overrides call the superclass
 * and cast its result, so the chain keeps this type only while that result is itself a
 * GlideRequestBuilder; otherwise the cast throws ClassCastException. GlideRequestManager.as() is
 * where these builders are created.
 */
package app.player;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import imaging.RequestBuilder;

import app.filebrowser.ThumbnailCallback;

public final class GlideRequestBuilder extends RequestBuilder {
    /**
     * Passes all four arguments straight to the superclass; GlideRequestManager.as() supplies its
     * glide, itself as the request component and its context here.
     */
    public GlideRequestBuilder(com.bumptech.glide.b_2 glide, imaging.ImageComponent requests, Class resourceClass, android.content.Context context) {
        super(glide, requests, resourceClass, context);
    }

    @Override
    public final e5.a_2 u(Option<DownsampleStrategy> downsampleStrategy, DownsampleStrategy transformation) {
        return (GlideRequestBuilder) super.u(downsampleStrategy, transformation);
    }

    @Override
    public final e5.a_2 r() {
        return (GlideRequestBuilder) super.r();
    }

    @Override
    public final e5.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final e5.a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final e5.a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final e5.a_2 f(DownsampleStrategy transformation) {
        return (GlideRequestBuilder) super.f(transformation);
    }

    @Override
    public final e5.a_2 decode(Class decodeClass) {
        return (GlideRequestBuilder) super.decode(decodeClass);
    }

    @Override
    public final e5.a_2 w() {
        return (GlideRequestBuilder) super.w();
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public final GlideRequestBuilder a(e5.a_2 requestOptions) {
        return (GlideRequestBuilder) super.a(requestOptions);
    }

    /**
     * Routes Object.clone() through c_3(), so both ways of copying share one path and hand back a
     * GlideRequestBuilder.
     */
    @Override
    public final Object clone() {
        return c_3();
    }

    @Override
    public final GlideRequestBuilder c_3() {
        return (GlideRequestBuilder) super.c_3();
    }

    /**
     * Delegates to M() rather than super.L(), then casts that result.
     */
    @Override
    public final RequestBuilder L(GlideUrl imageUriModel) {
        return (GlideRequestBuilder) M(imageUriModel);
    }

    /**
     * Fills every superclass argument with null, so a builder made this way has no glide, request
     * component, resource class or context.
     */
    protected GlideRequestBuilder() {
        super(null, null, null, null);
    }

    /**
     * Sets the inherited flag H and returns this without calling the superclass, so no cast is
     * needed and the very same builder comes back.
     */
    @Override
    public final e5.a_2 j() {
        H = true;
        return this;
    }

    @Override
    public final RequestBuilder D(RequestListener<Object> requestListener) {
        return (GlideRequestBuilder) super.D(requestListener);
    }

    @Override
    public final GlideRequestBuilder J(ThumbnailCallback callback) {
        return (GlideRequestBuilder) super.J(callback);
    }

    @Override
    public final GlideRequestBuilder o(int width, int height) {
        return (GlideRequestBuilder) super.o(width, height);
    }

    @Override
    public final GlideRequestBuilder p(int placeholderId) {
        return (GlideRequestBuilder) super.p(placeholderId);
    }

    @Override
    public final GlideRequestBuilder e(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.e(diskCacheStrategy);
    }

    @Override
    public final GlideRequestBuilder v(Key requestCoordinator) {
        return (GlideRequestBuilder) super.v(requestCoordinator);
    }

    /**
     * Calls z() with true as its second argument instead of super.y(), then casts the result.
     */
    @Override
    public final e5.a_2 y(Transformation<Bitmap> option) {
        return (GlideRequestBuilder) z(option, true);
    }

    @Override
    public final GlideRequestBuilder q(Priority timeout) {
        return (GlideRequestBuilder) super.q(timeout);
    }

    @Override
    public final GlideRequestBuilder g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    public final e5.a_2 C() {
        return (GlideRequestBuilder) super.C();
    }
}
