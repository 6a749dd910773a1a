package f1;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;

/**
 * media3's MediaMetadata.Builder, under the name the shrunk build gave it. Callers set the
 * builder's fields directly (a title, b artist, l artwork uri), so they are kept here and
 * applied to the real builder when the metadata is built.
 */
public final class p0_2 {

    public final MediaMetadata.Builder builder;
    public CharSequence a;
    public CharSequence b;
    public Uri l;

    /** metadata.buildUpon(). */
    public p0_2(q0_2 metadata) {
        this.builder = metadata.metadata.buildUpon();
        // These fields start from the source metadata, so values left untouched survive build.
        this.a = metadata.o;
        this.b = metadata.p;
        this.l = metadata.z;
    }

    public final MediaMetadata build() {
        // All three are always written, so setting one of them to null removes it from the result.
        return builder.setTitle(a).setArtist(b).setArtworkUri(l).build();
    }

}
