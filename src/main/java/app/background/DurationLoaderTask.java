package app.background;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

/**
 * Mode 2: the video durations known in this process (PhfmFolderActivity.durationCache, "cache
 * key=duration text") are written to dur_file.txt once the temporary file grew past 150 entries
 * and was dropped, so they are read back on the next start.
 */
public final class DurationLoaderTask extends AsyncTask<Void, Void, Void> {
    public final int mode;
    public final Context context;

    public DurationLoaderTask(int mode, Context context) {
        this.mode = mode;
        // Application context, so the task holds no activity while it runs.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Every other mode does nothing.
        if (mode != 2) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        HashMap map = PhfmFolderActivity.durationCache;
        // The map is copied under its own lock; the slower file write happens after the lock is
        // released.
        synchronized (map) {
            for (Object entry : map.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // One line per entry, key=value, e.g. "abc=01:23" followed by a newline.
                text.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        }
        // MODE_PRIVATE replaces the whole file, so it holds exactly this snapshot.
        try (FileOutputStream out = context.openFileOutput("dur_file.txt", Context.MODE_PRIVATE)) {
            // getBytes() uses the platform's default charset, UTF-8 on Android.
            out.write(text.toString().getBytes());
        } catch (IOException e) {
            // the durations are simply read again from the files next time
        }
        return null;
    }
}
