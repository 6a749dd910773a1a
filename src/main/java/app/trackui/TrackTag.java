package app.trackui;

import app.track.FolderItem;

/**
 * The tag of one track row in a track selection list (media3 TrackSelectionView's TrackInfo):
 * the row's group and the track's index in it.
 */
public final class TrackTag {
    /** A group of tracks and whether the player can switch between them adaptively. */
    public static final class Group {
        public final FolderItem trackGroup;
        public final boolean adaptiveSupported;

        /**
         * adaptiveSupported belongs to the group, so every track row of one group shares it.
         */
        public Group(FolderItem trackGroup, boolean adaptiveSupported) {
            this.trackGroup = trackGroup;
            this.adaptiveSupported = adaptiveSupported;
        }
    }

    public final Group group;
    /**
     * The track's index within group.trackGroup, not its place in the whole list.
     */
    public final int trackIndex;

    public TrackTag(Group group, int trackIndex) {
        this.group = group;
        this.trackIndex = trackIndex;
    }
}
