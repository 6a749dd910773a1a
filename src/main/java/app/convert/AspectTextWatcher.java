/*
 * Keeps the resize height in step with the width while the dialog's proportion check box is
 * ticked. On each edit it parses the width field through CacheFileUtil.parseDimension, passes the
 * number to the shared Dimensions calculator and writes the derived value into the height field.
 * It acts only when the width field has focus and the height field does not, and only while
 * state.p is false; ProportionCheckListener sets that while it writes the fields itself.
 */
package app.convert;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.media.task.CacheFileUtil;

import geometry.Dimensions;

public final class AspectTextWatcher implements TextWatcher{
    public final com.google.android.gms.internal.ads.e0_2 state;

    public final int mode;
    public final ConvertDialog dialog;
    public final EditText widthField;
    public final EditText heightField;
    public final Dimensions ratioCalculator;

    public AspectTextWatcher(com.google.android.gms.internal.ads.e0_2 state, ConvertDialog dialog, EditText widthField, EditText heightField, Dimensions dimensions, int mode) {
        this.mode = mode;
        this.state = state;
        this.dialog = dialog;
        this.widthField = widthField;
        this.heightField = heightField;
        this.ratioCalculator = dimensions;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
        Dimensions ratioCalculator2 = this.ratioCalculator;
        EditText heightField2 = this.heightField;
        EditText widthField2 = this.widthField;
        com.google.android.gms.internal.ads.e0_2 state2 = this.state;
        ConvertDialog dialog2 = this.dialog;

        switch (mode) {
            case 0:
                // All four conditions must hold: box ticked, state.p false, width focused and
                // height not. Any other combination leaves the fields alone.
                if (!(!dialog2.proportionCheck.isChecked() || state2.p || !widthField2.hasFocus() || heightField2.hasFocus())) {
                    int i = CacheFileUtil.parseDimension(widthField2.getText().toString());
                    // A result of -1 from parseDimension skips the update and leaves the height
                    // field unchanged.
                    if (i != -1) {
                        ratioCalculator2.setDimension(i, false);
                        heightField2.setText(String.valueOf(ratioCalculator2.height));
                    }
                }
                break;
            default:
                if (!(!dialog2.proportionCheck.isChecked() || state2.p || !widthField2.hasFocus() || heightField2.hasFocus())) {
                    int i = CacheFileUtil.parseDimension(widthField2.getText().toString());
                    if (i != -1) {
                        ratioCalculator2.setDimension(i, true);
                        heightField2.setText(String.valueOf(ratioCalculator2.width));
                    }
                }
                break;
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
