package e5;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import imageload.RequestOptionsBase;

/**
 * Glide's BaseRequestOptions under its letter name. Each letter member is the real method of the
 * held options; what it returns is this object, or a copy when Glide returned a copy.
 */
public abstract class a_2 extends RequestOptionsBase {
    /**
     * isLocked, as the app's subclasses set it in their own lock().
     */
    public boolean H;

    /**
     * All letter methods act on the options held here, so every call changes or copies these
     * options, never a fresh set.
     */
    protected a_2(BaseRequestOptions base) {
        super(base);
    }

    /** apply(BaseRequestOptions). */
    public a_2 a(a_2 other) {
        // Only other's held options are applied; other must not be null.
        return (a_2) wrap(base.apply(other.base));
    }

    /** autoClone(). */
    public a_2 b() {
        return (a_2) wrap(base.autoClone());
    }

    /** clone(). */
    public a_2 c_3() {
        // clone and c_3 share one path, so a subclass overriding c_3 also changes what clone
        // returns.
        return (a_2) duplicate();
    }

    @Override
    public Object clone() {
        return c_3();
    }

    /** decode(Class), the name the app's request builder overrides. */
    public a_2 decode(Class type) {
        return (a_2) wrap(base.decode(type));
    }

    /** decode(Class), the name the app's options override. */
    public a_2 d(Class type) {
        // Goes through decode, so a subclass that overrides decode changes d as well.
        return decode(type);
    }

    /** diskCacheStrategy(DiskCacheStrategy). */
    public a_2 e(DiskCacheStrategy strategy) {
        return (a_2) wrap(base.diskCacheStrategy(strategy));
    }

    /** downsample(DownsampleStrategy). */
    public a_2 f(DownsampleStrategy strategy) {
        return (a_2) wrap(base.downsample(strategy));
    }

    /** centerCrop(). */
    public a_2 g() {
        return (a_2) wrap(base.centerCrop());
    }

    /** lock(). */
    public a_2 j() {
        // H is set on this object before Glide locks its options; if wrap hands back a copy, only
        // this object has H set.
        H = true;
        return (a_2) wrap(base.lock());
    }

    /** centerInside(). */
    public a_2 k() {
        return (a_2) wrap(base.centerInside());
    }

    /** circleCrop(). */
    public a_2 l() {
        return (a_2) wrap(base.circleCrop());
    }

    /** dontAnimate(). */
    public a_2 m() {
        return (a_2) wrap(base.dontAnimate());
    }

    /** override(int, int). */
    public a_2 o(int width, int height) {
        return (a_2) wrap(base.override(width, height));
    }

    /** placeholder(int). */
    public a_2 p(int resourceId) {
        return (a_2) wrap(base.placeholder(resourceId));
    }

    /** priority(Priority). */
    public a_2 q(Priority priority) {
        return (a_2) wrap(base.priority(priority));
    }

    /** dontTransform(). */
    public a_2 r() {
        return (a_2) wrap(base.dontTransform());
    }

    /** scaleOnlyTransform(DownsampleStrategy, Transformation, boolean). */
    public a_2 s(DownsampleStrategy strategy, Transformation<Bitmap> transformation, boolean required) {
        // Unlike the rest, this calls the inherited scaleOnlyTransform instead of going to the
        // held options through wrap.
        return (a_2) scaleOnlyTransform(strategy, transformation, required);
    }

    /** set(Option, value), with the downsample strategy option. */
    public a_2 u(Option<DownsampleStrategy> option, DownsampleStrategy value) {
        return (a_2) wrap(base.set(option, value));
    }

    /** signature(Key). */
    public a_2 v(Key key) {
        return (a_2) wrap(base.signature(key));
    }

    /** fitCenter(). */
    public a_2 w() {
        return (a_2) wrap(base.fitCenter());
    }

    /** transform(Transformation). */
    public a_2 y(Transformation<Bitmap> transformation) {
        // y is always the required case.
        return z(transformation, true);
    }

    /**
     * transform(Transformation, boolean): Glide's is package-private; its public transform and
     * optionalTransform are the required and optional cases.
     */
    public a_2 z(Transformation<Bitmap> transformation, boolean required) {
        // true maps to transform and false to optionalTransform; these are the only two public
        // routes to Glide's form.
        return (a_2) wrap(required ? base.transform(transformation) : base.optionalTransform(transformation));
    }

    /** disallowHardwareConfig(). */
    public a_2 C() {
        return (a_2) wrap(base.disallowHardwareConfig());
    }
}
