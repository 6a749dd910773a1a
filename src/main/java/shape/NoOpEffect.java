package shape;

import com.google.android.material.shape.RoundedCornerTreatment;

import click.EffectStrategy;

/**
 * material's RoundedCornerTreatment (corner family 0, and the default for unknown families).
 */
public class NoOpEffect extends RoundedCornerTreatment implements EffectStrategy {

    public NoOpEffect() {
        // This is the default rounded corner. The radius comes from the shape's corner size.
        super();
    }
}
