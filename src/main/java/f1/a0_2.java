package f1;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * media3's MediaItem.Builder, under the name the shrunk build gave it. Callers set h, the subtitle
 * configurations, directly; a() applies it and builds the item.
 */
public final class a0_2 {

    public final MediaItem.Builder builder;
    public p8.m0_2<m0_2> h;

    /** item.buildUpon(). */
    public a0_2(n0_2 item) {
        this.builder = item.item.buildUpon();
    }

    /** build(). */
    public final n0_2 a() {
        // When h is null, the item keeps the subtitles copied by buildUpon.
        if (h != null) {
            // The list replaces the existing configurations, so an empty h removes them all.
            List<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>(h.size());
            for (m0_2 subtitle : h) {
                subtitles.add(subtitle.configuration);
            }
            builder.setSubtitleConfigurations(subtitles);
        }
        // Each call builds a new item from the builder's state at that moment.
        return new n0_2(builder.build());
    }

}
