package fontres;

/**
 * androidx.core's styleables for font-family resources: the family's provider attributes and
 * each font's attributes.
 */
public final class FontStyleables {
    /**
     * These are the very arrays androidx.core's R holds, so its FontFamily_* index constants apply
     * to them.
     */
    public static final int[] FONT_FAMILY = androidx.core.R.styleable.FontFamily;
    public static final int[] FONT_FAMILY_FONT = androidx.core.R.styleable.FontFamilyFont;

    private FontStyleables() {
    }
}
