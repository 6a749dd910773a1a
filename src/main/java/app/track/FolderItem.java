package app.track;

import androidx.media3.common.TrackGroup;

/**
 * A media3 TrackGroup as the track selection click handler keys its overrides by (TrackGroup is
 * final, so this holds it); equal groups give equal keys.
 */
public final class FolderItem {
    public final TrackGroup group;

    public FolderItem(TrackGroup group) {
        this.group = group;
    }

    @Override
    public boolean equals(Object other) {
        // Uses the group's equality, so holders of equal groups find the same override in a map.
        return other instanceof FolderItem && group.equals(((FolderItem) other).group);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal groups give equal hashes.
        return group.hashCode();
    }
}
