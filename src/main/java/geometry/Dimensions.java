package geometry;

import android.view.View;

import app.convert.CropLayout;
import app.convert.MediaSource;
import app.convert.WindowTouchListener;

/**
 * A size kept at one aspect ratio, and the crop rectangle (x, y, width, height) the trimmer's crop
 * box marks, in the video's own pixels.
 */
public final class Dimensions {
    public int width;
    public int height;
    public int x;
    public int y;
    /** The ratio setDimension keeps. */
    public final int ratioWidth;
    public final int ratioHeight;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
        this.ratioWidth = width;
        this.ratioHeight = height;
    }

    /**
     * The crop box of the trimmer in source pixels: the box's margins in the measure view (the
     * edge views CropLayout sizes) scaled from the shown size to the video size held in the source
     * (displayWidth x displayHeight). Sizes and offsets are made even for yuv420p.
     */
    public Dimensions(WindowTouchListener touch, CropLayout layout, MediaSource source) {
        View container = touch.containerView;
        // A view not laid out yet has width 0, which would make the scale infinite.
        int shownWidth = Math.max(1, container.getWidth());
        int shownHeight = Math.max(1, container.getHeight());
        // This is source pixels per shown pixel, worked out per axis, so a stretched display still
        // maps correctly.
        float scaleX = source.displayWidth / (float) shownWidth;
        float scaleY = source.displayHeight / (float) shownHeight;
        int left = touch.leftEdgeView.getWidth();
        int top = touch.topEdgeView.getHeight();
        int boxWidth = shownWidth - left - touch.rightEdgeView.getWidth();
        int boxHeight = shownHeight - top - touch.bottomEdgeView.getHeight();
        // Example: a 960x540 video shown at 640x360 gives a scale of 1.5. A 15 px left edge
        // becomes round(22.5) = 23, which even() makes x = 22.
        this.x = even(Math.round(left * scaleX));
        this.y = even(Math.round(top * scaleY));
        // The width is clamped to what is left right of x, so x + width never passes the video's
        // edge, and even() only lowers it. A 600 px box gives 900.
        this.width = even(Math.min(Math.round(boxWidth * scaleX), source.displayWidth - this.x));
        this.height = even(Math.min(Math.round(boxHeight * scaleY), source.displayHeight - this.y));
        // The crop's own size becomes the ratio setDimension keeps.
        this.ratioWidth = this.width;
        this.ratioHeight = this.height;
    }

    /**
     * Odd values drop by one (23 becomes 22); a negative odd value moves away from zero (-3
     * becomes -4).
     */
    private static int even(int value) {
        return value % 2 != 0 ? value - 1 : value;
    }

    /** Sets one side (the height when byHeight, else the width) and derives the other from the ratio. */
    public final void setDimension(int value, boolean byHeight) {
        // With no usable ratio both sides take the value, which gives a square.
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            width = value;
            height = value;
            return;
        }
        if (byHeight) {
            height = value;
            // Example: at a 16:9 ratio a height of 360 gives a width of round(360 * 16 / 9.0) =
            // 640.
            width = Math.round(value * ratioWidth / (float) ratioHeight);
        } else {
            width = value;
            height = Math.round(value * ratioHeight / (float) ratioWidth);
        }
    }
}
