package app.media.task;

/**
 * Whether the converter's FFmpeg engine is part of this install. The engine's classes could be
 * delivered apart from the app, so their presence is what is checked.
 */
public final class EngineCheck {
    private EngineCheck() {
    }

    /**
     * Only ClassNotFoundException is caught; Class.forName also runs the class's static setup,
     * whose errors propagate.
     */
    public static boolean isInstalled() {
        try {
            Class.forName("com.arthenica.ffmpegkit.FFmpegKit");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
