/*
 * Builds the entry list for the subtitle browser and hands it back through the dialog's
 * recyclerView. The path Storage lists storage roots; any other path lists its readable children,
 * keeping folders and files with a known subtitle extension. Folders come first, each checked
 * against previousName, then subtitle files, and selectedName is looked up across both. The list
 * and this task, carrying both indices, are posted as a MediaTask.
 */
package app.player;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.media.FutureUtil;
import app.media.task.MediaTask;
import app.dialogs.Dialogs;
import app.sorting.FileNameComparator;

public final class SubtitleLoadTask implements Runnable {
    public final String folderPath;
    public final SubtitleDialog dialog;
    public final String previousName;
    public final String selectedName;
    public final boolean initialLoad;
    /**
     * Index of the first item named exactly selectedName, or -1.
     */
    public int selectedIndex;
    /**
     * Index of the last folder matching previousName, or -1.
     */
    public int previousIndex;
    public boolean storageMode;

    public SubtitleLoadTask(String folderPath, String previousName, String selectedName, SubtitleDialog dialog, boolean initialLoad) {
        this.folderPath = folderPath;
        this.dialog = dialog;
        this.previousName = previousName;
        this.selectedName = selectedName;
        this.initialLoad = initialLoad;
        this.selectedIndex = -1;
        this.previousIndex = -1;
        this.storageMode = false;
    }

    public final void run() {
        ArrayList<SubtitleFile> collectedItems = new ArrayList<>();
        ArrayList<File> dirs = new ArrayList<>();
        ArrayList<File> subtitleFiles = new ArrayList<>();
        // Storage mode skips hidden-file filtering and sorting, keeping the roots in scan order.
        if (this.folderPath.equals("Storage")) {
            this.storageMode = true;
            dirs.addAll(FutureUtil.scanStorageRoots(this.dialog.player));
        } else {
            File[] contents = new File(this.folderPath).listFiles();
            // listFiles gives null when the path is not a readable directory, and both lists then
            // stay empty.
            if (contents != null) {
                final int hiddenCheck;
                // Only a result of exactly 1 lets dot-prefixed names through.
                if (Dialogs.getIntPref(this.dialog.player, "show_hidden_key", -1) == 1) {
                    hiddenCheck = 1;
                } else {
                    hiddenCheck = 0;
                }
                for (File f : contents) {
                    if (f != null && f.canRead()) {
                        String name = f.getName();
                        if (hiddenCheck != 0 || !name.startsWith(".")) {
                            if (f.isDirectory()) {
                                dirs.add(f);
                            } else {
                                // The extension keeps its dot: movie.en.srt passes .srt, while a
                                // name with no dot is skipped.
                                int dotIndex = name.lastIndexOf(".");
                                if (dotIndex != -1 && SubtitleDialog.getSubtitleMimeType(name.substring(dotIndex)) != null) {
                                    subtitleFiles.add(f);
                                }
                            }
                        }
                    }
                }
            }
            // Both lists use the same comparator. Directories then come first, so previousIndex
            // equals the position in the final list.
            Collections.sort(dirs, new FileNameComparator(5));
            Collections.sort(subtitleFiles, new FileNameComparator(5));
        }
        int dirCount = dirs.size();
        for (int i = 0; i < dirCount; i++) {
            // Storage roots get the keys Storage0, Storage1 and so on by position; other entries
            // get null.
            SubtitleFile sf = new SubtitleFile(dirs.get(i), this.storageMode ? "Storage" + i : null);
            if (this.previousName != null) {
                // Storage items compare their last path segment, others their name, ignoring case.
                // Every match is marked selected, and previousIndex ends on the last match.
                String compareName = this.storageMode ? new File(sf.path).getName() : sf.name;
                if (compareName.equalsIgnoreCase(this.previousName)) {
                    sf.selected = true;
                    this.previousIndex = i;
                }
            }
            collectedItems.add(sf);
        }
        int fileCount = subtitleFiles.size();
        for (int i = 0; i < fileCount; i++) {
            // Subtitle files are never compared with previousName, so previousIndex can only point
            // at a folder.
            SubtitleFile sf = new SubtitleFile(subtitleFiles.get(i), null);
            sf.isSubtitle = true;
            collectedItems.add(sf);
        }
        // Matches by name against selectedName and takes the first hit. It stays -1 when nothing
        // matches.
        if (this.selectedName != null) {
            int itemCount = collectedItems.size();
            for (int i = 0; i < itemCount; i++) {
                // This match is case-sensitive, unlike the folder check against previousName.
                if (collectedItems.get(i).name.equals(this.selectedName)) {
                    this.selectedIndex = i;
                    break;
                }
            }
        }
        // post queues the MediaTask to run on the thread that owns recyclerView.
        this.dialog.recyclerView.post(new MediaTask(this, collectedItems, 12, 0));
    }

}
