// Replacement for FFmpegKit's StreamInformation (FFmpegKit is not served by any registry): one entry
// of the "streams" array that Debian's ffprobe prints as JSON.
package stream;

import org.json.JSONObject;

/**
 * Properties are read as strings because ffprobe writes numbers such as bit_rate as JSON strings.
 */
public final class StreamInfo {

    public final JSONObject properties;

    public StreamInfo(JSONObject properties) {
        this.properties = properties;
    }

    /**
     * A missing key gives null, so callers can tell "absent" from "empty".
     */
    public String getProperty(String key) {
        if (this.properties == null || !this.properties.has(key)) {
            return null;
        }
        return this.properties.optString(key);
    }
}
