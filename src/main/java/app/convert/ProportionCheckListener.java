/*
 * Reacts to the resize dialog's keep-proportion box. Ticking it shows the aspect-ratio row and
 * recomputes the height field from the width field through the shared Dimensions calculator. It
 * also posts a follow-up MultiActionRunnable half a second later. Unticking only hides the row.
 */
package app.convert;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.media.task.CacheFileUtil;

import app.player.MultiActionRunnable;

import geometry.Dimensions;

public final class ProportionCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final com.google.android.gms.internal.ads.e0_2 state;
    public final ConvertDialog dialog;
    public final EditText widthField;
    public final Dimensions ratioCalculator;
    public final EditText heightField;

    public ProportionCheckListener(com.google.android.gms.internal.ads.e0_2 state, ConvertDialog dialog, EditText widthField, Dimensions dimensions, EditText heightField) {
        this.state = state;
        this.dialog = dialog;
        this.widthField = widthField;
        this.ratioCalculator = dimensions;
        this.heightField = heightField;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Changes made while the box is not on screen are ignored, so setting it programmatically
        // before the dialog is visible leaves the fields alone.
        if (compoundButton.isShown()) {

            ConvertDialog dai = this.dialog;

            if (checked) {
                dai.aspectRatioContainer.setVisibility(View.VISIBLE);
                // While state.p is set, AspectTextWatcher skips its recalculation, so the setText
                // below does not loop back through it.
                this.state.p = true;

                int i = CacheFileUtil.parseDimension(this.widthField.getText().toString());
                Dimensions dimensions = this.ratioCalculator;
                dimensions.setDimension(i, true);

                String str = String.valueOf(dimensions.width);
                this.heightField.setText(str);

                // Runs MultiActionRunnable in mode 4 with this listener after 500 ms.
                compoundButton.postDelayed(new MultiActionRunnable(4,this), 500);

            } else {
                dai.aspectRatioContainer.setVisibility(View.GONE);
            }
        }
    }
}
