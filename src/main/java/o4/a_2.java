package o4;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide's GlideUrl under its letter name: an image address given to a request's load().
 */
public class a_2 extends GlideUrl {
    public a_2(String url) {
        super(url);
    }
}
