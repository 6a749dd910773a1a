package f1;

import android.net.Uri;

import androidx.media3.common.MediaItem;

/**
 * media3's MediaItem.SubtitleConfiguration.Builder, under the name the shrunk build gave it.
 * Callers set d (the MIME type) and a (the selection flags) directly; they are applied when the
 * configuration is built.
 */
public final class l0_2 {

    public final MediaItem.SubtitleConfiguration.Builder builder;
    public String d;
    public int a;

    public l0_2(Uri uri) {
        this.builder = new MediaItem.SubtitleConfiguration.Builder(uri);
    }

    public final MediaItem.SubtitleConfiguration build() {
        // d and a are read only here, so later changes do not reach a configuration already built.
        // A null d leaves the MIME type unset.
        return builder.setMimeType(d).setSelectionFlags(a).build();
    }

}
