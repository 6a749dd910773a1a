package app.filebrowser;

import app.util.ThumbnailCache;

import java.util.ArrayList;
import java.util.HashMap;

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

}
