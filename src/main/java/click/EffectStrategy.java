package click;

/**
 * material's CornerTreatment as MaterialShapeUtils.createCornerTreatment returns it: the shape of
 * a corner. shape.FadeEffect (cut) and shape.NoOpEffect (rounded) are the real treatments.
 */
public interface EffectStrategy {
}
