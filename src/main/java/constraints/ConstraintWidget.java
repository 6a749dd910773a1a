package constraints;

/**
 * constraintlayout-core's ConstraintWidget as the grouping code reads it: its anchors and the
 * group it belongs to in each orientation (-1 for none yet).
 */
public class ConstraintWidget {

    /**
     * -1 until grouping assigns the widget to a group in that orientation.
     */
    public int horizontalGroup = -1;
    public int verticalGroup = -1;
    /**
     * Every anchor gets this widget as owner, so dependents lead back to their widgets.
     */
    public final ConstraintAnchor left = new ConstraintAnchor(this);
    public final ConstraintAnchor top = new ConstraintAnchor(this);
    public final ConstraintAnchor right = new ConstraintAnchor(this);
    public final ConstraintAnchor bottom = new ConstraintAnchor(this);
    public final ConstraintAnchor baseline = new ConstraintAnchor(this);
    public final ConstraintAnchor center = new ConstraintAnchor(this);
}
