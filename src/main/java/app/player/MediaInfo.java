/*
 * Holds a media item's title, path, source, pixel size, byte size and a duration string that
 * starts as N_INF.
 */
package app.player;

public final class MediaInfo {
    public String title;
    public String path;
    public String source;
    public int width = 0;
    public int height = 0;
    public String duration = N_INF;
    public long size = 0;

    private static final String N_INF = "\u221e";
}
