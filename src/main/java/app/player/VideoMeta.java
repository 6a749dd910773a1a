package app.player;

/**
 * What d_2.i reads from a media file for the converter and trimmer; -1 marks a value the probe
 * could not read.
 */
public final class VideoMeta {
    public long durationMs = -1L;
    public int width = -1;
    public int height = -1;
    /** For the player's info dialog: the file's tags (null when absent) and its length as text. */
    public String title;
    public String artist;
    public String album;
    /**
     * Shown as the infinity sign until a length is filled in.
     */
    public String duration = "\u221e";
}
