package session;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.util.BitmapLoader;
import androidx.media3.session.CacheBitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * media3's CacheBitmapLoader as the service names it: remembers the last artwork so the
 * notification does not load the same bitmap again. The real class is final, so this hands each
 * call to one.
 */
public final class LoaderWrapper implements BitmapLoader {

    public final CacheBitmapLoader loader;

    /**
     * Every call goes through this one cache. A repeated request for the same uri or bytes gets
     * the last result instead of loading again.
     */
    public LoaderWrapper(BitmapLoader bitmapLoader) {
        this.loader = new CacheBitmapLoader(bitmapLoader);
    }

    @Override
    public boolean supportsMimeType(String mimeType) {
        // This supports whatever the wrapped loader supports, since the cache adds no formats.
        return loader.supportsMimeType(mimeType);
    }

    @Override
    public ListenableFuture<Bitmap> decodeBitmap(byte[] data) {
        return loader.decodeBitmap(data);
    }

    @Override
    public ListenableFuture<Bitmap> loadBitmap(Uri uri) {
        return loader.loadBitmap(uri);
    }

}
