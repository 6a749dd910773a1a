package app.player;

public final class SubtitleCue {

    public long startMs;

    public long endMs;

    /**
     * Offset in milliseconds, kept next to the cue's start and end times.
     */
    public long offsetMs;

    public String text;

}
