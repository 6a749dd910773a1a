package storage;

import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

import app.storage.StorageRoots;
import prefs.PrefsUtil;

/**
 * Write access to storage volumes. Where a volume (an SD card, a USB drive) cannot be written
 * with java.io.File, the user grants the volume's document tree, or a folder in it, once through
 * the system picker (request 42); the grant is kept as a persisted uri permission and remembered
 * under the folder's path.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** path is dir or lies below it; storage paths are compared without case. */
    public static boolean isInside(String path, String dir) {
        // A null on either side never matches.
        if (path == null || dir == null) {
            return false;
        }
        String p = path.toLowerCase();
        String d = dir.toLowerCase();
        // A slash is added after dir, so /storage/abcd does not match /storage/abcd-1/x. A dir
        // that already ends in / is used as it is.
        return p.equals(d) || p.startsWith(d.endsWith("/") ? d : d + "/");
    }

    /** java.io.File may write here (the folder, or the nearest existing parent). */
    public static boolean hasWriteAccess(String path) {
        File file = path == null ? null : new File(path);
        // A file not yet created is judged by its nearest existing folder. For example,
        // /a/b/new.mp4 checks /a/b when that folder exists.
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        // This is false when path is null or no parent folder exists.
        return file != null && file.canWrite();
    }

    /** The volume root path holds, or null. */
    public static String rootOf(String path) {
        String best = null;
        for (String root : StorageRoots.roots) {
            // The longest matching root wins, so a volume mounted below another root is picked
            // over the outer one.
            if (isInside(path, root) && (best == null || root.length() > best.length())) {
                best = root;
            }
        }
        return best;
    }

    /** The document-tree volume id of a root: "primary" for the phone storage, else its name. */
    public static String volumeId(String root) {
        // Tree document ids name the phone storage as primary, as in primary:Movies.
        if (root.equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            return "primary";
        }
        // Other volumes go by their last path segment, so /storage/ABCD-1234 gives ABCD-1234.
        return new File(root).getName();
    }

    /**
     * The granted tree uri of the nearest folder holding path, up to its volume's root. Without a
     * grant it returns null, and unless silent
     * first explains and opens the system folder picker (request 42; the answer arrives in
     * saveTreeUri), so the user can run the action again once access is given.
     */
    public static Uri requestTreeUri(final Activity activity, String path, boolean silent, boolean unused) {
        final String root = rootOf(path);
        if (root == null) {
            return null;
        }
        // The path is rebuilt on root so the prefix has root's spelling, matching the keys
        // saveTreeUri writes. Then it walks up one segment at a time: /storage/X/a/b, then
        // /storage/X/a, then /storage/X.
        for (String dir = root + path.substring(root.length()); ; dir = dir.substring(0, dir.lastIndexOf('/'))) {
            // The key must match the one saveTreeUri stores: tree_uri_ followed by the folder
            // path.
            String saved = PrefsUtil.stringPref(activity, "tree_uri_" + dir, null);
            if (saved != null) {
                Uri uri = Uri.parse(saved);
                // A saved uri counts only while its persisted write grant still exists, since the
                // user can revoke it in system settings.
                for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
                    if (permission.getUri().equals(uri) && permission.isWritePermission()) {
                        return uri;
                    }
                }
            }
            // This test comes after the root's own key has been checked, so the root is tried
            // before giving up.
            if (dir.length() <= root.length()) {
                break;
            }
        }
        // Silent callers only probe for a grant, and no dialog is shown.
        if (!silent) {
            new android.app.AlertDialog.Builder(activity).setTitle("Storage Access")
                    .setMessage("Please choose the root folder of " + root + " and allow access, then try again.")
                    .setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            // The activity must hand the result of request 42 to saveTreeUri, or
                            // the grant is never kept.
                            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 42);
                        }
                    }).setNegativeButton("Cancel", null).show();
        }
        // This is still null after the dialog, because the picker answers later and the caller's
        // action has to be run again.
        return null;
    }

    /** The picker's answer: the tree is kept (persisted permission) for the folder picked. */
    public static void saveTreeUri(Activity activity, Intent data) {
        Uri uri = data == null ? null : data.getData();
        // The picker was cancelled or returned no uri, so nothing is kept.
        if (uri == null) {
            return;
        }
        String docId = DocumentsContract.getTreeDocumentId(uri);
        // Tree ids have the form volume:folder. With no colon, the whole id is the volume and the
        // grant is for its root.
        int colon = docId.indexOf(':');
        String volume = colon == -1 ? docId : docId.substring(0, colon);
        for (String root : StorageRoots.roots) {
            // Only a tree on a known volume is kept. Others are dropped without taking the
            // permission.
            if (volumeId(root).equalsIgnoreCase(volume)) {
                // Persisting keeps the grant across restarts of the app, where a plain result
                // grant would be lost.
                activity.getContentResolver().takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                String folder = colon == -1 ? "" : docId.substring(colon + 1);
                // For example, primary:Movies with root /storage/emulated/0 is stored as
                // tree_uri_/storage/emulated/0/Movies.
                PrefsUtil.stringPref(activity, "tree_uri_" + root + (folder.isEmpty() ? "" : "/" + folder), uri.toString());
                return;
            }
        }
    }
}
