/*
 * Holds the options and running totals of one directory scan: visibility and subfolder flags fixed
 * at construction, plus counts, sizes and durations starting at zero.
 */
package app.filebrowser;

import java.io.File;
import java.util.ArrayList;

public final class ScanState {
    public int videoCount, folderCount, skippedCount;
    public ArrayList entries;
    public final boolean showHidden, showSystem, includeSubfolders;
    public long totalSize, totalDuration;
    public File file;
    /** Files found by the scan, and how many of them a copy has reported so far. */
    public int fileCount, progressIndex;

    public ScanState(boolean showHidden, boolean showSystem, boolean includeSubfolders, boolean collectEntries) {
        this.videoCount = 0;
        this.folderCount = 0;
        this.skippedCount = 0;
        this.totalSize = 0L;
        this.totalDuration = 0L;
        this.showHidden = showHidden;
        this.showSystem = showSystem;
        this.includeSubfolders = includeSubfolders;
        // entries stays null unless collectEntries is true, so users must check it before adding.
        if (collectEntries) {
            this.entries = new ArrayList();
        }
    }
}
