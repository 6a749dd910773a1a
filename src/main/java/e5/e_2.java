package e5;

import com.bumptech.glide.request.RequestListener;

/**
 * Glide's RequestListener under its letter name.
 */
public interface e_2 extends RequestListener<Object> {
}
