// Replacement for FFmpegKit's MediaInformationSession (FFmpegKit is not served by any registry): the
// result of one run of Debian's ffprobe.
package com.arthenica.ffmpegkit;

/**
 * getMediaInformation() is null when ffprobe could not read the file.
 */
public final class MediaInformationSession {

    private final MediaInformation mediaInformation;

    public MediaInformationSession(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    public MediaInformation getMediaInformation() {
        return this.mediaInformation;
    }
}
