package c3;

import android.net.Uri;

import androidx.media3.session.SimpleBitmapLoader;

/**
 * media3's SimpleBitmapLoader, under the name the shrunk build gave it. The real class is final,
 * so this holds one and answers in the letter future type.
 */
public final class l4_2 implements i1.a_2 {

    public final SimpleBitmapLoader loader = new SimpleBitmapLoader();

    @Override
    public final t8.u_2 a(byte[] data) {
        // The decode is not awaited; its success or failure arrives through the returned future.
        return new t8.a0_2<>(loader.decodeBitmap(data));
    }

    @Override
    public final t8.u_2 c(Uri uri) {
        return new t8.a0_2<>(loader.loadBitmap(uri));
    }

}
