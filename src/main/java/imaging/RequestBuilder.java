package imaging;

import android.content.Context;

import com.bumptech.glide.b_2;

/**
 * The RequestBuilder the app's GlideRequestBuilder extends; every member is ImageRequests', the
 * name the rest of the app gives the same class.
 */
public class RequestBuilder extends ImageRequests {
    public RequestBuilder(b_2 glide, ImageComponent requestManager, Class resourceClass, Context context) {
        // This adds nothing; the manager's defaults are applied by the ImageRequests constructor.
        super(glide, requestManager, resourceClass, context);
    }
}
