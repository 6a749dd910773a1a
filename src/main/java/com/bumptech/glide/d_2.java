package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.StreamInformation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Formatter;
import java.util.List;

import org.json.JSONObject;

import app.player.VideoMeta;
import app.common.RequestInfo;
import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;
import app.filebrowser.FolderModel;
import app.media.FutureUtil;
import app.media.task.CacheFileUtil;
import app.media.task.MediaTask;
import app.player.SubtitleCue;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import prefs.PrefsUtil;

/**
 * Not Glide: the shrinker put the app's converter statics under this name. The fields hold the
 * converter values of the remote config (MediaTask case 5 sets them, MainActivity resets some);
 * the methods probe media through ffprobe, grab frames with ffmpeg and format times.
 */
public final class d_2 {

    /** refresh_media_on_resume. */
    public static boolean o;
    /** ffmpeg_extra_cmd1: arguments put before everything else. */
    public static String[] p;
    /** ffmpeg_extra_cmd2: arguments put just before the output path. */
    public static String[] q;
    /** ffmpeg_profile: add "-profile:v baseline -level 3.0". */
    public static boolean r;
    /** ffmpeg_vsync: the -vsync value, or null for none. */
    public static String s;
    /** ffmpeg_codec_copy_audio: AAC audio may be stream-copied. */
    public static boolean t;
    /** ffmpeg_trim_exception (ms): a selection this close to the full length still counts as whole. */
    public static int u = 1000;

    private d_2() {
    }

    /** Preconditions.checkState. */
    public static void D(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    /** ffprobe's "duration" text (seconds) in ms; -1 when it does not parse. */
    public static long u(String seconds) {
        try {
            // Rounds, not truncates: "12.3456" gives 12346 ms.
            return Math.round(Double.parseDouble(seconds) * 1000.0);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /** "HH:MM:SS.mmm", the time form ffmpeg takes for -ss, -to and frame grabs. */
    public static String v(StringBuilder builder, Formatter formatter, long ms) {
        // Negative times clamp to zero, so ffmpeg never gets a leading minus.
        if (ms < 0L) {
            ms = 0L;
        }
        // The formatter writes into builder, so clearing it first keeps earlier results out.
        builder.setLength(0);
        long seconds = ms / 1000L;
        // For example, 3723456 ms gives "01:02:03.456". Hours are not wrapped at 24.
        return formatter.format("%02d:%02d:%02d.%03d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L, ms % 1000L)
                .toString();
    }

    /** Time as shown to the user: "M:SS" or "H:MM:SS". */
    public static String Q(StringBuilder builder, Formatter formatter, long ms) {
        if (ms < 0L) {
            ms = 0L;
        }
        builder.setLength(0);
        // Rounds to the nearest second: 59500 ms gives "01:00" and 59499 ms gives "00:59". 3723456
        // ms gives "1:02:03".
        long seconds = (ms + 500L) / 1000L;
        long hours = seconds / 3600L;
        if (hours > 0L) {
            return formatter.format("%d:%02d:%02d", hours, (seconds / 60L) % 60L, seconds % 60L).toString();
        }
        return formatter.format("%02d:%02d", seconds / 60L, seconds % 60L).toString();
    }

    /** A path ffmpeg can open for a "file:" or content uri. */
    private static String pathOf(Context context, String uriText) {
        Uri uri = Uri.parse(uriText);
        // A "file:" uri or a scheme-less path is used directly. Any other scheme goes through
        // FFmpegKit's SAF read parameter.
        if (uriText.startsWith("file:") || uri.getScheme() == null) {
            return uri.getPath();
        }
        return FFmpegKitConfig.getSafParameterForRead(context, uri);
    }

    /** Duration (ms), width and height from ffprobe; a value it cannot read stays -1. */
    public static VideoMeta i(Context context, String uriText) {
        VideoMeta meta = new VideoMeta();
        String path = pathOf(context, uriText);
        // FFprobeKit.getMediaInformation blocks until ffprobe ends, so keep callers off the main
        // thread.
        MediaInformation info = path == null ? null : FFprobeKit.getMediaInformation(path).getMediaInformation();
        if (info == null) {
            return meta;
        }
        JSONObject format = info.getAllProperties().optJSONObject("format");
        // The container duration wins. A stream's duration is used only when the container has
        // none.
        if (format != null && format.has("duration")) {
            meta.durationMs = u(format.optString("duration"));
        }
        JSONObject tags = format == null ? null : format.optJSONObject("tags");
        if (tags != null) {
            meta.title = tags.optString("title", null);
            meta.artist = tags.optString("artist", null);
            meta.album = tags.optString("album", null);
        }
        List streams = info.getStreams();
        for (int i = 0; i < streams.size(); i++) {
            StreamInformation stream = (StreamInformation) streams.get(i);
            // The first video stream with a readable width sets the size. If its width is missing,
            // width stays -1 and the next video stream is tried.
            if ("video".equals(stream.getStringProperty("codec_type")) && meta.width == -1) {
                meta.width = stream.getAllProperties().optInt("width", -1);
                meta.height = stream.getAllProperties().optInt("height", -1);
                if (meta.durationMs == -1L && stream.getStringProperty("duration") != null) {
                    meta.durationMs = u(stream.getStringProperty("duration"));
                }
            }
        }
        if (meta.durationMs >= 0) {
            // Truncated, not rounded: 59999 ms gives "00:00:59". An unknown duration leaves
            // duration unset.
            long seconds = meta.durationMs / 1000;
            meta.duration = String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return meta;
    }

    /** The first video stream's rotation in degrees (0, 90, 180, 270) as text, or null. */
    public static String j(Context context, Uri uri) {
        String path = pathOf(context, uri.toString());
        MediaInformation info = path == null ? null : FFprobeKit.getMediaInformation(path).getMediaInformation();
        if (info == null) {
            return null;
        }
        List streams = info.getStreams();
        for (int i = 0; i < streams.size(); i++) {
            StreamInformation stream = (StreamInformation) streams.get(i);
            if (!"video".equals(stream.getStringProperty("codec_type"))) {
                continue;
            }
            JSONObject tags = stream.getAllProperties().optJSONObject("tags");
            if (tags != null && tags.has("rotate")) {
                // Normalized to 0..359 even for negative tags: -90 gives 270.
                return String.valueOf(((tags.optInt("rotate") % 360) + 360) % 360);
            }
            org.json.JSONArray sideData = stream.getAllProperties().optJSONArray("side_data_list");
            for (int k = 0; sideData != null && k < sideData.length(); k++) {
                JSONObject item = sideData.optJSONObject(k);
                // A side-data rotation of -90 gives "90", and one of 90 gives "270".
                if (item != null && item.has("rotation")) {
                    // Display-matrix rotation is counter-clockwise; the tag form is clockwise.
                    return String.valueOf(((-item.optInt("rotation") % 360) + 360) % 360);
                }
            }
            // Only the first video stream is looked at. Without either tag it counts as unrotated.
            return "0";
        }
        // null only when the file has no video stream.
        return null;
    }

    /** Screen size in pixels, {width, height}. */
    public static int[] k(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // These are the sizes for the current orientation, so they swap when the screen rotates.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Grabs the frame at time ("HH:MM:SS.mmm") into out as a JPEG whose longer side (the width when
     * isWidth) is max pixels; true when ffmpeg wrote it.
     */
    public static boolean g(Context context, String uriText, int max, boolean isWidth, String time, String out) {
        String path = pathOf(context, uriText);
        if (path == null) {
            return false;
        }
        // -2 keeps the aspect ratio with an even size. For example, 1920x1080 with max 320 and
        // isWidth gives 320x180.
        String scale = isWidth ? "scale=" + max + ":-2" : "scale=-2:" + max;
        // -ss before -i seeks the input instead of decoding from the start. -y overwrites an
        // earlier file at out.
        FFmpegSession session = FFmpegKit.executeWithArguments(new String[]{"-y", "-ss", time, "-i", path,
                "-frames:v", "1", "-vf", scale, "-q:v", "4", out});
        // A success code without the file still counts as failure.
        return ReturnCode.isSuccess(session.getReturnCode()) && new File(out).exists();
    }
    // ---- The browser's home screen: storage permission and the MediaStore lists ----

    /** Storage permission before Android 11: WRITE_EXTERNAL_STORAGE. */
    public static boolean n(android.app.Activity activity) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /**
     * Storage permission from Android 11: the three READ_MEDIA_* permissions from API 33, before
     * that the storage group's read permission (granted with the WRITE_EXTERNAL_STORAGE request of
     * the splash button).
     */
    public static boolean o(android.app.Activity activity) {
        // Below API 33, the read permission alone decides. From 33, one denied media permission is
        // enough to fail.
        if (Build.VERSION.SDK_INT < 33) {
            return ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0;
        }
        String[] permissions = {"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO"};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The browser path of a home choice: "All Videos", "Video Folders", or for a folder opened
     * in the Video Folders tab (stored as its real path) "Video Folders/name".
     */
    public static String l(String which) {
        if ("All Videos".equals(which)) {
            return "All Videos";
        }
        // A never-stored (null) choice falls back to the Video Folders tab.
        if (which == null || "Video Folders".equals(which)) {
            return "Video Folders";
        }
        // Only the last name is kept: "/sdcard/Movies" gives "Video Folders/Movies".
        return "Video Folders/" + new File(which).getName();
    }

    /** The stored home choice (sp_home_which): a tab name or the opened folder's path. */
    public static String m(Context context) {
        return PrefsUtil.stringPref(context, "sp_home_which", null);
    }

    /**
     * Reads MediaStore's videos into out, one SubtitleCue per row (startMs id, text path,
     * modified ms, duration ms, size), and drops the lists built from the previous read.
     */
    public static void p(PhfmFolderActivity activity, ArrayList out) {
        FolderModel state = activity.homeState;
        // Cleared first, so no tab keeps showing lists built from the previous read.
        state.homeLists.videos = null;
        state.homeLists.folders = null;
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
            // A null cursor skips the loop and leaves out as it was passed.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a path are skipped because all later grouping keys on the path.
                if (path == null) {
                    continue;
                }
                SubtitleCue entry = new SubtitleCue();
                // startMs carries the MediaStore id here, not a time; rowsOf copies it to mediaId.
                entry.startMs = cursor.getLong(0);
                entry.text = path;
                // DATE_MODIFIED is in seconds since the epoch, so it is scaled to ms.
                entry.modified = cursor.getLong(2) * 1000L;
                entry.duration = cursor.getLong(3);
                entry.size = cursor.getLong(4);
                out.add(entry);
            }
        } catch (RuntimeException e) {
            // No media provider, or its rows cannot be read: the home lists stay empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** One row per video file from the last MediaStore read, sorted by order (-1 keeps it). */
    private static ArrayList rowsOf(PhfmFolderActivity activity, ArrayList entries, int order) {
        ArrayList items = new ArrayList();
        if (entries != null) {
            for (SubtitleCue entry : (ArrayList<SubtitleCue>) entries) {
                File file = new File(entry.text);
                // Dot-named files are left out unless showHiddenPref is non-zero.
                if (PhfmFolderActivity.showHiddenPref == 0 && file.getName().startsWith(".")) {
                    continue;
                }
                FileItem item = FutureUtil.createItemFromEntry(activity, entry, file, file.getName());
                item.mediaId = entry.startMs;
                items.add(item);
            }
        }
        // With -1, MediaStore's row order is kept.
        if (order != -1) {
            FutureUtil.sortFiles(items, order);
        }
        return items;
    }

    /** The All Videos tab: every video. */
    public static void t(PhfmFolderActivity activity, int order) {
        FolderModel state = activity.homeState;
        state.homeLists.videos = rowsOf(activity, state.scanResults, order);
    }

    /**
     * The Video Folders tab: the folders holding videos, each with its rows in mFileMap under the
     * lowercased path; a folder's date is that of its newest video.
     */
    public static void r(PhfmFolderActivity activity, int order) {
        FolderModel state = activity.homeState;
        HashMap map = new HashMap();
        ArrayList folders = new ArrayList();
        HashMap newest = new HashMap();
        if (state.scanResults != null) {
            for (SubtitleCue entry : (ArrayList<SubtitleCue>) state.scanResults) {
                File parent = new File(entry.text).getParentFile();
                if (parent == null) {
                    continue;
                }
                // Keyed lowercased, so paths differing only in case share one folder row. The
                // first parent seen names it.
                String key = parent.getAbsolutePath().toLowerCase();
                ArrayList rows = (ArrayList) map.get(key);
                if (rows == null) {
                    rows = new ArrayList();
                    map.put(key, rows);
                    folders.add(parent);
                    SubtitleCue folderEntry = new SubtitleCue();
                    newest.put(key, folderEntry);
                }
                rows.add(entry);
                SubtitleCue folderEntry = (SubtitleCue) newest.get(key);
                // Raises the folder's date to that of its newest video seen so far.
                folderEntry.modified = Math.max(folderEntry.modified, entry.modified);
            }
        }
        // Replaced whole, so s() afterwards sees only this read's folders.
        state.mFileMap = map;
        ArrayList items = new ArrayList();
        for (File folder : (ArrayList<File>) folders) {
            SubtitleCue folderEntry = (SubtitleCue) newest.get(folder.getAbsolutePath().toLowerCase());
            items.add(FutureUtil.createItemFromEntry(activity, folderEntry, folder, folder.getName()));
        }
        if (order != -1) {
            FutureUtil.sortFiles(items, order);
        }
        state.homeLists.folders = items;
    }

    /** An opened folder of the Video Folders tab: its videos (folder is its real path). */
    public static void s(PhfmFolderActivity activity, String folder, int order) {
        FolderModel state = activity.homeState;
        // Without a map or a stored folder, homeLists.folders keeps the folder list r() built.
        if (folder == null || state.mFileMap == null) {
            return;
        }
        // Looked up lowercased, as r() keyed it. An unknown folder gives an empty list because
        // rowsOf accepts null.
        state.homeLists.folders = rowsOf(activity, (ArrayList) state.mFileMap.get(folder.toLowerCase()), order);
    }

    /**
     * Reads MediaStore again and shows the current home tab from it (after a refresh, a delete,
     * a rename). keepPosition false scrolls back to the top.
     */
    public static void q(final PhfmFolderActivity activity, final int order, final boolean keepPosition) {
        final FolderAdapter adapter = activity.fileAdapter;
        final String path = activity.getCurrentPath();
        // Nothing to refresh before the browser and home state exist.
        if (adapter == null || path == null || activity.homeState == null) {
            return;
        }
        // The MediaStore read runs on the load executor. Results reach the views only through the
        // post below, on the main thread.
        CacheFileUtil.getLoadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A new list is assigned before the read, so the tab builders below use only this
                // scan.
                p(activity, activity.homeState.scanResults = new ArrayList());
                ArrayList items;
                if ("All Videos".equals(path)) {
                    t(activity, order);
                    items = activity.homeState.homeLists.videos;
                } else {
                    r(activity, order);
                    // Any other path is an opened folder. Its videos replace the folder list,
                    // found through the path stored in sp_home_which.
                    if (!"Video Folders".equals(path)) {
                        s(activity, m(activity), order);
                    }
                    items = activity.homeState.homeLists.folders;
                }
                // keepPosition false passes 0, which scrolls to the top; -1 keeps the current
                // position.
                activity.loadingBar.post(new MediaTask(items, new RequestInfo(adapter, path, keepPosition ? -1 : 0), 19));
            }
        });
    }

    // ---- Player: media3 Assertions, the movie hash of the subtitle search, a message box ----

    /** media3 Assertions.checkArgument(expression). */
    public static void A(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    /** media3 Assertions.checkNotNull(reference, message). */
    public static <T> T C(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    /** media3 Assertions.checkNotNull(reference). */
    public static <T> T E(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    /** A message box with an OK button. */
    public static void c(Context context, String title, String message) {
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    /**
     * The OpenSubtitles movie hash of a file: its size plus the sums of the first and the last
     * 64 KiB read as little-endian 64-bit words, as 16 hex digits.
     */
    public static String I(File file) throws java.io.IOException {
        java.io.FileInputStream in = new java.io.FileInputStream(file);
        try {
            return J(in, file.length());
        } finally {
            // Closed even when hashing throws.
            in.close();
        }
    }

    /** The movie hash of a stream of byteLength bytes, read from its start. */
    public static String J(java.io.FileInputStream in, long byteLength) throws java.io.IOException {
        final int chunk = 65536;
        java.nio.channels.FileChannel channel = in.getChannel();
        // A byteLength of 0 or less means the channel's own size is used.
        long size = byteLength > 0 ? byteLength : channel.size();
        // Under 64 KiB, head and tail cover the same bytes and are both counted.
        long head = hashChunk(channel, 0, (int) Math.min(chunk, size));
        long tail = hashChunk(channel, Math.max(0, size - chunk), (int) Math.min(chunk, size));
        // The sum wraps modulo 2^64 by long overflow. %016x prints it as 16 unsigned hex digits
        // with leading zeros.
        return String.format("%016x", size + head + tail);
    }

    private static long hashChunk(java.nio.channels.FileChannel channel, long position, int length) throws java.io.IOException {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Positional reads repeat until the buffer is full or the file ends; the channel's
        // position is not moved.
        while (buffer.hasRemaining() && channel.read(buffer, position + buffer.position()) > 0) {
        }
        buffer.flip();
        long sum = 0;
        while (buffer.remaining() >= 8) sum += buffer.getLong();
        return sum;
    }
    // ---- The browser's writes through a granted document tree (storage.MathUtils) ----

    /** The document uri of file inside the granted tree (its volume id plus the relative path). */
    public static Uri h(Uri treeUri, File file) {
        String path = file.getAbsolutePath();
        // A path under no known volume root has no document in the tree.
        String root = storage.MathUtils.rootOf(path);
        if (root == null) {
            return null;
        }
        // The +1 skips the separator after the root. The root itself maps to an empty relative
        // path.
        String relative = path.length() > root.length() ? path.substring(root.length() + 1) : "";
        return DocumentsContract.buildDocumentUriUsingTree(treeUri, storage.MathUtils.volumeId(root) + ":" + relative);
    }

    /**
     * Copies source into folder as name through the tree (targetUri, the folder's document uri,
     * may be given); an error text, or null when it worked.
     */
    public static String d(Context context, File source, File folder, Uri treeUri, Uri targetUri, String name) {
        if (!folder.exists()) {
            return "Target Folder Not Found";
        }
        // A given targetUri skips the path mapping.
        Uri parent = targetUri != null ? targetUri : h(treeUri, folder);
        String mime = FutureUtil.getMimeType(name);
        java.io.InputStream in = null;
        java.io.OutputStream out = null;
        try {
            // An unknown type is created as application/octet-stream.
            Uri created = parent == null ? null : DocumentsContract.createDocument(context.getContentResolver(), parent,
                    mime != null ? mime : "application/octet-stream", name);
            if (created == null) {
                return "Copy Failed";
            }
            in = new java.io.FileInputStream(source);
            out = context.getContentResolver().openOutputStream(created);
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return null;
        } catch (Exception e) {
            // Any failure reads as lack of space when free space is below the source size, else as
            // a plain copy failure.
            return folder.getUsableSpace() < source.length() ? "Insufficient Storage" : "Copy Failed";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /** Creates folder name in parent through the tree; an error text, or null when it worked. */
    public static String e(Context context, File parent, Uri treeUri, String name) {
        if (!parent.exists()) {
            return "Folder not found";
        }
        try {
            Uri parentUri = h(treeUri, parent);
            // A null uri, a null created document and an exception all give the same error text.
            if (parentUri != null && DocumentsContract.createDocument(context.getContentResolver(), parentUri,
                    DocumentsContract.Document.MIME_TYPE_DIR, name) != null) {
                return null;
            }
        } catch (Exception e) {
            // falls through to the error
        }
        return "Folder creation failed";
    }

    /** Deletes file (or an empty folder) through the tree; an error text, or null when it worked. */
    public static String f(Context context, File file, Uri treeUri) {
        try {
            Uri uri = h(treeUri, file);
            // A false result or an exception both end in the error text.
            if (uri != null && DocumentsContract.deleteDocument(context.getContentResolver(), uri)) {
                return null;
            }
        } catch (Exception e) {
            // falls through to the error
        }
        return "Delete Failed";
    }

    /**
     * media3's OpusUtil packet duration in microseconds, from an Opus packet's TOC byte (and the
     * frame-count byte that follows it in code 3 packets).
     */
    public static long q0(byte packetByte0, byte packetByte1) {
        // Only two bytes are passed: the TOC byte and, for code 3 packets, the frame count.
        return androidx.media3.extractor.OpusUtil.getPacketDurationUs(new byte[]{packetByte0, packetByte1});
    }
}
