/*
 * Keeps a group of three checkboxes mutually exclusive: when the box this listener watches becomes
 * checked, the other two are cleared.
 */
package app.player;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckBoxExclusiveListener implements CompoundButton.OnCheckedChangeListener {
    // All kinds behave the same.
    public final int kind;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;

    public CheckBoxExclusiveListener(CheckBox firstCheckBox, CheckBox secondCheckBox, int kind) {
        this.kind = kind;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes to a box that is currently shown clear the others. Unchecking never touches
        // the other boxes.
        if (buttonView.isShown()) {
            if (isChecked) {
                firstCheckBox.setChecked(false);
                secondCheckBox.setChecked(false);
            }
        }
    }
}
