/*
 * Check-change listener that unchecks otherBox when the watched box becomes checked while it is
 * shown on screen.
 */
package app.player;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class MutualCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public final CheckBox otherBox;

    public MutualCheckListener(CheckBox otherBox, int position) {
        this.position = position;
        this.otherBox = otherBox;
    }

    /**
     * Both branches act the same for any position. Unchecking otherBox fires its own listener with
     * checked false, which does nothing, so the two boxes cannot trigger each other in a loop.
     */
    @Override
    public final void onCheckedChanged(CompoundButton checkbox, boolean checked) {
        switch (this.position) {
            case 0:
                if (checkbox.isShown() && checked) {
                    this.otherBox.setChecked(false);
                    break;
                }
                break;
            default:
                if (checkbox.isShown() && checked) {
                    this.otherBox.setChecked(false);
                    break;
                }
                break;
        }
    }
}
