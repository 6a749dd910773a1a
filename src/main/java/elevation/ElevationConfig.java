package elevation;

import com.google.android.material.elevation.ElevationOverlayProvider;

/**
 * Holds material's ElevationOverlayProvider: whether the theme lightens surfaces by elevation
 * (dark themes), which makes a shape drawable track its parents' elevation.
 */
public final class ElevationConfig {

    public final ElevationOverlayProvider provider;
    public final boolean enabled;

    public ElevationConfig(ElevationOverlayProvider provider) {
        this.provider = provider;
        // enabled is read once here, so it keeps that value for the life of this object.
        this.enabled = provider.isThemeElevationOverlayEnabled();
    }
}
