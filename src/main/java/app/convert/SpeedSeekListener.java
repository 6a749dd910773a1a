/*
 * Copies a seek bar's position into SpeedDialog and shows its label: mode 0 maps it through
 * PRESET_NAMES into preset, and any other mode maps it through CRF_VALUES into crf. It also fires
 * on programmatic setProgress calls, which is how SpeedDialog's restored values get their labels.
 */
package app.convert;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final int mode;
    public final SpeedDialog dialog;
    public final TextView valueView;

    public SpeedSeekListener(SpeedDialog speedDialog, TextView textView, int mode) {
        this.mode = mode;
        this.dialog = speedDialog;
        this.valueView = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                String str = this.dialog.PRESET_NAMES[progress];
                this.dialog.preset = str;
                this.valueView.setText(str);

                break;
            default:
                // Example: progress 0 gives CRF 28, labelled "below poor", and progress 10 gives
                // CRF 18, labelled "ultra good".
                int crf = SpeedDialog.CRF_VALUES[progress];
                this.dialog.crf = crf;
                this.valueView.setText(SpeedDialog.crfLabel(crf));

                break;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
