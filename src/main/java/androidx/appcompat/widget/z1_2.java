package androidx.appcompat.widget;

import android.content.Context;

/**
 * DropDownListView, the list a ListPopupWindow shows, under its letter name.
 */
public class z1_2 extends DropDownListView {

    /**
     * hijackFocus true lets the list draw its selection as if focused while real focus stays
     * elsewhere.
     */
    public z1_2(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }
}
