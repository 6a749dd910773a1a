package app.sorting;

import androidx.media3.common.MediaItem;

import java.util.Comparator;

/**
 * Orders player items by the place they had in the list they were opened from (the app item's
 * selectedTrack, kind 4), which is how "shuffle off" restores the original order.
 */
public final class IndexComparator implements Comparator<MediaItem> {

    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(MediaItem a, MediaItem b) {
        // Each item's tag must be an app.player.MediaItem; another tag, or no localConfiguration,
        // throws here.
        int first = ((app.player.MediaItem) a.localConfiguration.tag).selectedTrack;
        int second = ((app.player.MediaItem) b.localConfiguration.tag).selectedTrack;
        // Integer.compare cannot overflow the way subtracting two ints could.
        return Integer.compare(first, second);
    }
}
