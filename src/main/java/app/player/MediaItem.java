/*
 * Holds one playlist entry: its file, an optional content Uri and thumbnail URL, a label, an icon
 * and a selection flag, with -1 defaults for selectedTrack and byteLength.
 */
package app.player;

import android.net.Uri;

import java.io.File;

public final class MediaItem {

    public final File file;
    public Uri uri;
    public String thumbnailUrl;
    public String label;

    public int iconRes = 0;
    public int selectedTrack = -1;

    public long byteLength = -1L;

    public boolean selected = false;

    public MediaItem(File f) {
        file = f;
    }

}
