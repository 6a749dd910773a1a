package app.track;

import java.util.List;

import app.media.CommandButtonList;

/**
 * media3's TrackSelectionOverride (final) in the form the track selection click handler builds
 * it: a group and the indices of its selected tracks.
 */
public final class SelectionOverride {
    public final FolderItem mediaGroup;
    public final CommandButtonList trackIndices;

    /**
     * trackIndices are indices within mediaGroup's group, not across all groups.
     */
    public SelectionOverride(FolderItem mediaGroup, List trackIndices) {
        this.mediaGroup = mediaGroup;
        this.trackIndices = CommandButtonList.copyOf(trackIndices);
    }
}
