// Replacement for FFmpegKit's FFmpegKitConfig (FFmpegKit is not served by any registry): commands
// are handed to Debian's ffmpeg/ffprobe, which cannot open content Uris, so those become files.
package com.arthenica.ffmpegkit;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * FFmpegKit's getSafParameterForRead answers "saf:fd" for its built-in protocol; a separate ffmpeg
 * process has no such protocol and may need to seek (an MP4's moov atom sits at the end), so the
 * content is copied into the app's cache and its path given instead.
 */
public final class FFmpegKitConfig {

    private FFmpegKitConfig() {
    }

    /**
     * The path form ffmpeg can open for uri: a file Uri's path, or a cache copy of any other content.
     * On failure the Uri text itself is returned, so ffmpeg fails on it with an error return code.
     */
    public static String getSafParameterForRead(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "ffmpegkit");
        dir.mkdirs();
        String extension = "";
        String lastSegment = uri.getLastPathSegment();
        if (lastSegment != null) {
            int dot = lastSegment.lastIndexOf('.');
            if (dot != -1 && lastSegment.length() - dot <= 6) {
                extension = lastSegment.substring(dot);
            }
        }
        // One file per Uri, so probing and then converting the same source reuses one name.
        File target = new File(dir, "saf_" + Integer.toHexString(uri.toString().hashCode()) + extension);
        File temp = null;
        try {
            // The whole content is copied again on every call, even when the target already
            // exists; FFmpegKit only opens a file descriptor.
            temp = File.createTempFile("saf", ".part", dir);
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[65536];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            // A rename leaves a running ffmpeg reading the old copy intact, unlike rewriting in place.
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename to " + target);
            }
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            android.util.Log.e("ffmpeg-kit", "Opening " + uri + " for reading failed", e);
            if (temp != null) {
                temp.delete();
            }
            return uri.toString();
        }
    }
}
