package constraints;

import java.util.ArrayList;
import java.util.HashSet;

import app.util.AppUtils;

import groups.WidgetGroup;

/**
 * constraintlayout-core's ConstraintAnchor: one side of a widget, with the anchors connected to
 * it. findDependents puts the widgets owning those anchors into the group (Grouping, which is
 * AppUtils.findWidgetGroup here).
 */
public final class ConstraintAnchor {

    public final ConstraintWidget owner;
    /**
     * A set, so an anchor connected twice is visited only once.
     */
    public final HashSet<ConstraintAnchor> dependents = new HashSet<ConstraintAnchor>();

    public ConstraintAnchor(ConstraintWidget owner) {
        this.owner = owner;
    }

    public final void findDependents(int orientation, WidgetGroup group, ArrayList groups) {
        // Each dependent's owner is grouped in the same orientation. The set gives no fixed
        // visiting order.
        for (ConstraintAnchor anchor : dependents) {
            AppUtils.findWidgetGroup(anchor.owner, orientation, groups, group);
        }
    }
}
