package app.filebrowser;

import java.io.File;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * Row model for the file browser; -1 in numeric fields means not set.
 */
public final class FileItem {

    /**
     * -1 means the file has no MediaStore row, so renames go through SAF.
     */
    public long mediaId = -1;

    /** Unique per row (PhfmFolderActivity.lastItemId); a thumbnail binds only to the row with its id. */
    public int id = -1;

    public long size = -1;

    public long lastModified = -1;

    public File location;

    /** The row loads a thumbnail (video, audio, image, APK, a folder's first video). */
    public boolean hasThumbnail;

    public File file;

    /** A video or audio file: a tap plays it, and its duration is shown when known. */
    public boolean playable;

    public boolean directory;

    public boolean isNew;

    public String dateText;

    public int position = -1;

    public int backgroundRes = R.drawable.lxfm_file_bg;

    public int iconRes = R.drawable.lxfm_ic_file_w;

    public String label;

    /** How the thumbnail is loaded and padded: 1 an image, 4 an APK's icon; -1 otherwise. */
    public int thumbType = -1;

    /** Drawable marking the kind of a loaded thumbnail (video, music, APK, folder); -1 none. */
    public int badgeRes = -1;

    public String name;

    public String details;

    /** Length in ms of a MediaStore video row (home lists); -1 when unknown. */
    public long duration = -1;

    /** Name and size (FutureUtil.makeCacheKey): the thumbnail's signature and the duration's key. */
    public String cacheKey;

    public boolean marked;

    public FileItem(int id) {this.id = id;}
}
