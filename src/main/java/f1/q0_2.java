package f1;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;

/**
 * media3's MediaMetadata, under the name the shrunk build gave it. The real class is final, so
 * this holds one and exposes the fields the notification reads: o title, p artist, x artwork
 * data, z artwork uri.
 */
public final class q0_2 {

    public final MediaMetadata metadata;
    public final CharSequence o;
    public final CharSequence p;
    public final byte[] x;
    public final Uri z;

    public q0_2(MediaMetadata metadata) {
        // Read once. x is the same array the metadata holds, so writing into it changes that
        // metadata.
        this.metadata = metadata;
        this.o = metadata.title;
        this.p = metadata.artist;
        this.x = metadata.artworkData;
        this.z = metadata.artworkUri;
    }

    /** builder.build(). */
    public q0_2(p0_2 builder) {
        // Builds right away, so later changes to the builder are not seen.
        this(builder.build());
    }

}
