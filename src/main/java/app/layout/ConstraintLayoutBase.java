package app.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import view.ScrollingParent;

public abstract class ConstraintLayoutBase extends ConstraintLayout implements ScrollingParent {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Built with the context and attributes it is inflated with.
     */
    protected ConstraintLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
