// Replacement for FFmpegKit's MediaInformation (FFmpegKit is not served by any registry): what
// Debian's ffprobe reports for one file.
package com.arthenica.ffmpegkit;

import java.util.List;

import org.json.JSONObject;

/**
 * getAllProperties() is the whole ffprobe JSON, so callers read the container through
 * getAllProperties().optJSONObject("format").
 */
public final class MediaInformation {

    private final JSONObject properties;
    private final List streams;

    public MediaInformation(JSONObject properties, List streams) {
        this.properties = properties;
        this.streams = streams;
    }

    public JSONObject getAllProperties() {
        return this.properties;
    }

    /** The StreamInformation of each stream, in ffprobe's order. */
    public List getStreams() {
        return this.streams;
    }
}
