/*
 * Lets the user choose an encoder speed preset and a CRF quality with two seek bars, starting from
 * saved preferences. Each bar's position is an index into PRESET_NAMES or CRF_VALUES, and
 * SpeedSeekListener copies the picked value into preset or crf as the bar moves. The constructor
 * restores sp_ffmpeg_preset and sp_ffmpeg_crf, positions the bars to match and shows the dialog.
 * Confirm and dismissal are handled by app.player listeners.
 */
package app.convert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

import app.player.ActionClickListener;
import app.player.DialogDismissListener;
import app.player.CancelClickListener;
import prefs.PrefsUtil;
import app.click.AlertBuilder;

public final class SpeedDialog{
    /**
     * Nine names in order from slowest to fastest, matching the preset bar's range of 0 to 8.
     */
    public final String[] PRESET_NAMES = {"veryslow","slower","slow","medium","fast","faster","veryfast","superfast","ultrafast"};
    /**
     * Eleven values with the highest CRF first, so moving the quality bar right lowers the CRF
     * and, going by crfLabel, raises the quality; the bar's range is 0 to 10.
     */
    public static final int[] CRF_VALUES = {28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18};

    public String preset = "medium";
    public int crf = 23;

    /**
     * Maps a CRF to its display label; 23, and any value outside 18 to 28, gives "medium".
     */
    public static String crfLabel(int n) {
        String str = "medium";
        switch (n) {
            case 18:
                str = "ultra good";

                break;
            case 19:
                str = "super good";

                break;
            case 20:
                str = "very good";

                break;
            case 21:
                str = "above good";

                break;
            case 22:
                str = "good";

                break;
            case 23:
                break;
            case 24:
                str = "below medium";

                break;
            case 25:
                str = "average";

                break;
            case 26:
                str = "below average";

                break;
            case 27:
                str = "poor";

                break;
            case 28:
                str = "below poor";

                break;
        }
        return str;
    }

    public SpeedDialog(Context context, ActionCallable callable) {
        View view = LayoutInflater.from(context).inflate(R.layout.hvid_convert_speed_dia, null);
        SeekBar presetSeek = (SeekBar) view.findViewById(R.id.hvid_convert_speed_spseek);
        SeekBar qualitySeek = (SeekBar) view.findViewById(R.id.hvid_convert_speed_qseek);
        // These maxima keep every progress value a valid index: 8 for nine presets and 10 for
        // eleven CRF values.
        presetSeek.setMax(8);
        qualitySeek.setMax(10);

        TextView presetText = (TextView) view.findViewById(R.id.hvid_convert_speed_spval);
        TextView qualityText = (TextView) view.findViewById(R.id.hvid_convert_speed_qval);

        presetSeek.setOnSeekBarChangeListener(new SpeedSeekListener(this, presetText, 0));
        qualitySeek.setOnSeekBarChangeListener(new SpeedSeekListener(this, qualityText, 1));

        String str = PrefsUtil.stringPref(context, "sp_ffmpeg_preset", null);

        if (str != null)
            this.preset = str;

        for (int i = 0; i < this.PRESET_NAMES.length; i++) {
            if (this.preset.equals(this.PRESET_NAMES[i])) {
                presetSeek.setProgress(i);

                // setProgress(0) on a fresh bar does not change its value, so no change callback
                // fills in the label; for index 0 it is set by hand.
                if (i == 0)
                    presetText.setText(this.preset);

                break;
            }
        }

        int savedCrf = PrefsUtil.intPref(context, "sp_ffmpeg_crf", -1);

        if (savedCrf != -1) {
            this.crf = savedCrf;
        }

        int index = 0;

        // Searches CRF_VALUES for crf. Example: 23 sits at index 5, so the bar moves to 5 and the
        // listener shows "medium". If the saved CRF is not in the table, the bar stays at 0 with
        // no label text, and crf keeps the saved value.
        while (true) {
            if (index < CRF_VALUES.length) {
                if (this.crf == CRF_VALUES[index]) {
                    qualitySeek.setProgress(index);

                    if (index == 0) {
                        qualityText.setText(crfLabel(this.crf));
                    }

                } else {
                    index++;
                    continue;
                }
            }

            AlertBuilder builder = new AlertBuilder(context).setView(view);
            builder.setNegativeButton("Cancel", new CancelClickListener(4));
            builder.setPositiveButton("Confirm", new ActionClickListener(this, context, 2));
            DialogDismissListener dialogDismissListener = new DialogDismissListener(this, callable, 2, 0);

            // The dismiss listener is set on the builder's params directly.
            builder.params.onDismissListener = dialogDismissListener;
            builder.create().show();

            return;
        }
    }
}
