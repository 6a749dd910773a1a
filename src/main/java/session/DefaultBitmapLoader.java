package session;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.util.BitmapLoader;
import androidx.media3.session.SimpleBitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * media3's SimpleBitmapLoader, the session's default artwork loader, as the service names it.
 * The real class is final, so this hands each call to one.
 */
public final class DefaultBitmapLoader implements BitmapLoader {

    /**
     * One loader for this object's whole life. Every call is handed to it unchanged, so results
     * and threading are SimpleBitmapLoader's.
     */
    public final SimpleBitmapLoader loader = new SimpleBitmapLoader();

    @Override
    public boolean supportsMimeType(String mimeType) {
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
