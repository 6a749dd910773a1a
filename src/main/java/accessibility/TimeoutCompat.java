package accessibility;

import android.view.accessibility.AccessibilityManager;

/**
 * The accessibility timeout a message bar's duration is stretched to (API 29 and later), for
 * content made of icons and text.
 */
public final class TimeoutCompat {

    private TimeoutCompat() {
    }

    /**
     * getRecommendedTimeoutMillis exists only from API 29, so callers check the version first. The
     * two flags say the content mixes icons and text.
     */
    public static int recommendedTimeout(AccessibilityManager manager, int originalTimeoutMs) {
        return manager.getRecommendedTimeoutMillis(originalTimeoutMs,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
