package imageload;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide's BaseRequestOptions as the app names it. A holder of the real options rather than a
 * subclass: the app's subclasses declare clone() as returning Object, which the real class's typed
 * clone() does not allow. When Glide answers a call with a copy (options locked with autoClone),
 * the copy goes into a copy of this object, so a locked instance is never changed.
 */
public abstract class RequestOptionsBase implements Cloneable {
    public BaseRequestOptions base;

    protected RequestOptionsBase(BaseRequestOptions base) {
        this.base = base;
    }

    /**
     * This object when Glide changed the held options in place, else a copy holding the result.
     */
    protected final RequestOptionsBase wrap(BaseRequestOptions result) {
        // Glide returns the same object when it changed unlocked options in place, so no copy is
        // needed.
        if (result == base) {
            return this;
        }
        // This copies the fields of this object, and then only base is replaced, so the original
        // keeps its locked options.
        RequestOptionsBase copy = shallowCopy();
        copy.base = result;
        return copy;
    }

    private RequestOptionsBase shallowCopy() {
        try {
            return (RequestOptionsBase) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * clone(): the copy holds its own copy of the options, unlocked as Glide's clone leaves it.
     */
    public RequestOptionsBase duplicate() {
        RequestOptionsBase copy = shallowCopy();
        // Without this the copy would share base with the original, and a change to one would show
        // in the other.
        copy.base = base.clone();
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    /**
     * Glide's own scaleOnlyTransform is private; downsampling with the strategy and then the
     * transformation (required or optional) is what it does.
     */
    public RequestOptionsBase scaleOnlyTransform(DownsampleStrategy strategy, Transformation<Bitmap> transformation, boolean required) {
        // Each step may return a new options object; wrap compares only the final result with
        // base.
        BaseRequestOptions result = base.downsample(strategy);
        result = required ? result.transform(transformation) : result.optionalTransform(transformation);
        return wrap(result);
    }

    public RequestOptionsBase override(int width, int height) {
        return wrap(base.override(width, height));
    }
}
