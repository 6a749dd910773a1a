/*
 * Runs a copy, move or delete of file entries on a worker thread. run() first picks the items: in
 * reload mode these are the adapter's pending entries, otherwise the selection. With no current
 * path, folder entries are expanded into the files listed for them in activity.homeState. It then
 * records write access per storage volume in the shared progressState, pre-scans counts and sizes,
 * and handles each item either through a document tree URI or through plain file calls. Failures
 * and the last message go to one UI-thread callback. Output files and vanished entries go to a
 * background executor.
 */
package app.filebrowser;

import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.format.Formatter;

import androidx.appcompat.widget.w_2;

import com.google.android.gms.internal.ads.gw0;
import com.google.android.gms.internal.ads.li0;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;

import app.player.MultiActionRunnable;
import app.player.SubtitleCue;
import app.media.task.CacheFileUtil;
import app.media.task.MediaTask;
import app.media.FutureUtil;
import app.media.NotificationHelper;

public final class FileTransferTask implements Runnable {
    /**
     * Made for delete or move. After the loop it receives each entry from the pre-scan that no
     * longer exists, and it is then handed to the background runnable.
     */
    public ArrayList missingFiles;
    /**
     * Made for copy or move. It holds each target that exists after its item and, after the loop,
     * every entry found inside target folders.
     */
    public ArrayList outputFiles;
    /**
     * Holds items whose source is gone after their turn. It is made for delete, and for move
     * outside reload mode, and it is dropped when skipTracking is set.
     */
    public ArrayList movedSources;
    /**
     * Holds targets for the current folder. It is made in reload mode, or when the target is the
     * folder shown and the activity is not the search one. A target kept under its clashing name
     * (deferredRename) is left out.
     */
    public ArrayList createdTargets;
    /**
     * When set, every item goes through the document-tree calls instead of plain file calls.
     */
    public Uri treeUri;
    /**
     * The entries to process. It is filled at the start of run, and an empty list ends the task
     * there.
     */
    public ArrayList items;
    public File targetDir;
    public boolean copyMode;
    public boolean moveMode;
    public boolean deleteMode;
    public boolean reloadMode;
    /**
     * Decides what happens on a name clash at the target. 1 always takes a unique name. 0 keeps
     * the clashing path on API 26 and up when there is no treeUri, and takes a unique name
     * otherwise. Any other value keeps the clashing path. In reload mode, 2 also removes clashing
     * entries from the pending list.
     */
    public int operation = -1;
    /**
     * Set when folder entries were expanded into their files; those entries are then not recorded
     * as moved or created.
     */
    public boolean skipTracking = false;

    public final PhfmFolderActivity activity;
    public final FolderAdapter adapter;
    public final w_2 dialogHolder;
    public final gw0 progressState;

    /**
     * The mode flags, targetDir, treeUri and operation are not set here; they keep their defaults
     * until set from outside before run.
     */
    public FileTransferTask(FolderAdapter adapter, w_2 dialogHolder,
                             gw0 progressState) {
        this.activity = adapter.activity;
        this.adapter = adapter;
        this.dialogHolder = dialogHolder;
        this.progressState = progressState;
    }

    @Override
    public final void run() {
        // Applies to whichever thread calls run.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        PhfmFolderActivity activity = this.activity;
        // Null when the activity has no existing current folder. Later branches treat null in
        // their own way: folders get expanded, and the volume check for a move is made per item.
        String currentPath = activity.currentExistingPath();

        if (this.reloadMode) {
            ArrayList affectedItems = new ArrayList();
            // Moving into the folder the pending items already sit in processes nothing, and all
            // of them count as affected. This reads the first pending item, so pending must not be
            // empty here.
            if (this.moveMode && ((FileItem) this.adapter.pending.get(0)).file.getParent().equals(this.targetDir.getAbsolutePath())) {
                affectedItems.addAll(this.adapter.pending);
                this.items = new ArrayList();
            }
            // Skipped when the line above has set items, or when items was already set beforehand.
            if (this.items == null) {
                ArrayList pendingItems = this.adapter.pending;
                File destinationFolder = this.targetDir;
                if (this.operation == 2) {
                    // Pending items whose name already exists in the destination are taken out of the list.
                    for (int i = pendingItems.size() - 1; i > -1; i--) {
                        // Walking backwards keeps the indices of entries not yet visited valid
                        // after remove(i).
                        FileItem item = (FileItem) pendingItems.get(i);
                        File source = item.file;
                        if (new File(destinationFolder, source.getName()).exists()) {
                            pendingItems.remove(i);
                            affectedItems.add(item);
                        }
                    }
                }
                // items and the adapter's pending list are now the same object, so clearing
                // adapter.pending next only drops the adapter's reference to it.
                this.items = pendingItems;
            }
            this.adapter.pending = null;
            // The affected items are posted to the UI thread only for a move, and only while
            // adapter.updateCount still equals activity.cpSourceIndex.
            if (this.moveMode && affectedItems.size() > 0 && this.adapter.updateCount == activity.cpSourceIndex) {
                activity.runOnUiThread(new MediaTask(this, affectedItems, 21, 0));
            }
        } else {
            ArrayList resultItems;
            // Moving into the folder currently shown yields an empty list, which ends the task at
            // the empty check below.
            if (this.moveMode && currentPath != null && currentPath.equals(this.targetDir.getAbsolutePath())) {
                resultItems = new ArrayList();
                this.items = resultItems;
            } else {
                resultItems = FutureUtil.collectSelectedItems(this.adapter, this.targetDir, this.operation);
                this.items = resultItems;
                // Each folder is replaced by the entries listed for its lowercased path in
                // homeState.mFileMap. Each new FileItem gets a fresh id, its path from cue.text
                // and its mediaId from cue.startMs. If homeState is null or not ready, the list
                // ends up empty.
                if (currentPath == null && resultItems.size() > 0 && ((FileItem) this.items.get(0)).file.isDirectory()) {
                    this.skipTracking = true;
                    ArrayList folders = this.items;
                    ArrayList expandedItems = new ArrayList();
                    FolderModel stateData = activity.homeState;
                    if (stateData != null && stateData.ready) {
                        String path;
                        for (FileItem item : (ArrayList<FileItem>) folders) {
                            path = item.file.getAbsolutePath().toLowerCase();
                            ArrayList cues = (ArrayList) stateData.mFileMap.get(path);
                            if (cues != null) {
                                for (SubtitleCue cue : (ArrayList<SubtitleCue>) cues) {
                                    FileItem expandedItem = new FileItem(++PhfmFolderActivity.lastItemId);
                                    expandedItem.file = new File(cue.text);
                                    expandedItem.mediaId = cue.startMs;
                                    expandedItems.add(expandedItem);
                                }
                            }
                        }
                    }
                    ArrayList expandedItems2 = new ArrayList(expandedItems);
                    this.items = expandedItems2;
                }
            }
        }

        // An empty list ends the task here: one UI runnable is posted, and no timer, scan or
        // result list is started.
        if (this.items.size() < 1) {
            MultiActionRunnable result = new MultiActionRunnable(10, this);
            activity.runOnUiThread(result);
            return;
        }

        // In the search activity, each operation name is added to searchActions at most once, and
        // createdTargets is never made outside reload mode.
        boolean ignoreFileDeletion = activity instanceof PhfmFolderActivitySearch;
        if (ignoreFileDeletion) {
            PhfmFolderActivitySearch activity2;
            ArrayList enabledOperations = (activity2 = (PhfmFolderActivitySearch) activity).searchActions;
            if (this.copyMode && !enabledOperations.contains("copy"))
                activity2.searchActions.add("copy");
            if (this.moveMode && !enabledOperations.contains("move"))
                activity2.searchActions.add("move");
            if (this.deleteMode && !enabledOperations.contains("delete"))
                activity2.searchActions.add("delete");
        }
        // Which result lists exist depends on the mode; later code adds to a list only when it is
        // non-null.
        if (this.deleteMode) {
            this.movedSources = new ArrayList();
        }
        if (this.copyMode || this.moveMode) {
            this.outputFiles = new ArrayList();
            if (!this.reloadMode) {
                if (this.targetDir.getAbsolutePath().equals(activity.getCurrentPath())
                        && !ignoreFileDeletion) {
                    this.createdTargets = new ArrayList();
                }
                if (this.moveMode) {
                    this.movedSources = new ArrayList();
                }
            } else {
                this.createdTargets = new ArrayList();
            }
        }

        // switchers is the same object as progressState. The setup below writes q from
        // write-access checks, s as "yes", "no" or "check" for a move, and t as a map from volume
        // key to a tree URI string, "normal" or "no_write".
        gw0 switchers = this.progressState;
        if (this.deleteMode || this.moveMode) {
            this.missingFiles = new ArrayList();
            // With a single storage root, a move stays on one volume, so s is "yes" without
            // further checks.
            boolean singleVolume = FutureUtil.scanStorageRoots(activity).size() == 1;
            // Under scoped storage q is false, and t gets tree URIs for the current folder and,
            // for a move from another folder, for the source folder. The source is the first
            // item's parent, so all items are taken to share it.
            if (CacheFileUtil.isScopedStorage()) {
                switchers.q = false;
                String source = ((FileItem) this.items.get(0)).file.getParent();
                if (this.moveMode) {
                    if (singleVolume) {
                        switchers.s = "yes";
                    } else if (currentPath != null) {
                        switchers.s = !FutureUtil.isSameStorageRoot(source, this.targetDir.getAbsolutePath()) ? "no" : "yes";
                    } else {
                        // With no current folder, the volume comparison is made per item later, in
                        // the tree-URI branch.
                        switchers.s = "check";
                    }
                }
                ArrayList normalVolumeKeys = new ArrayList();
                if (currentPath != null) {
                    normalVolumeKeys.add(currentPath);
                    if (this.moveMode && !currentPath.equalsIgnoreCase(source)) {
                        normalVolumeKeys.add(source);
                    }
                }
                // A map left from an earlier run is kept, and its entries are added or replaced.
                if (((HashMap) switchers.t) == null) {
                    switchers.t = new HashMap();
                }
                String path;
                for (String dir : (ArrayList<String>) normalVolumeKeys) {
                    // Lowercased, as FutureUtil.handleFileAction looks the volume up.
                    String key = FutureUtil.findStoragePrefix(new File(dir)).toLowerCase();
                    Uri treePermission = storage.MathUtils.requestTreeUri(activity, dir, true, false);
                    // A missing tree grant is stored as the string "no_write".
                    path = treePermission != null ? treePermission.toString() : "no_write";
                    ((HashMap) switchers.t).put(key, path);
                }
            } else if (singleVolume) {
                switchers.q = true;
                if (this.moveMode) {
                    switchers.s = "yes";
                }
            } else {
                // With several roots and no scoped storage, q needs write access to the current
                // folder; for copy or move it also needs write access to the source folder.
                if (currentPath != null) {
                    if (this.deleteMode) {
                        switchers.q = storage.MathUtils.hasWriteAccess(currentPath);
                    } else {
                        String source = ((FileItem) this.items.get(0)).file.getParent();
                        switchers.q = storage.MathUtils.hasWriteAccess(source)
                                && storage.MathUtils.hasWriteAccess(currentPath);
                        if (this.moveMode) {
                            switchers.s = !FutureUtil.isSameStorageRoot(source, this.targetDir.getAbsolutePath()) ? "no" : "yes";
                        }
                    }
                } else if (this.moveMode) {
                    switchers.s = "check";
                }
                // Without write access, every storage root gets an entry in t: "normal" when
                // writable, otherwise its tree URI string or "no_write". Unlike the scoped branch,
                // these keys are the root paths as they are, not lowercased.
                if (!switchers.q) {
                    if (((HashMap) switchers.t) == null) {
                        switchers.t = new HashMap();
                    }
                    for (String basePath : app.storage.StorageRoots.roots) {
                        String accessTag;
                        if (storage.MathUtils.hasWriteAccess(basePath)) {
                            accessTag = "normal";
                        } else {
                            Uri uri = storage.MathUtils.requestTreeUri(activity, basePath, true, false);
                            accessTag = uri != null ? uri.toString() : "no_write";
                        }
                        ((HashMap) switchers.t).put(basePath, accessTag);
                    }
                }
            }
        }

        // Pre-scan for totals. A folder is walked by scanFolder, and a single file adds one to the
        // count and its length to the size. This scan also collects the entries that are later
        // checked for missingFiles.
        ScanState scanState = new ScanState(false, true, true, true);
        for (FileItem item : (ArrayList<FileItem>) this.items) {
            File source = item.file;
            if (source.isDirectory()) {
                CacheFileUtil.scanFolder(source, null, scanState);
            } else {
                scanState.fileCount = scanState.fileCount + 1;
                scanState.totalSize = scanState.totalSize + source.length();
            }
        }
        switchers.r = scanState;
        // The clamp happens after scanState is stored in r, but it is the same object, so r sees
        // it too. A selection of only empty files therefore shows a total of 1 byte instead of 0.
        if (scanState.totalSize < 1) {
            scanState.totalSize = 1;
        }
        String totalSizeText = Formatter.formatFileSize(activity, scanState.totalSize);

        // From one second on, the timer task runs every second with the scan state and the
        // formatted total, until the loop ends and the timer is cancelled.
        Timer progressTimer = new Timer();
        li0 progressTask = new li0(this, scanState, totalSizeText, 2);
        progressTimer.schedule(progressTask, 1000, 1000);

        // Expanded entries are not recorded as moved or created.
        if (this.skipTracking) {
            this.createdTargets = null;
            this.movedSources = null;
        }

        ArrayList files = new ArrayList();
        String resultMessage = null;

        // p is checked before each item and inside the folder walks; once it is set, processing
        // stops, and the results so far are still reported.
        for (FileItem item : (ArrayList<FileItem>) this.items) {
            if (switchers.p)
                break;
            File sourceFile = item.file;
            File targetFile = null;
            // With a null targetDir, targetFile stays null.
            if (this.targetDir != null) {
                targetFile = new File(this.targetDir, sourceFile.getName());
            }
            int version = Build.VERSION.SDK_INT;
            boolean deferredRename = false;
            // Name clash handling, as described for operation. For example, copying a.mp4 into a
            // folder that already has one with operation 1 makes targetFile whatever
            // NotificationHelper.uniqueFile returns for that name. With operation 0 on API 26 and
            // up and no treeUri, the clashing path is kept, and deferredRename keeps it out of
            // createdTargets.
            if (targetFile != null && targetFile.exists()) {
                int queueStrategy = this.operation;
                if (queueStrategy != 1) {
                    if (queueStrategy == 0) {
                        if (version >= 26 && this.treeUri == null) {
                            deferredRename = true;
                        } else {
                            targetFile = NotificationHelper.uniqueFile(targetDir, sourceFile.getName());
                        }
                    }
                } else {
                    targetFile = NotificationHelper.uniqueFile(targetDir, sourceFile.getName());
                }
            }

            if (this.treeUri != null) {
                File destination = this.targetDir;
                boolean copy = this.copyMode;
                boolean move = this.moveMode;
                boolean delete = this.deleteMode;
                PhfmFolderActivity activity2 = this.activity;
                w_2 dialog = this.dialogHolder;
                boolean sameVolumePreferred;
                String operationName;
                // For a move, "yes" or "no" in s decides sameVolumePreferred; any other value
                // ("check") compares the storage roots of this item and the target. A copy always
                // uses false. operationName only feeds the error text.
                if (move) {
                    if (((String) switchers.s).equals("yes")) {
                        sameVolumePreferred = true;
                    } else if (((String) switchers.s).equals("no")) {
                        sameVolumePreferred = false;
                    } else {
                        sameVolumePreferred = FutureUtil.isSameStorageRoot(sourceFile.getAbsolutePath(), destination.getAbsolutePath());
                    }
                    operationName = "Move";
                } else {
                    sameVolumePreferred = false;
                    operationName = "Copy";
                }

                if (sourceFile.isDirectory()) {
                    ArrayList unwrappedItems = new ArrayList();
                    // The folder and each folder below it: every one is made in the target and
                    // gets its own files.
                    CacheFileUtil.collectFolders(sourceFile, unwrappedItems, null);
                    if (copy || move) {
                        Uri destinationChild;
                        String targetName = targetFile.getName();
                        if (move)
                            Collections.reverse(unwrappedItems);
                        resultMessage = null;
                        for (File sourceChild : (ArrayList<File>) unwrappedItems) {
                            if (switchers.p)
                                break;
                            // The child's path is rebased onto the target name, case-insensitively
                            // and only at the start. For example, source /sdcard/A with targetName
                            // "A (1)" turns child /sdcard/A/B into "A (1)/B", which gives
                            // destination/A (1)/B. quote and quoteReplacement keep regex
                            // characters in the path, and $ or \ in the name, literal.
                            String pattern = "(?i)^" + Pattern.quote(sourceFile.getAbsolutePath());
                            String childName = sourceChild.getAbsolutePath().replaceFirst(pattern, Matcher.quoteReplacement(targetName));
                            File T = new File(destination, childName);
                            if (!T.exists()) {
                                // T and each missing ancestor are gathered, then reversed so the
                                // outermost folder is created first and each parent exists before
                                // its child. After the reverse T is last, so on success
                                // destinationChild ends up as T's own document URI.
                                ArrayList missingFolders = new ArrayList();
                                missingFolders.add(T);
                                File parent = T.getParentFile();
                                while (parent != null && !parent.exists()) {
                                    missingFolders.add(parent);
                                    parent = parent.getParentFile();
                                }

                                if (missingFolders.size() > 1) {
                                    Collections.reverse(missingFolders);
                                }

                                // Create missing folders
                                destinationChild = null;
                                String targetLabel;
                                for (File missingFolder : (ArrayList<File>) missingFolders) {
                                    targetLabel = missingFolder.getName();
                                    File parentDirectory = missingFolder.getParentFile();
                                    Uri parentUri = com.bumptech.glide.d_2.h(this.treeUri, parentDirectory);
                                    // A missing parent URI or a failed createDocument leaves
                                    // destinationChild null and stops the chain; this child folder
                                    // is then recorded as failed.
                                    if (parentUri != null) {
                                        try {
                                            destinationChild = DocumentsContract.createDocument(activity2.getContentResolver(),
                                                    parentUri, "vnd.android.document/directory", targetLabel);
                                        } catch (FileNotFoundException ex) {
                                            destinationChild = null;
                                        }
                                    } else {
                                        destinationChild = null;
                                    }

                                    if (destinationChild == null) {
                                        break;
                                    }
                                }
                            } else {
                                // An existing folder only needs its document URI.
                                destinationChild = com.bumptech.glide.d_2.h(this.treeUri, T);
                            }

                            if (destinationChild != null) {
                                if (copy) {
                                    resultMessage = FutureUtil.copyFolderWithSaf(activity2, sourceChild, destination, T, this.treeUri, destinationChild,
                                            files, dialog, switchers, false, false);
                                    if (switchers.p)
                                        break;
                                } else {
                                    resultMessage = FutureUtil.copyFolderWithSaf(activity2, sourceChild, destination, T, this.treeUri, destinationChild,
                                            files, dialog, switchers, true, sameVolumePreferred);
                                    if (switchers.p)
                                        break;
                                    // The source child is passed to handleFileAction, with the
                                    // volume map t, only after its move step returned no message.
                                    if (resultMessage == null) {
                                        FutureUtil.handleFileAction(activity2, sourceChild, (HashMap) switchers.t);
                                    }
                                }
                                // Only "Target Folder Not Found" and "Insufficient Storage" end
                                // the folder walk. Other messages move on to the next child
                                // folder, so resultMessage keeps the last one.
                                if (resultMessage == null
                                        || !resultMessage.equals("Target Folder Not Found") && !resultMessage.equals("Insufficient Storage"))
                                    continue;
                                break;
                            } else {
                                // The failing child folder goes into files, with a message naming
                                // the operation.
                                resultMessage = "Error: [SAF CM]" + operationName + " child folder uri creation failure";
                                files.add(sourceChild);
                            }
                        }
                    } else if (delete) {
                        // Longest paths first, so nested entries are deleted before the folders holding them.
                        Collections.sort(unwrappedItems, new PathLengthComparator());
                        // Each folder's plain files are deleted first, then the folder itself. The
                        // first failure records the entry (and, for a file, its folder too) and
                        // stops the whole delete of this item.
                        resultMessage = null;
                        deleteLoop:
                        for (File child : (ArrayList<File>) unwrappedItems) {
                            if (switchers.p)
                                break;
                            File[] children = child.listFiles();
                            if (children != null) {
                                for (File grandChild : children) {
                                    if (switchers.p)
                                        break deleteLoop;
                                    if (!grandChild.isDirectory()) {
                                        FutureUtil.reportCopyProgress(activity2, dialog, grandChild, targetFile, (ScanState) switchers.r);
                                        resultMessage = com.bumptech.glide.d_2.f(activity2, grandChild, this.treeUri);
                                        if (resultMessage != null) {
                                            files.add(grandChild);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (resultMessage != null || (resultMessage = com.bumptech.glide.d_2.f(activity2, child, this.treeUri)) != null) {
                                files.add(child);
                                break;
                            }
                        }

                    } else {
                        resultMessage = null;
                    }

                } else {
                    // For a single file, progress is reported first, then one call is made for the
                    // mode, checked in the order copy, delete, move.
                    FutureUtil.reportCopyProgress(activity2, dialog, sourceFile, targetFile, (ScanState) switchers.r);
                    if (copy) {
                        resultMessage = com.bumptech.glide.d_2.d(activity2, sourceFile, destination, this.treeUri, null,
                                targetFile.getName());
                    } else if (delete) {
                        resultMessage = com.bumptech.glide.d_2.f(activity2, sourceFile, this.treeUri);
                    } else if (move) {
                        resultMessage = FutureUtil.moveFileWithSaf(activity2, sourceFile, destination, sameVolumePreferred,
                                this.treeUri, null, targetFile.getName(), (gw0) switchers);
                    } else {
                        resultMessage = null;
                    }
                    // After a failed copy or move, the message is replaced: with "Target Folder
                    // Not Found" when the destination is missing (the space check is then
                    // skipped), otherwise with "Insufficient Storage" when space is short. Either
                    // one stops the item loop below.
                    if (resultMessage != null) {
                        files.add(sourceFile);
                        if (copy || move) {
                            if (!destination.exists()) {
                                resultMessage = "Target Folder Not Found";
                            }
                            if (!resultMessage.equals("Target Folder Not Found") && NotificationHelper.hasInsufficientSpace(sourceFile, destination.getAbsolutePath())) {
                                resultMessage = "Insufficient Storage";
                            }
                        }
                    }
                }
            } else if (this.deleteMode && (switchers.q || sourceFile.isDirectory())) {
                // A folder goes with its contents, each through its volume's write mode.
                resultMessage = FutureUtil.transferFiles(sourceFile, targetFile, this.targetDir, files, this.copyMode, this.moveMode,
                        this.deleteMode, this.activity, this.dialogHolder, (gw0) switchers);
            } else {
                // Without a tree URI, a plain-file delete goes through handleFileAction with the
                // volume map t. Copy and move go through transferFiles with progressState, which
                // is the same object as switchers.
                if (this.deleteMode) {
                    resultMessage = FutureUtil.handleFileAction(activity, sourceFile, (HashMap) switchers.t);
                    if (resultMessage != null) {
                        files.add(sourceFile);
                    }
                } else {
                    resultMessage = FutureUtil.transferFiles(sourceFile, targetFile, this.targetDir, files, this.copyMode, this.moveMode,
                            this.deleteMode, this.activity, this.dialogHolder, this.progressState);
                }
            }

            // When activity.entries is set, each target that exists and whose item has a mediaId
            // other than -1 adds its media content URI.
            if (activity.entries != null) {
                String targetPath = targetFile.getAbsolutePath();
                if (new File(targetPath).exists() && item.mediaId != -1) {
                    Uri mediaUri = FutureUtil.getMediaContentUri(targetPath, item.mediaId);
                    activity.entries.add(mediaUri);
                }
            }
            // A source that no longer exists counts as moved or deleted, whatever the result
            // message says.
            if (this.movedSources != null && !sourceFile.exists()) {
                this.movedSources.add(item);
            }
            // A target that exists counts as output, even if it was already there before the
            // operation.
            if (this.outputFiles != null && targetFile != null && targetFile.exists()) {
                this.outputFiles.add(targetFile);
                if (this.createdTargets != null && !deferredRename) {
                    this.createdTargets.add(targetFile);
                }
            }
            // Checked again at the item level so that either of these two messages also ends the
            // outer loop for copy or move.
            if (resultMessage != null && (this.copyMode || this.moveMode)
                    && (resultMessage.equals("Target Folder Not Found") || resultMessage.equals("Insufficient Storage"))) {
                break;
            }
        }


        progressTimer.purge();
        progressTimer.cancel();
        ArrayList resolvedFiles = files;
        // One UI callback gets the failed files and the last message. It is posted before
        // missingFiles and outputFiles are complete; those lists go to the background runnable
        // below.
        activity.runOnUiThread(new android.support.v4.media.TaskRunnable(this, resolvedFiles, resultMessage, 14));

        // Entries seen in the pre-scan that are gone now, because they were moved or deleted.
        if (this.missingFiles != null && scanState.entries != null) {
            for (File entry : (ArrayList<File>) scanState.entries) {
                if (!entry.exists()) {
                    this.missingFiles.add(entry);
                }
            }
        }
        if (this.outputFiles != null) {
            // A copied or moved folder adds its entries, so the loop walks a copy of the list.
            for (File outputFile : new ArrayList<File>(this.outputFiles)) {
                // Each target folder's scanned entries are appended, so the background runnable
                // gets every file inside it.
                if (outputFile.isDirectory()) {
                    ScanState folderState = new ScanState(false, false, false, true);
                    CacheFileUtil.scanFolder(outputFile, null, folderState);
                    this.outputFiles.addAll(folderState.entries);
                }
            }
        }
        PhfmFolderActivity owner = this.activity;
        ArrayList scanTargets = this.outputFiles;
        ArrayList deletedEntries = this.missingFiles;
        // Runs on CacheFileUtil's executor rather than the UI thread, with the output files and
        // the vanished entries. Either list may be null when its mode did not create it.
        CacheFileUtil.getExecutor().execute(new android.support.v4.media.TaskRunnable(owner, scanTargets, deletedEntries, 16, 0));
    }
}
