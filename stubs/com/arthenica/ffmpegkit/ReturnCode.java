// Replacement for FFmpegKit's ReturnCode (FFmpegKit is not served by any registry): the exit code of
// a Debian ffmpeg process.
package com.arthenica.ffmpegkit;

/**
 * A cancelled session always reports CANCEL, whatever code ffmpeg exited with after the signal.
 */
public final class ReturnCode {

    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    /**
     * Unlike FFmpegKit's ReturnCode, this has no getValue(); only isSuccess and isCancel read the
     * value.
     */
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }
}
