package accessibility;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

/**
 * AccessibilityManagerCompat's touch-exploration listener: told when touch exploration is turned
 * on or off.
 */
public interface TouchExplorationListener extends AccessibilityManagerCompat.TouchExplorationStateChangeListener {
}
