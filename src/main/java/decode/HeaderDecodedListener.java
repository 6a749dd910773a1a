package decode;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

/**
 * Glide's DefaultOnHeaderDecodedListener (final in the library): once an animated image's header
 * is read, sets the target size, allocator and colour space from the request's options.
 */
public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {

    public final DefaultOnHeaderDecodedListener listener;

    public HeaderDecodedListener(int width, int height, load.Options options) {
        // Built with the request's target size, so the decoder can downsample as the options
        // allow.
        listener = new DefaultOnHeaderDecodedListener(width, height, options.options);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Must run inside ImageDecoder's header callback, because the decoder is valid only there.
        listener.onHeaderDecoded(decoder, info, source);
    }
}
