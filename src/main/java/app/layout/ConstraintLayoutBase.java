package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import view.ScrollingParent;

public abstract class ConstraintLayoutBase extends ConstraintLayout implements ScrollingParent {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Built with no context and no attributes.
     */
    protected ConstraintLayoutBase() {
        super(null, null);
    }

}
