package app.subtitle;

import android.os.AsyncTask;

import java.io.File;

/**
 * Startup sweep of the ".subtitle" folder, where subtitle search answers and downloaded
 * subtitles are cached. Mode 1 deletes the files not touched for a week, so the cache does not
 * grow without end; a search or a download writes them again when needed.
 */
public final class SubtitleScanTask extends AsyncTask<Void, Void, Void> {

    /** A week in ms: the age past which a cached file is dropped. */
    public static final long MAX_AGE_MS = 7L * 24L * 60L * 60L * 1000L;

    public final int mode;
    public final File folder;

    public SubtitleScanTask(int mode, File folder) {
        this.mode = mode;
        this.folder = folder;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Every mode but 1 leaves the folder untouched.
        if (mode != 1) {
            return null;
        }
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing or unreadable; then there is nothing to
        // sweep.
        if (files == null) {
            return null;
        }
        // Example: a file last changed 10 days ago is older than the cutoff and goes; one changed
        // 6 days ago stays.
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        for (File file : files) {
            // Subfolders are never deleted, only plain files.
            if (file.isFile() && file.lastModified() < oldest) {
                // A failed delete is ignored; the file is older still at the next sweep.
                file.delete();
            }
        }
        return null;
    }
}
