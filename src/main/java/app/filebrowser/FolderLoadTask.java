/*
 * Builds the adapter for one folder view and hands it to the UI by posting a MediaTask to the
 * activity's loadingBar. While PhfmFolderActivity.durationsRead is false it first fills the shared
 * durationCache from two key=value files in app storage. It then picks the listing, from the home
 * lists when recursive, from selectedFiles, or by reading folderPath, applies any pending marked
 * position from the activity, and creates a FolderAdapter plus a preloader sized like its
 * thumbnails.
 */
package app.filebrowser;

import app.media.task.MediaTask;

import com.bumptech.glide.util.FixedPreloadSizeProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import imaging.ImageComponent;
import accountcommon.PlayerSettings;
import app.media.FutureUtil;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class FolderLoadTask implements Runnable {
    public final PhfmFolderActivity activity;
    public final String folderPath;
    public final boolean recursive;
    public int durationsLoaded;
    public final ArrayList selectedFiles;

    public FolderLoadTask(String folderPath, ArrayList selectedFiles, PhfmFolderActivity activity, boolean recursive) {
        this.activity = activity;
        this.folderPath = folderPath;
        this.recursive = recursive;
        this.selectedFiles = selectedFiles;
        this.durationsLoaded = 0;
    }

    @Override
    public final void run() {
        // The static flag is set before reading, so a failed read is not retried by later tasks.
        if (!PhfmFolderActivity.durationsRead) {
            PhfmFolderActivity.durationsRead = true;
            // Stored durations are read once; entries of the temporary file are counted
            int loaded = 0;
            FileInputStream fileInputStream = null;
            FileInputStream tempInputStream = null;
            try {
                if (this.activity.getFileStreamPath("dur_file.txt").exists()) {
                    fileInputStream = this.activity.openFileInput("dur_file.txt");
                    StringBuilder s = new StringBuilder();
                    while (true) {
                        int read = fileInputStream.read();
                        if (read == -1) {
                            break;
                        }
                        s.append((char) read);
                    }
                    // Each line splits on a literal "=": "clip.mp4=5400" gives key "clip.mp4" and
                    // value "5400", while "a=b=c" yields three parts and is dropped.
                    for (String str : s.toString().trim().split("\n")) {
                        String[] split = str.split(Pattern.quote("="));
                        if (split.length == 2) {
                            PhfmFolderActivity.durationCache.put(split[0], split[1]);
                        }
                    }
                }
                if (this.activity.getFileStreamPath("dur_tmp.txt").exists()) {
                    tempInputStream = this.activity.openFileInput("dur_tmp.txt");
                    StringBuilder s2 = new StringBuilder();
                    while (true) {
                        int read = tempInputStream.read();
                        if (read == -1) {
                            break;
                        }
                        s2.append((char) read);
                    }
                    for (String str : s2.toString().trim().split("\n")) {
                        String[] split = str.split(Pattern.quote("="));
                        if (split.length == 2) {
                            loaded++;
                            PhfmFolderActivity.durationCache.put(split[0], split[1]);
                        }
                    }
                }
            } catch (IOException e) {
                // missing or unreadable files are skipped
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (tempInputStream != null) {
                    try {
                        tempInputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            this.durationsLoaded = loaded;
            // Only valid lines of the temporary file are counted: with 151 or more it is deleted
            // after its entries are merged, with 150 it stays.
            if (loaded > 150) {
                File tempFile = this.activity.getFileStreamPath("dur_tmp.txt");
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
        }

        ArrayList items;
        String storageRootPath = PhfmFolderActivity.storageRootPath;

        String path = this.folderPath;
        int sortType = this.activity.sortOrder;
        // At the storage root the sort type becomes -1 instead of the activity's sortOrder.
        if (path != null && path.equals(storageRootPath)) {
            sortType = -1;
        }
        if (this.recursive) {
            FolderModel homeState = this.activity.homeState;
            // homeState.scanResults is replaced by a fresh list before the calls below.
            com.bumptech.glide.d_2.p(this.activity, homeState.scanResults = new ArrayList());
            if ("All Videos".equals(path)) {

                com.bumptech.glide.d_2.t(this.activity, sortType);

                items = homeState.homeLists.videos;

            } else {

                com.bumptech.glide.d_2.r(this.activity, sortType);

                // The sp_home_which setting is passed on for every path except "All Videos" and
                // "Video Folders".
                if (!"Video Folders".equals(path)) {
                    String homeWhich = PlayerSettings.getString(this.activity, "sp_home_which", null);

                    com.bumptech.glide.d_2.s(this.activity, homeWhich, sortType);
                }

                items = homeState.homeLists.folders;
            }
        } else {
            if (this.selectedFiles != null) {
                items = FutureUtil.sortFileList(this.activity, this.selectedFiles, sortType);
            } else if (storageRootPath.equals(path)) {
                items = new ArrayList();
            } else {
                items = FutureUtil.listFilesSorted(this.activity, path, sortType);
            }
        }

        File file = null;
        int size = items.size();
        int markedPos = this.activity.rvMarkedPos;
        // rvMarkedPos is consumed: it is reset to -1 whether or not it is in range, so a mark of 7
        // with 5 items is dropped and marks nothing.
        if (markedPos != -1) {
            this.activity.rvMarkedPos = -1;
            if (markedPos < size) {
                FileItem fileItem2 = (FileItem) items.get(markedPos);
                fileItem2.marked = true;
                file = fileItem2.file;
            }
        }

        ImageComponent imageComponent = (ImageComponent) com.bumptech.glide.b_2.b(this.activity).c(this.activity);
        this.activity.fileAdapter = new FolderAdapter(this.activity, items, imageComponent);
        // Only a mark that hit a real item sets the adapter's selection and saves its scroll
        // entry.
        if (file != null) {
            this.activity.fileAdapter.selectedIndex = markedPos;
            this.activity.fileAdapter.saveScrollPosition(markedPos, file);
        }
        // The preload size matches the rvWidthPx by rvHeightPx override in loadThumbnail, so
        // preloaded and displayed thumbnails use the same size.
        h3.l_2 resourcePreloader = new h3.l_2(imageComponent, this.activity.fileAdapter, new FixedPreloadSizeProvider<>(PhfmFolderActivity.rvWidthPx, PhfmFolderActivity.rvHeightPx));

        // View.post queues the MediaTask to run on the UI thread.
        this.activity.loadingBar.post(new MediaTask(this, resourcePreloader, 18, 0));
    }
}
