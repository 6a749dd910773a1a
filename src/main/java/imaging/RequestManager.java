package imaging;

import android.content.Context;

import com.bumptech.glide.b_2;

/**
 * The RequestManager the app's GlideRequestManager extends; every member is ImageComponent's, the
 * name the rest of the app gives the same class.
 */
public class RequestManager extends ImageComponent {
    /**
     * Every argument goes to ImageComponent unchanged; this class adds no state of its own.
     */
    public RequestManager(b_2 glide, com.bumptech.glide.RequestManager manager, e5.f_2 defaults, Context context) {
        super(glide, manager, defaults, context);
    }
}
