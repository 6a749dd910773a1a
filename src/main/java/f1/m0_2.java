package f1;

import android.net.Uri;

import androidx.media3.common.MediaItem;

/**
 * media3's MediaItem.SubtitleConfiguration, under the name the shrunk build gave it. Its
 * constructor is private to media3, so this holds one; o is its uri.
 */
public final class m0_2 {

    public final MediaItem.SubtitleConfiguration configuration;
    public final Uri o;

    public m0_2(MediaItem.SubtitleConfiguration configuration) {
        this.configuration = configuration;
        // o is read once from the configuration.
        this.o = configuration.uri;
    }

    /** builder.build(). */
    public m0_2(l0_2 builder) {
        // Builds the configuration immediately, so later changes to the builder do not reach it.
        this(builder.build());
    }

}
