package drawable;

/**
 * The theme attribute a legacy ripple background takes its colour from.
 */
public final class RippleAttrs {
    /**
     * Read with obtainStyledAttributes, where index 0 is the highlight colour.
     */
    public static final int[] ATTRS = {androidx.appcompat.R.attr.colorControlHighlight};

    private RippleAttrs() {
    }
}
