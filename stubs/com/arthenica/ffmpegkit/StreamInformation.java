// Replacement for FFmpegKit's StreamInformation (FFmpegKit is not served by any registry): one entry
// of the "streams" array that Debian's ffprobe prints as JSON.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

/**
 * Properties are read as strings because ffprobe writes numbers such as bit_rate as JSON strings.
 */
public final class StreamInformation {

    private final JSONObject properties;

    public StreamInformation(JSONObject properties) {
        this.properties = properties;
    }

    /**
     * A missing key gives null, so callers can tell "absent" from "empty".
     */
    public String getStringProperty(String key) {
        if (this.properties == null || !this.properties.has(key)) {
            return null;
        }
        return this.properties.optString(key);
    }

    public JSONObject getAllProperties() {
        return this.properties;
    }
}
