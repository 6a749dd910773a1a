package groups;

import java.util.ArrayList;

import constraints.ConstraintWidget;

/**
 * constraintlayout-core's WidgetGroup: widgets linked to each other in one orientation, which the
 * solver measures together. Each group gets the next id.
 */
public final class WidgetGroup {

    /**
     * The counter is shared by all groups and never reset here, so ids keep rising across layouts.
     */
    public static int count;

    public final ArrayList<ConstraintWidget> widgets = new ArrayList<ConstraintWidget>();
    public final int id;
    public final int orientation;
    /**
     * It stays -1 until this group is merged into another, then holds that group's id.
     */
    public int moveTo = -1;

    public WidgetGroup(int orientation) {
        id = count++;
        this.orientation = orientation;
    }

    /** Moves every widget of this group into widgetGroup, recording its id on each widget. */
    public final void moveTo(int orientation, WidgetGroup widgetGroup) {
        for (ConstraintWidget widget : widgets) {
            if (!widgetGroup.widgets.contains(widget)) {
                widgetGroup.widgets.add(widget);
            }
            // 0 is horizontal; any other value sets the vertical group.
            if (orientation == 0) {
                widget.horizontalGroup = widgetGroup.id;
            } else {
                widget.verticalGroup = widgetGroup.id;
            }
        }
        moveTo = widgetGroup.id;
    }
}
