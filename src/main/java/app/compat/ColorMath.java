package app.compat;

import androidx.core.graphics.ColorUtils;

/**
 * AndroidX core's ColorUtils: its colour math, plus the per-thread scratch array that callers
 * outside the library (FutureUtil.isLightColor) share, which the library keeps private.
 */
public final class ColorMath {
    /**
     * get() returns null on a thread until that thread sets an array. Each thread has its own
     * array, so no locking is needed.
     */
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    private ColorMath() {
    }

    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
