package storage;

import java.io.File;

/**
 * Path checks of the save-folder picker (BackKeyListener): a restricted folder is one the app
 * cannot list, such as /storage/emulated above the user's own storage.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static boolean isRestricted(String path) {
        File file = new File(path);
        // listFiles also returns null for a plain file or an I/O error, so those count as
        // restricted too.
        return !file.canRead() || file.listFiles() == null;
    }
}
