// Stand-in for Android's media provider (authority "media", the MediaProvider behind
// android.provider.MediaStore), which Robolectric does not have. It answers the app's MediaStore
// calls from the real files under the emulated external storage
// (Environment.getExternalStorageDirectory()), read again at each call, so what the app lists is
// what is on disk:
//   query  content://media/<volume>/{video,audio,images}/media      every file of that kind
//          content://media/<volume>/{video,audio,images}/media/ID   that one file
//          projection null (all columns) or any of COLUMNS; selection and sort order null, as the
//          app passes them (rows come in _id order, as MediaProvider's default).
//   update an item's _display_name: renames the file in its folder (the app's rename), 1 or 0 rows.
//   delete an item: deletes the file, 1 or 0 rows.
//   call   "create_write_request", "create_delete_request" (MediaStore.createWriteRequest,
//          createDeleteRequest): the PendingIntent (under "result") of the consent screen, an
//          activity intent whose action is the method and whose extras hold the request's
//          "clip_data" (the item uris), as MediaProvider gives it. Robolectric has no such screen:
//          a run or test answers that intent RESULT_OK or RESULT_CANCELED as the user would,
//          doing on OK what the system's screen does for a delete request (the items' delete here).
// Indexing follows MediaProvider's rules: names starting with '.' and folders holding .nomedia
// are not media, Android/data and Android/obb are not scanned; the kind comes from the extension.
// _id is given on first sight and kept for the provider's life. duration (ms), width and height
// come from Debian's ffprobe, only when asked for. Register it in a test or the start with
// Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
package mediastore;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    /** Every column this stand-in answers; a null projection gets them all. */
    public static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "mime_type", "title",
            "date_added", "date_modified", "relative_path", "bucket_id", "bucket_display_name", "volume_name",
            "duration", "width", "height"};

    /** Ids given so far, by absolute path. */
    private final Map<String, Long> ids = new HashMap<>();
    private long nextId = 1;
    /** ffprobe results by path + size + modified time: {duration ms, width, height}, null for unknown. */
    private final Map<String, Long[]> probed = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // MediaProvider filters and orders rows by SQL here; this stub refuses any selection or
        // sort order instead of applying it.
        if (selection != null || sortOrder != null) {
            throw new IllegalArgumentException("selection and sort order are not served: " + selection + " " + sortOrder);
        }
        String[] columns = projection == null ? COLUMNS : projection;
        for (String column : columns) {
            if (!Arrays.asList(COLUMNS).contains(column)) {
                throw new IllegalArgumentException("no such column: " + column);
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : filesOf(uri)) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = valueOf(file, columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // MediaProvider updates any writable column. This stub takes only a lone _display_name and
        // throws on any other values.
        if (selection != null || values.size() != 1 || !values.containsKey("_display_name")) {
            throw new IllegalArgumentException("only an item's _display_name is updated: " + values);
        }
        if (uri.getPathSegments().size() != 4) {
            return 0;
        }
        List<File> files = filesOf(uri);
        if (files.size() != 1) {
            return 0;
        }
        File file = files.get(0);
        File renamed = new File(file.getParentFile(), values.getAsString("_display_name"));
        if (renamed.exists() || !file.renameTo(renamed)) {
            return 0;
        }
        ids.put(renamed.getAbsolutePath(), ids.remove(file.getAbsolutePath()));
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        String kind = kindOf(uri);
        if (kind == null) {
            return null;
        }
        if (uri.getPathSegments().size() == 3) {
            return "vnd.android.cursor.dir/" + ("images".equals(kind) ? "image" : kind);
        }
        List<File> files = filesOf(uri);
        return files.isEmpty() ? null : mimeTypeOf(files.get(0).getName());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // MediaProvider creates a row here; this stub always throws, so new files appear only by
        // being on disk.
        throw new UnsupportedOperationException("insert is not served: " + uri);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // MediaProvider also deletes whole collections by selection; here only a single item uri
        // without selection is accepted, else it throws.
        if (selection != null || uri.getPathSegments().size() != 4) {
            throw new IllegalArgumentException("only an item is deleted: " + uri + " " + selection);
        }
        List<File> files = filesOf(uri);
        if (files.size() != 1 || !files.get(0).delete()) {
            return 0;
        }
        ids.remove(files.get(0).getAbsolutePath());
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    /** MediaStore's write and delete requests: the consent screen's PendingIntent. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_write_request".equals(method) && !"create_delete_request".equals(method)) {
            throw new UnsupportedOperationException("call is not served: " + method);
        }
        Intent consent = new Intent(method).putExtras(extras);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** "video", "audio" or "images" for content://media/VOLUME/KIND/media[/ID], else null. */
    private static String kindOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if ((segments.size() != 3 && segments.size() != 4) || !"media".equals(segments.get(2))
                || !segments.get(0).startsWith("external")) {
            return null;
        }
        String kind = segments.get(1);
        return "video".equals(kind) || "audio".equals(kind) || "images".equals(kind) ? kind : null;
    }

    /** The files the uri names, in _id order: a whole collection or its one item (if still there). */
    private List<File> filesOf(Uri uri) {
        String kind = kindOf(uri);
        if (kind == null) {
            throw new IllegalArgumentException("unknown uri: " + uri);
        }
        ArrayList<File> found = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), found);
        String wanted = "images".equals(kind) ? "image/" : kind + "/";
        Long onlyId = uri.getPathSegments().size() == 4 ? Long.valueOf(uri.getLastPathSegment()) : null;
        ArrayList<File> files = new ArrayList<>();
        for (File file : found) {
            String mimeType = mimeTypeOf(file.getName());
            Long id = ids.get(file.getAbsolutePath());
            if (mimeType != null && mimeType.startsWith(wanted) && (onlyId == null || onlyId.equals(id))) {
                files.add(file);
            }
        }
        files.sort((a, b) -> Long.compare(ids.get(a.getAbsolutePath()), ids.get(b.getAbsolutePath())));
        return files;
    }

    /** Collects the media files under folder (names sorted), giving new ones their _id. */
    private void scan(File folder, ArrayList<File> out) {
        File root = Environment.getExternalStorageDirectory();
        if (new File(folder, ".nomedia").exists() || folder.equals(new File(root, "Android/data"))
                || folder.equals(new File(root, "Android/obb"))) {
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                scan(child, out);
            } else if (mimeTypeOf(child.getName()) != null) {
                if (!ids.containsKey(child.getAbsolutePath())) {
                    ids.put(child.getAbsolutePath(), nextId++);
                }
                out.add(child);
            }
        }
    }

    private Object valueOf(File file, String column) {
        String name = file.getName();
        File parent = file.getParentFile();
        switch (column) {
            case "_id":
                return ids.get(file.getAbsolutePath());
            case "_data":
                return file.getAbsolutePath();
            case "_display_name":
                return name;
            case "_size":
                return file.length();
            case "mime_type":
                return mimeTypeOf(name);
            case "title":
                return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
            case "date_added":
            // MediaProvider stores when it indexed the file as date_added; here both dates are the
            // file's modified time, in seconds.
            case "date_modified":
                return file.lastModified() / 1000L;
            case "relative_path":
                String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String parentPath = parent.getAbsolutePath();
                return parentPath.length() > rootPath.length() ? parentPath.substring(rootPath.length() + 1) + "/" : "";
            case "bucket_id":
                return (long) parent.getAbsolutePath().toLowerCase().hashCode();
            case "bucket_display_name":
                return parent.getName();
            case "volume_name":
                // Fixed value: every uri is served from primary storage whatever volume it names,
                // unlike MediaProvider's separate per-volume lists.
                return "external_primary";
            case "duration":
                return probe(file)[0];
            case "width":
                return probe(file)[1];
            case "height":
                return probe(file)[2];
            default:
                throw new IllegalArgumentException("no such column: " + column);
        }
    }

    /** {duration ms, width, height} from ffprobe; a value it cannot tell is null. */
    private Long[] probe(File file) {
        String key = file.getAbsolutePath() + "|" + file.length() + "|" + file.lastModified();
        Long[] result = probed.get(key);
        if (result != null) {
            return result;
        }
        result = new Long[3];
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "quiet", "-select_streams", "v:0",
                    "-show_entries", "format=duration:stream=width,height", "-of", "default=nw=1",
                    file.getAbsolutePath()).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int equals = line.indexOf('=');
                if (equals < 0) {
                    continue;
                }
                String value = line.substring(equals + 1).trim();
                try {
                    if (line.startsWith("duration=")) {
                        result[0] = Math.round(Double.parseDouble(value) * 1000.0);
                    } else if (line.startsWith("width=")) {
                        result[1] = Long.valueOf(value);
                    } else if (line.startsWith("height=")) {
                        result[2] = Long.valueOf(value);
                    }
                } catch (NumberFormatException e) {
                    // "N/A": unknown, stays null.
                }
            }
            process.waitFor();
        } catch (java.io.IOException e) {
            return result;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return result;
        }
        probed.put(key, result);
        return result;
    }

    /** MediaProvider's kind of a file name, by its extension; null when it is not media. */
    static String mimeTypeOf(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        switch (name.substring(dot + 1).toLowerCase()) {
            case "mp4": return "video/mp4";
            case "m4v": return "video/x-m4v";
            case "3gp": case "3gpp": return "video/3gpp";
            case "3g2": return "video/3gpp2";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/avi";
            case "mov": return "video/quicktime";
            case "ts": return "video/mp2ts";
            case "mpg": case "mpeg": return "video/mpeg";
            case "wmv": return "video/x-ms-wmv";
            case "flv": return "video/x-flv";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "aac": return "audio/aac";
            case "wav": return "audio/x-wav";
            case "ogg": case "oga": return "audio/ogg";
            case "opus": return "audio/ogg";
            case "flac": return "audio/flac";
            case "amr": return "audio/amr";
            case "wma": return "audio/x-ms-wma";
            case "mid": case "midi": return "audio/midi";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/x-ms-bmp";
            case "heic": return "image/heic";
            case "heif": return "image/heif";
            default: return null;
        }
    }
}
