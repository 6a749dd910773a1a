/*
 * Describes a media item to convert: its file or URI, byte size, display size, optional crop and
 * optional trim range.
 */
package app.convert;

import android.net.Uri;

import java.io.File;

import geometry.Dimensions;

public final class MediaSource {
    public long startMs;
    public Dimensions crop;
    public Uri uri;
    public File file;
    public int displayHeight;
    public int displayWidth;
    public long byteSize;
    public long endMs;
    public long totalDuration;
    public final String mimeType;

    public MediaSource(String uriString, String mimeType, String fallbackPath) {
        this.byteSize = 0;
        // -1 marks start and end as unset, and the getters then fall back to 0 and totalDuration.
        this.startMs = -1;
        this.endMs = -1;

        this.mimeType = mimeType;

        // A file: URI is measured on disk for byteSize; any other URI keeps byteSize at 0 and uses
        // fallbackPath as its file.
        if (uriString.startsWith("file:")) {
            File file = new File(Uri.parse(uriString).getPath());
            this.file = file;
            this.byteSize = file.length();

        } else {
            this.uri = Uri.parse(uriString);
            this.file = new File(fallbackPath);
        }
    }

    public final long getStart() {
        long start = this.startMs;

        return start == -1 ? 0 : start;
    }

    public final long getEnd() {
        long end = this.endMs;

        // Example: an endMs of -1 with a totalDuration of 90000 returns 90000.
        return end == -1 ? this.totalDuration : end;
    }

    public final boolean isVideo() {
        String mime = this.mimeType;

        // A null or non-video MIME type gives false.
        return (mime != null && mime.startsWith("video"));
    }
}
