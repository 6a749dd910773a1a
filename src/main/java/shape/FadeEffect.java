package shape;

import com.google.android.material.shape.CutCornerTreatment;

import click.EffectStrategy;

/**
 * material's CutCornerTreatment (corner family 1): a corner cut off at an angle.
 */
public class FadeEffect extends CutCornerTreatment implements EffectStrategy {

    public FadeEffect() {
        // This is the default cut corner. The cut size comes from the shape's corner size.
        super();
    }
}
