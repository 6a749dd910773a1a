package app.theme;

/** Material's ThemeEnforcement styleable, read when checking a widget's theme. */
public final class ThemeStyleables {
    /**
     * The array is shared, so changing an entry changes it for every reader.
     */
    public static final int[] THEME_ENFORCEMENT = com.google.android.material.R.styleable.ThemeEnforcement;

    private ThemeStyleables() {
    }
}
