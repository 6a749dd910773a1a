package sizing;

/**
 * A source size scaled, ratio kept, to cover a target box, the size a strip thumbnail is grabbed
 * at so it fills its cell.
 */
public final class ScaledSize {
    public final int width;
    public final int height;

    public ScaledSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        // With no usable source size, the target box is used as it is.
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            width = targetWidth;
            height = targetHeight;
            return;
        }
        // The larger factor is used so both sides cover the box. For example, 1920x1080 into
        // 200x200 gives scale 0.185 and a size of 356x200.
        float scale = Math.max(targetWidth / (float) sourceWidth, targetHeight / (float) sourceHeight);
        width = Math.max(1, Math.round(sourceWidth * scale));
        // Each side is at least 1 pixel, even when a target side is 0.
        height = Math.max(1, Math.round(sourceHeight * scale));
    }
}
