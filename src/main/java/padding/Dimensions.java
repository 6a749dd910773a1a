package padding;

import insets.RelativePadding;

/**
 * Material's ViewUtils.RelativePadding with its four sides as the merged insets listener names
 * them; the listener writes its sums back into them.
 */
public class Dimensions {
    /**
     * Relative sides: start and end follow layout direction, not left and right.
     */
    public int start;
    public int top;
    public int end;
    public int bottom;

    public Dimensions(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public Dimensions(RelativePadding padding) {
        // Copies the four values; later changes to padding do not show here.
        this(padding.start, padding.top, padding.end, padding.bottom);
    }
}
