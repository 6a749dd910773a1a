package app.filebrowser;

import app.util.ThumbnailCache;

import java.util.ArrayList;
import java.util.HashMap;

import model.HomeLists;

/**
 * Per-folder state; apart from mThumbCache, every field starts null or false.
 */
public final class FolderModel
{

    public final ThumbnailCache mThumbCache = new ThumbnailCache(25, 0);
    public ArrayList containedFiles;
    public boolean isLoading;
    public boolean isRefreshing;
    public boolean isSearching;
    public boolean isCancelled;
    public ArrayList mFileList;
    public ArrayList allFolders;
    public HashMap mFileMap;

    /** The browser is the All Videos / Video Folders home, fed from MediaStore. */
    public boolean isHome, hideHomeButton, fromMediaStore, videoFoldersMode;
    /** Home lists are served from homeLists and mFileMap holds each folder's MediaStore rows. */
    public boolean ready;
    /** Set once the browser came back to the front; a finishing one then drops late answers. */
    public boolean resumed;
    /** Keeps the loading bar up through one list post while a refresh is still on its way. */
    public boolean keepLoading;
    /** Rows given to the first load instead of a folder listing. */
    public ArrayList entries;
    /** Files search looks through instead of the folder's listing. */
    public ArrayList searchResults;
    /** MediaStore's video rows (SubtitleCue: startMs id, text path). */
    public ArrayList scanResults;
    /** Paths of the home lists a rename must follow. */
    public ArrayList fileList, shownList;
    public final HomeLists homeLists = new HomeLists();

}
