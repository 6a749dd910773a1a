package app.track;

import androidx.media3.common.TrackSelectionOverride;

import java.util.List;

import app.media.CommandButtonList;

/**
 * media3's TrackSelectionOverride (final) in the form the track selection click handler builds
 * it: a group and the indices of its selected tracks.
 */
public final class SelectionOverride {
    public final FolderItem mediaGroup;
    public final CommandButtonList trackIndices;

    public SelectionOverride(FolderItem mediaGroup, List trackIndices) {
        this.mediaGroup = mediaGroup;
        this.trackIndices = CommandButtonList.copyOf(trackIndices);
    }

    /** The media3 override, for the player's track selection parameters. */
    public TrackSelectionOverride toOverride() {
        return new TrackSelectionOverride(mediaGroup.group, trackIndices);
    }
}
