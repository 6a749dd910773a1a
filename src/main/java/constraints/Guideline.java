package constraints;

/**
 * constraintlayout-core's Guideline: a line (orientation 0 horizontal, 1 vertical) other widgets
 * attach to through its one anchor.
 */
public class Guideline extends ConstraintWidget {

    /**
     * Defaults to the top anchor.
     */
    public ConstraintAnchor anchor = top;
    public int orientation;
}
