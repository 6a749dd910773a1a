package shape;

import elevation.ElevationConfig;

/**
 * The part of material's MaterialShapeDrawableState the elevation code uses: the elevation
 * overlay (null until the drawable is given a context) and the summed elevation of its parents.
 */
public final class DelegateState {

    public ElevationConfig elevationOverlay;
    /**
     * This starts at 0. The caller sums the parents' elevations into it before calling
     * updateElevation.
     */
    public float parentAbsoluteElevation;
}
