/*
 * Subclass of e5.f_2 whose overrides take Glide request settings such as Priority,
 * DiskCacheStrategy, DownsampleStrategy, Key and Transformation. Most overrides call the same
 * method on the superclass and cast its result to ImageRequestOptions, so chained calls keep this
 * type. A cast throws ClassCastException if the superclass returns an object of another class.
 */
package app.player;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ImageRequestOptions extends e5.f_2 {
    @Override // e5.f_2, e5.a_2
    public final e5.a_2 C() {
        return (ImageRequestOptions) super.C();
    }

    /**
     * clone goes through c_3, the same call the c_3 override makes, so both give the same result.
     */
    @Override // e5.f_2, e5.a_2
    public final Object clone() {
        return (ImageRequestOptions) super.c_3();
    }

    /**
     * Unlike the other overrides, j does not call the superclass: it sets H on this instance and
     * returns the same instance.
     */
    @Override // e5.f_2, e5.a_2
    public final e5.a_2 j() {
        this.H = true;
        return this;
    }

    /**
     * The transformation is handed to z along with true, and z's result is cast to this type.
     */
    @Override // e5.f_2, e5.a_2
    public final e5.a_2 y(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) z(transformation, true);
    }

    @Override // e5.f_2
    public final e5.a_2 B(Transformation<Bitmap>[] transformations) {
        throw null;
    }

    /**
     * a is declared to return ImageRequestOptions rather than e5.a_2, so callers get this type
     * without casting.
     */
    @Override // e5.f_2, e5.a_2
    public final ImageRequestOptions a(e5.a_2 other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 p(int value) {
        return (ImageRequestOptions) super.p(value);
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 d(Class type) {
        return (ImageRequestOptions) super.d(type);
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 b() {
        return (ImageRequestOptions) super.b();
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 o(int width, int height) {
        return (ImageRequestOptions) super.o(width, height);
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 g() {
        return (ImageRequestOptions) super.g();
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 q(Priority value) {
        return (ImageRequestOptions) super.q(value);
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 c_3() {
        return (ImageRequestOptions) super.c_3();
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 w() {
        return (ImageRequestOptions) super.w();
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 l() {
        return (ImageRequestOptions) super.l();
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 r() {
        return (ImageRequestOptions) super.r();
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 u(Option<DownsampleStrategy> option, DownsampleStrategy value) {
        return (ImageRequestOptions) super.u(option, value);
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 v(Key key) {
        return (ImageRequestOptions) super.v(key);
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 e(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.e(strategy);
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 f(DownsampleStrategy value) {
        return (ImageRequestOptions) super.f(value);
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 k() {
        return (ImageRequestOptions) super.k();
    }

    @Override // e5.f_2, e5.a_2
    public final e5.a_2 m() {
        return (ImageRequestOptions) super.m();
    }
}
