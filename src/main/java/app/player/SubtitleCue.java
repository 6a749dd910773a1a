package app.player;

public final class SubtitleCue {

    public long startMs;

    public long endMs;

    /**
     * Offset in milliseconds, kept next to the cue's start and end times.
     */
    public long offsetMs;

    public String text;

    /**
     * The home screen keeps MediaStore's video rows in this class too: startMs is the row id,
     * text the path, and these hold its date (ms), length (ms) and size.
     */
    public long modified, duration, size;

}
