package subtitle;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a subtitle search reply in the app's ".subtitle" folder under its cache key, so the
 * same search (SubtitleSearchTask reads the file back) needs no request. Written off the main
 * thread; a failed write only loses the cache entry.
 */
public final class SaveResultTask extends AsyncTask<Void, Void, Void> {

    public final Context context;
    public final String key;
    public final String body;
    public final int kind;

    public SaveResultTask(Context context, String key, String body, int kind) {
        // The application context is kept so the task holds no activity after that activity
        // closes.
        this.context = context.getApplicationContext();
        this.key = key;
        this.body = body;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // getExternalFilesDir returns null when external storage is not available, and then
        // nothing is cached.
        File folder = context.getExternalFilesDir(".subtitle");
        if (folder == null || key == null || body == null) return null;
        folder.mkdirs();
        // This overwrites any earlier reply under the same key.
        try (FileOutputStream out = new FileOutputStream(new File(folder, key))) {
            // ISO-8859-1 writes one byte per char, so the reader must decode with the same
            // charset.
            out.write(body.getBytes("ISO-8859-1"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
