package i1;

import android.net.Uri;

/**
 * media3's BitmapLoader, under the name the shrunk build gave it, answering in the letter future
 * type: a decodes bytes, c loads a uri.
 */
public interface a_2 {

    /** decodeBitmap(data). */
    t8.u_2 a(byte[] data);

    /** loadBitmap(uri). */
    t8.u_2 c(Uri uri);

}
