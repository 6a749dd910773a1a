package f1;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * media3's MediaItem, under the name the shrunk build gave it. The real class is final, so this
 * holds one; p is its local configuration (p.w the tag, p.u the subtitle configurations), null
 * when the item has none.
 */
public final class n0_2 {

    public final MediaItem item;
    public final LocalConfiguration p;

    public n0_2(MediaItem item) {
        this.item = item;
        // Items without a local configuration have p null, so check p before reading p.w or p.u.
        this.p = item.localConfiguration == null ? null : new LocalConfiguration(item.localConfiguration);
    }

    /** Unwraps a list of these for the player; items that are already media3's pass through. */
    public static List<MediaItem> toMediaItems(List<?> items) {
        List<MediaItem> result = new ArrayList<>(items.size());
        for (Object item : items) {
            // An element that is neither type fails with a ClassCastException. A null element is
            // added as null.
            result.add(item instanceof n0_2 ? ((n0_2) item).item : (MediaItem) item);
        }
        return result;
    }

    /** MediaItem.LocalConfiguration: w the tag, u the subtitle configurations. */
    public static final class LocalConfiguration {

        public final MediaItem.LocalConfiguration configuration;
        public final Object w;
        public final p8.m0_2<m0_2> u;

        public LocalConfiguration(MediaItem.LocalConfiguration configuration) {
            this.configuration = configuration;
            this.w = configuration.tag;
            // The configurations are wrapped in the same order as media3's list.
            List<m0_2> subtitles = new ArrayList<>();
            for (MediaItem.SubtitleConfiguration subtitle : configuration.subtitleConfigurations) {
                subtitles.add(new m0_2(subtitle));
            }
            // u is built once here, so each n0_2 keeps the list it was created with.
            this.u = p8.m0_2.m(subtitles);
        }

    }

}
