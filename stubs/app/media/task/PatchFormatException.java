// Stand-in for Play Core's asset pack patch error (a malformed patch in FutureUtil.applyPatch).
package app.media.task;

import java.io.IOException;

public final class PatchFormatException extends IOException {
    public PatchFormatException(String message) {
        super(message);
    }
}
