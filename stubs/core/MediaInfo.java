// Replacement for FFmpegKit's MediaInformation (FFmpegKit is not served by any registry): what
// Debian's ffprobe reports for one file.
package core;

import java.util.List;

import org.json.JSONObject;

/**
 * properties is the whole ffprobe JSON, so callers read the container through
 * properties.optJSONObject("format").
 */
public final class MediaInfo {

    public final JSONObject properties;
    public final List streams;

    public MediaInfo(JSONObject properties, List streams) {
        this.properties = properties;
        this.streams = streams;
    }
}
