// Replacement for FFmpegKit's FFprobeKit.getMediaInformation session (FFmpegKit is not served by any
// registry): it hands the path to Debian's ffprobe and parses its JSON with org.json.
package probe;

import core.MediaInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stream.StreamInfo;

/**
 * Runs on the caller's thread, like FFprobeKit's synchronous call; mediaInfo is null when ffprobe
 * cannot read the file.
 */
public final class MediaProbe {

    public final MediaInfo mediaInfo;

    public MediaProbe(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public static MediaProbe probe(String path) {
        ProcessBuilder builder = new ProcessBuilder("ffprobe", "-v", "quiet", "-print_format", "json",
                "-show_format", "-show_streams", path);
        // -v quiet keeps stderr empty; inheriting it means it can never fill up and block ffprobe.
        builder.redirectError(ProcessBuilder.Redirect.INHERIT);
        String json;
        int exitCode;
        try {
            Process process = builder.start();
            process.getOutputStream().close();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            in.close();
            exitCode = process.waitFor();
            json = output.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return new MediaProbe(null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new MediaProbe(null);
        }
        if (exitCode != 0) {
            return new MediaProbe(null);
        }
        return new MediaProbe(parse(json));
    }

    /**
     * Missing "streams" gives an empty list; non-object entries are skipped.
     */
    public static MediaInfo parse(String json) {
        JSONObject properties;
        try {
            properties = new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
        ArrayList streams = new ArrayList();
        JSONArray array = properties.optJSONArray("streams");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject stream = array.optJSONObject(i);
            if (stream != null) {
                streams.add(new StreamInfo(stream));
            }
        }
        return new MediaInfo(properties, streams);
    }
}
