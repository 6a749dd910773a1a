package e5;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's RequestOptions under its letter name, holding a real RequestOptions (see a_2).
 */
public class f_2 extends a_2 {
    public f_2() {
        // Every f_2 starts from its own default RequestOptions, not a shared instance.
        super(new RequestOptions());
    }

    /** transform(Transformation...): several become one MultiTransformation. */
    public a_2 B(Transformation<Bitmap>... transformations) {
        // The array is passed on unchanged, so Glide decides how one or many are combined.
        return (a_2) wrap(base.transform(transformations));
    }
}
