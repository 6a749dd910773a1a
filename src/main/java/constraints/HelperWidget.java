package constraints;

/**
 * constraintlayout-core's HelperWidget (barriers, flows): a widget acting on the widgets it
 * references, the first widgetCount entries of widgets.
 */
public class HelperWidget extends ConstraintWidget {

    /**
     * Only the first widgetCount entries count, and the rest may be null.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount;
}
