// Replacement for FFmpegKit's FFprobeKit (FFmpegKit is not served by any registry): its
// getMediaInformation hands the path to Debian's ffprobe and parses its JSON with org.json.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the caller's thread, like FFprobeKit's synchronous call; the session's media information
 * is null when ffprobe cannot read the file.
 */
public final class FFprobeKit {

    private FFprobeKit() {
    }

    public static MediaInformationSession getMediaInformation(String path) {
        // Unlike FFprobeKit, no -show_chapters is passed, so the parsed properties never hold
        // chapters.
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
            return new MediaInformationSession(null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new MediaInformationSession(null);
        }
        if (exitCode != 0) {
            return new MediaInformationSession(null);
        }
        return new MediaInformationSession(parse(json));
    }

    /**
     * Missing "streams" gives an empty list; non-object entries are skipped.
     */
    private static MediaInformation parse(String json) {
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
                streams.add(new StreamInformation(stream));
            }
        }
        return new MediaInformation(properties, streams);
    }
}
