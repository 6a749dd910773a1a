package app.media.task;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.net.Uri;

import app.filebrowser.FileItem;
import app.filebrowser.FileListLoader2;
import app.filebrowser.FolderAdapter;
import app.filebrowser.ScanState;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed.HvidFFmpegService;

/**
 * Shared statics of the app: the background pool, the app's cache files (thumbnails, frame grabs),
 * number parsing for the dialogs' text fields and the checks the converter makes before starting.
 */
public final class CacheFileUtil {

    /** The shared background pool; ConvertDialog and others create it lazily when still null. */
    public static ExecutorService executor;

    private CacheFileUtil() {
    }

    /**
     * At most 50 tasks run at once; more wait in the pool's queue.
     */
    public static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(50);
        }
        return executor;
    }

    /**
     * API 29 is Android 10; isScopedStorage builds on this check.
     */
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** True while HvidFFmpegService runs a conversion; only one may run at a time. */
    public static boolean isConverting() {
        return HvidFFmpegService.running;
    }

    /**
     * Android 13+ media read access (video or audio). When it is missing and context is an
     * activity, it is asked for, so the user can press save again once it is granted.
     */
    public static boolean hasMediaPermission(Context context) {
        // Either permission is enough: the first one granted returns true and nothing is
        // requested.
        String[] permissions = {"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        // A plain Context cannot ask, so the caller just gets false; an activity receives the
        // answer under request code 12333.
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(permissions, 12333);
        }
        return false;
    }

    /** A text field's number; 0 when it is empty or not a number, so "> 0" checks reject it. */
    public static int toInt(String text) {
        // Surrounding spaces are allowed: " 12 " gives 12, while "" or "abc" gives 0.
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A typed width or height; -1 when it is not a number. */
    public static int parseDimension(String text) {
        // Unlike toInt, a bad entry gives -1, so it differs from a typed 0; "-2" comes back as -2.
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The 4-byte start code the codec configuration parsers put before each NAL unit. */
    public static final byte[] NAL_START_CODE = androidx.media3.container.NalUnitUtil.NAL_START_CODE;

    /** The RFC 6381 codecs string of an H.264 stream ("avc1.PPCCLL"). */
    public static String buildAvcCodecString(int profileIdc, int constraintsFlags, int levelIdc) {
        return androidx.media3.common.util.CodecSpecificDataUtil.buildAvcCodecString(profileIdc, constraintsFlags, levelIdc);
    }

    /** The RFC 6381 codecs string of an H.265 stream ("hvc1..."), from the SPS's general fields. */
    public static String buildHevcCodecString(int profileSpace, boolean tierFlag, int profileIdc,
            int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        return androidx.media3.common.util.CodecSpecificDataUtil.buildHevcCodecString(profileSpace, tierFlag,
                profileIdc, compatibilityFlags, constraintBytes, levelIdc);
    }

    /**
     * A picture for a media file without artwork in its metadata: the embedded cover, else a
     * frame of the video; null when the file has neither or cannot be read.
     */
    public static Bitmap loadBitmap(Context context, File file) {
        // Released in the finally block on every path, including the early returns.
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            // Cover art wins over a frame; if its bytes do not decode, null comes back and no
            // frame is tried.
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                return BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            // release may throw too; it is swallowed so it never replaces the result.
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing left to free
            }
        }
    }

    /** A file of the app's cache folder, by name. */
    public static File getCacheFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    /** The cached image stored under key, or null when there is none. */
    public static Bitmap loadCachedThumbnail(Context context, String key) {
        // key is used as a file name directly under the cache folder.
        File file = getCacheFile(context, key);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Makes the convert dialog's thumbnail with ffmpeg and caches it under key: a frame from the
     * middle of a video of timeMs length, or an audio file's cover art (timeMs -1). Scaled by the
     * longer side; null when ffmpeg cannot make one.
     */
    public static Bitmap createThumbnail(Context context, String uriText, boolean landscape, long timeMs, String key) {
        Uri uri = Uri.parse(uriText);
        // file: uris give ffmpeg a plain path; other uris go through FFmpegKit's SAF parameter,
        // and null there means no thumbnail.
        String path = uriText.startsWith("file:") ? uri.getPath() : FFmpegKitConfig.getSafParameterForRead(context, uri);
        if (path == null) {
            return null;
        }
        File out = getCacheFile(context, key);
        // -2 lets ffmpeg derive the other side from the aspect ratio as an even number; the longer
        // side becomes 320.
        String scale = landscape ? "scale=320:-2" : "scale=-2:320";
        String[] args;
        if (timeMs < 0L) {
            // -y overwrites an older image under the same key; -an drops the audio, so the first
            // picture stream gives the cover.
            args = new String[]{"-y", "-i", path, "-an", "-frames:v", "1", "-vf", scale, "-f", "image2", out.getAbsolutePath()};
        } else {
            // Half the length in seconds: 90000 ms gives "45.0". With -ss before -i, ffmpeg seeks
            // the input before decoding.
            String seconds = String.valueOf(timeMs / 2L / 1000.0);
            args = new String[]{"-y", "-ss", seconds, "-i", path, "-frames:v", "1", "-vf", scale, "-f", "image2",
                    out.getAbsolutePath()};
        }
        FFmpegSession session = FFmpegKit.executeWithArguments(args);
        // On failure any older file under key is left unread.
        if (!ReturnCode.isSuccess(session.getReturnCode())) {
            return null;
        }
        // Read back from disk, so the caller gets the same image that later loadCachedThumbnail
        // calls find.
        return loadCachedThumbnail(context, key);
    }
    // ---- File browser: executors, storage modes, folder loads and scans ----

    /** Folder listings, one at a time so a later request always lands last. */
    /** Guava's Preconditions.checkArgument with one %s value in the message. */
    public static void checkArgument(boolean expression, String template, long value) {
        // Every %s is replaced: ("bad size %s", 5) gives "bad size 5".
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }

    public static ExecutorService loadService;
    /** File work started from the browser (renames, copies, media scans). */
    public static ExecutorService taskService;
    /** Media look-ups the browser starts; shut down with the browser like the other two. */
    public static ExecutorService mediaService;

    /** The shared pool under the name the dialogs call it by. */
    public static ExecutorService executor() {
        return getExecutor();
    }

    /**
     * synchronized, so only one load executor is made; its single thread runs listings in request
     * order.
     */
    public static synchronized ExecutorService getLoadExecutor() {
        if (loadService == null) {
            loadService = Executors.newSingleThreadExecutor();
        }
        return loadService;
    }

    /**
     * Threads are made as tasks need them and reused while idle.
     */
    public static synchronized ExecutorService getTaskExecutor() {
        if (taskService == null) {
            taskService = Executors.newCachedThreadPool();
        }
        return taskService;
    }

    /**
     * The subtitle dialog offers the system file picker (ACTION_OPEN_DOCUMENT, API 19) besides its
     * own folder list, which scoped storage may keep from seeing downloaded subtitles.
     */
    public static boolean isSystemPickerAvailable() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * From Android 11 a removable volume is written through DocumentsContract document uris
     * (NotificationHelper); before it, through a DocumentFile tree (storage.MathUtils).
     */
    public static boolean useDocumentApi() {
        return isAtLeastR();
    }

    /** Android 10's scoped storage: other apps' media is changed through MediaStore. */
    public static boolean isScopedStorage() {
        return isAtLeastQ();
    }

    public static boolean usesScopedStorage() {
        return isScopedStorage();
    }

    /**
     * From Android 11 the start screen checks the media read permissions (READ_MEDIA_* from
     * API 33) instead of WRITE_EXTERNAL_STORAGE.
     */
    public static boolean needsAllFilesAccess() {
        return isAtLeastR();
    }

    /**
     * Shows path in the browser: the path tag changes at once (so a slower earlier load is
     * dropped by MediaTask 20), then FileListLoader2 lists it off the main thread. previous is the
     * folder left, or the action "tab", "click" or "back" on the home screen.
     */
    public static void openFolder(String path, String previous, FolderAdapter adapter) {
        // A null adapter or path leaves the screen unchanged.
        if (adapter == null || path == null) {
            return;
        }
        PhfmFolderActivity activity = adapter.activity;
        activity.infoText.setVisibility(android.view.View.GONE);
        activity.loadingBar.setVisibility(android.view.View.VISIBLE);
        // The tag is set before the load is queued, so the loader can compare its path with the
        // newest request.
        activity.storageScroll.setTag(path);
        getLoadExecutor().execute(new FileListLoader2(path, previous, adapter));
    }

    public static void navigateTo(String path, String previous, FolderAdapter adapter) {
        openFolder(path, previous, adapter);
    }

    /** The storage root lists the volumes, read again each time (a card or USB may come and go). */
    public static void loadRoot(String path, String previous, FolderAdapter adapter) {
        openFolder(path, previous, adapter);
    }

    /** Opens a folder a finished task points at, from any screen holding the browser adapter. */
    public static void loadFolder(String path, String previous, FolderAdapter adapter) {
        openFolder(path, previous, adapter);
    }

    /**
     * Takes rows off the list: items holds the FileItems (or Files) that were cut, moved or
     * deleted.
     */
    public static void removeItems(FolderAdapter adapter, ArrayList items) {
        // Items not found in the list are skipped.
        for (Object item : items) {
            // indexOf matches by equals; a File is then matched against each row's file, so every
            // adapter row must be a FileItem.
            int index = adapter.items.indexOf(item);
            if (index == -1 && item instanceof File) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (((FileItem) adapter.items.get(i)).file.equals(item)) {
                        index = i;
                        break;
                    }
                }
            }
            if (index != -1) {
                adapter.insertOrRemove(null, index);
            }
        }
        // One full refresh after all removals, not one per row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts cut rows back where they were (their position as marked), lowest first so each index
     * is right when it is used.
     */
    public static void restoreItems(FolderAdapter adapter, ArrayList items) {
        // A copy, so sorting leaves the caller's list alone; every item must be a FileItem.
        ArrayList<FileItem> sorted = new ArrayList<FileItem>(items);
        Collections.sort(sorted, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem a, FileItem b) {
                return Integer.compare(a.position, b.position);
            }
        });
        for (FileItem item : sorted) {
            int position = item.position;
            // A position past the current end becomes -1; a position equal to size is kept.
            if (position < 0 || position > adapter.items.size()) {
                position = -1;
            }
            // Cleared before inserting, so the item no longer carries its old mark.
            item.position = -1;
            adapter.insertOrRemove(item, position);
        }
        adapter.notifyDataSetChanged();
    }

    /** New rows (a created folder, pasted files) go to the top, where they are seen. */
    public static int getInsertPosition(PhfmFolderActivity activity) {
        // -1 when there is no adapter or it has no rows, else 0, the top.
        return activity.fileAdapter == null || activity.fileAdapter.items.isEmpty() ? -1 : 0;
    }

    public static int insertPosition(PhfmFolderActivity activity) {
        return getInsertPosition(activity);
    }

    /** A storage permission granted from inside the browser shows the folder again with access. */
    public static void onPermissionsResult(PhfmFolderActivity activity, int requestCode, String[] permissions, int[] results) {
        // One granted permission is enough; an empty results array does nothing.
        for (int result : results) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                String path = activity.getCurrentPath();
                if (path != null) {
                    // The current path is passed as previous because the same folder is shown
                    // again.
                    openFolder(path, path, activity.fileAdapter);
                }
                return;
            }
        }
    }

    /**
     * Walks folder: every file and sub-folder below it, parents before children. list, when
     * given, takes the entries that mode asks for (0 folders with folder itself first, 1 all
     * entries, 2 files). state, when given, counts files, folders and bytes, collects files into
     * its entries and decides on hidden names and sub-folders.
     */
    private static void walk(File folder, ArrayList list, ScanState state, int mode) {
        // listFiles gives null for an unreadable folder or a non-folder; such a folder adds
        // nothing.
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Without state, hidden names are kept.
            if (state != null && !state.showHidden && child.getName().startsWith(".")) {
                continue;
            }
            // Each folder is added before its content is walked, which keeps parents before
            // children.
            if (child.isDirectory()) {
                if (state != null) {
                    // Counted even when includeSubfolders keeps its content from being walked.
                    state.folderCount++;
                }
                if (list != null && mode != 2) {
                    list.add(child);
                }
                // Without state every sub-folder is walked; recursion depth follows folder depth.
                if (state == null || state.includeSubfolders) {
                    walk(child, list, state, mode);
                }
            } else {
                if (state != null) {
                    state.fileCount++;
                    // length() gives 0 for a file it cannot read.
                    state.totalSize += child.length();
                    if (state.entries != null) {
                        state.entries.add(child);
                    }
                }
                if (list != null && mode != 0) {
                    list.add(child);
                }
            }
        }
    }

    /** folder and every folder below it, parents first (delete reverses it). */
    public static void collectFolders(File folder, ArrayList list, ScanState state) {
        if (list != null) {
            // folder itself goes first but is not counted in state.
            list.add(folder);
        }
        walk(folder, list, state, 0);
    }

    /** Every file and folder below folder, parents first, for a copy or move of its content. */
    public static void scanFolder(File folder, ArrayList list, ScanState state) {
        walk(folder, list, state, 1);
    }

    /** Every file below folder. */
    public static void collectFiles(File folder, ArrayList list, ScanState state) {
        walk(folder, list, state, 2);
    }
    /**
     * Files of a media kind (1 video, 2 audio, 3 image) were added, moved or removed. Videos feed
     * the home lists, so the home screen reads MediaStore again when it comes back.
     */
    public static void notifyMediaChanged(PhfmFolderActivity activity, int kind) {
        // Only videos set the flag; kinds 2 and 3 change nothing.
        if (kind == 1) {
            PhfmFolderActivity.pendingRefresh = true;
        }
    }

    /** A message with one action button; the button runs task (an app.player.ActionTask). */
    public static void showActionDialog(Context context, String title, String message, String button,
            final java.util.concurrent.Callable task) {
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        try {
                            // Any exception from task is swallowed; pressing the button also
                            // closes the dialog.
                            task.call();
                        } catch (Exception e) {
                            // the action could not start; the dialog just closes
                        }
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    /** Room's DBUtil.query: runs the bound query on the database, without cancellation. */
    public static android.database.Cursor query(db.Database database, db.BoundQuery query) {
        // false: Room does not copy the cursor into memory first; the caller must close it.
        return androidx.room.util.DBUtil.query(database, query.query, false, null);
    }
}
