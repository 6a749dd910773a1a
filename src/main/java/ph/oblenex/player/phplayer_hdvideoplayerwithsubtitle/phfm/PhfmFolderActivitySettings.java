/*
 * Shows and edits the file browser's settings: showing hidden files, the flag stored as
 * sp_media_auto, how copy/move conflicts are handled and whether to ask. It also has rows that
 * open dialogs for the save location, playback, playback errors and rewards, and a row that opens
 * the privacy page. onCreate loads each value from PhfmFolderActivity's static fields or from
 * preferences and marks the matching checkboxes, then attaches SettingsCheckListener instances.
 * onSettingChecked writes each change back to both the static field and a preference, and it
 * ignores changes until the first onResume. The three copy/move boxes act as one choice, stored as
 * 0, 1, 2, or 10 for none.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.util.AppUtils;

import app.click.AlertBuilder;
import app.click.BaseActivity;

import java.util.regex.Pattern;

import accountcommon.PlayerSettings;

import app.media.FutureUtil;
import app.media.NotificationHelper;

import app.dialogs.Dialogs;

import app.player.CancelClickListener;
import app.player.RewardRedeemListener;

import app.filebrowser.SettingsCheckListener;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.ServerUrls;

public class PhfmFolderActivitySettings extends BaseActivity {

    /**
     * False until the first onResume; onSettingChecked ignores every call before then.
     */
    public boolean resumed;
    public CheckBox clearCheck;
    public CheckBox showHiddenCheck;
    /**
     * Ordered replace, keep, none, so each box's index equals its copy/move mode 0, 1 or 2.
     */
    public CheckBox[] copyMoveChecks;
    public TextView clearText;
    public TextView showHiddenText;
    public TextView editSaveValue;
    public TextView playbackValue;
    public TextView playbackErrValue;

    /**
     * Tapping either checkbox row flips its box, so the change reaches that box's change listener
     * just as a direct tap would. The other rows open dialogs or an external viewer.
     */
    public void set_list_click(View view) {
        switch (view.getId()) {
            case R.id.lxfm_fol_act_set_sh_wrapper: {
                if (showHiddenCheck.isChecked()) showHiddenCheck.setChecked(false);
                else {
                    showHiddenCheck.setChecked(true);
                }
                break;
            }
            case R.id.lxfm_fol_act_set_clr_wrapper: {
                if (clearCheck.isChecked()) clearCheck.setChecked(false);
                else {
                    clearCheck.setChecked(true);
                }
                break;
            }
            case R.id.lxfm_fol_act_set_reward_wrapper: {
                final TextView rewardText = view.findViewById(R.id.lxfm_fol_act_set_reward_value);
                // Both cached reward values must be set (not -1); otherwise the feature is
                // reported as unavailable.
                if (AppUtils.sCachedLong != -1 && AppUtils.sCachedInt != -1) {
                    String token = AppUtils.readActivationState(this);
                    // The reward count is the text before the first underscore of the stored
                    // activation state, clamped to at least 0; for example, a leading "7" gives 7
                    // and a leading "-3" gives 0.
                    int rewardValue = Math.max(Integer.parseInt(token.split(Pattern.quote("_"))[0]), 0);

                    View dialogView = LayoutInflater.from(this).inflate(R.layout.app_ads_rewards, null);
                    ((TextView) dialogView.findViewById(R.id.reward_text)).setText("Total Rewards Accumulated : " + rewardValue);
                    // sCachedLong is divided by 60000 to print minutes; for example, 1800000 shows
                    // as 30 mins.
                    String details = "What is a reward point?\n" + "Everytime you watch a rewarded ads till to the end, you earn 1 reward point. You can use these reward points to remove ads.\n\n"
                            + AppUtils.sCachedInt + " points = " + (AppUtils.sCachedLong / (1000 * 60)) + " mins ads free" + "\n\n" + "Click REDEEM button to redeem your reward points now.";
                    ((TextView) dialogView.findViewById(R.id.reward_details)).setText(details);

                    AlertBuilder alertBuilder = new AlertBuilder(this).setView(dialogView);

                    // The redeem listener receives the clamped count and this row's value view.
                    alertBuilder.setPositive("Redeem", new RewardRedeemListener(rewardValue, this, rewardText));
                    alertBuilder.setNegative("Cancel", new CancelClickListener(0));
                    alertBuilder.create().show();
                } else PlayerSettings.showAlert(this, "ALERT", "This feature not available at the moment.");

                break;
            }
            case R.id.lxfm_fol_act_set_edit_save: {
                AppUtils.showSaveLocationDialog(this);
                break;
            }
            case R.id.lxfm_fol_act_set_playback_wrapper: {
                NotificationHelper.showPlaybackDialog(this, -1, -1L, false, playbackValue);
                break;
            }
            case R.id.lxfm_fol_act_set_playback_err_wrapper: {
                FutureUtil.showErrorDialog(this);
                break;
            }
            case R.id.lxfm_fol_act_set_privacy_wrapper: {
                Intent privacy = new Intent(Intent.ACTION_VIEW);
                // The page address goes through ServerUrls.of before it is opened with
                // ACTION_VIEW.
                privacy.setData(Uri.parse(ServerUrls.of("https://privacy.example/static/privacy.html")));
                startActivity(privacy);
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }

    public final void onSettingChecked(CheckBox view, boolean checked) {
        int result;

        // Changes that arrive before the first onResume are dropped without saving, such as
        // checkbox state the framework restores after onCreate.
        if (!resumed) return;

        switch (view.getId()) {
            // Checking a copy/move box yields its mode 0, 1 or 2. Unchecking yields -1, which
            // falls through to the shared saving code below.
            case R.id.lxfm_fol_act_cm_replace:
                result = checked ? 0 : -1;
                break;
            case R.id.lxfm_fol_act_cm_keep:
                result = checked ? 1 : -1;
                break;
            case R.id.lxfm_fol_act_cm_none:
                result = checked ? 2 : -1;
                break;
            case R.id.lxfm_fol_act_set_clrchk:
                clearText.setText(checked ? "Yes" : "No");
                // Stored as 1 for on and 2 for off, not 0.
                PhfmFolderActivity.showPlaybackPref = checked ? 1 : 2;
                Dialogs.saveIntPreference(this, "sp_media_auto",
                        checked ? 1 : 2);
                return;
            case R.id.lxfm_fol_act_cm_ask:
                // The ask and show-hidden settings use 1/0 and return at once, skipping the
                // copy/move code.
                PhfmFolderActivity.copyMoveAsk = checked ? 1 : 0;
                Dialogs.saveIntPreference(this, "copy_move_ask",
                        checked ? 1 : 0);
                return;
            case R.id.lxfm_fol_act_set_shchk:
                showHiddenText.setText(checked ? "Yes" : "No");
                boolean isHidden = checked;
                PhfmFolderActivity.showHiddenPref = isHidden ? 1 : 0;
                Dialogs.saveIntPreference(this, "show_hidden_key",
                        isHidden ? 1 : 0);
                return;
            default:
                return;
        }

        // an unchecked option leaves no copy/move mode selected
        if (result == -1) result = 10;
        // The mode is kept both in the static field and in the copy_move preference.
        PhfmFolderActivity.copyMoveMode = result;
        Dialogs.saveIntPreference(this, "copy_move", result);

        // Every box whose mode differs from result is unchecked, so at most one stays checked. For
        // example, checking keep (1) clears replace and none, while result 10 clears all three.
        for (CheckBox child : copyMoveChecks) {
            switch (child.getId()) {
                case R.id.lxfm_fol_act_cm_replace: {
                    if (result != 0) child.setChecked(false);
                    break;
                }
                case R.id.lxfm_fol_act_cm_keep: {
                    if (result != 1) child.setChecked(false);
                    break;
                }
                case R.id.lxfm_fol_act_cm_none: {
                    if (result != 2) child.setChecked(false);
                    break;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.phfm_activity_settings);

        Toolbar toolbar = findViewById(R.id.lxfm_fol_act_settings_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView about = findViewById(R.id.lxfm_fol_act_set_about_value);
        about.setText("App Version - " + "3.0.2");
        final TextView rewardValue = findViewById(R.id.lxfm_fol_act_set_reward_value);
        // The reward row shows its count only when both cached values are set; otherwise the whole
        // row is hidden.
        if (AppUtils.sCachedInt != -1 && AppUtils.sCachedLong != -1) {
            String token = AppUtils.readActivationState(this);
            int reward = Math.max(Integer.parseInt(token.split("_")[0]), 0);
            rewardValue.setText("Rewards Collected : " + reward);
        } else {
            findViewById(R.id.lxfm_fol_act_set_reward_wrapper).setVisibility(View.GONE);
        }

        TextView editSaveValue = findViewById(R.id.lxfm_fol_act_set_edit_save_value);
        this.editSaveValue = editSaveValue;
        editSaveValue.setText(AppUtils.getEditSavePath(this));

        playbackValue = findViewById(R.id.lxfm_fol_act_set_playback_value);
        playbackErrValue = findViewById(R.id.lxfm_fol_act_set_playback_err_value);
        int value = Dialogs.getIntPreference(this, "sp_pb", -1);
        // A value of 1 picks the resume string and 2 the start string; any other value leaves the
        // layout's default text.
        if (value == 1) playbackValue.setText(R.string.papp_playback_resume);
        else if (value == 2) playbackValue.setText(R.string.papp_playback_start);

        value = Dialogs.getIntPreference(this, "sp_pb_err", -1);
        // Stored codes 1 to 3 map to string resources; anything else becomes -1 and leaves the
        // text untouched.
        switch (value) {
            case 1:
                value = R.string.papp_pb_err_convert;
                break;
            case 2:
                value = R.string.papp_pb_err_next;
                break;

            case 3:
                value = R.string.papp_pb_err_open;
                break;
            default: {
                value = -1;
                break;
            }
        }
        if (value != -1) playbackErrValue.setText(getResources().getString(value));

        ((TextView) findViewById(R.id.lxfm_fol_act_cm_title)).setVisibility(View.GONE);
        // Left padding is twice marginPx, right and bottom are one marginPx each, and top is zero.
        findViewById(R.id.lxfm_fol_act_cm_wrapper).setPadding(PhfmFolderActivity.marginPx * 2, 0,
                PhfmFolderActivity.marginPx, PhfmFolderActivity.marginPx);

        showHiddenCheck = findViewById(R.id.lxfm_fol_act_set_shchk);
        clearCheck = findViewById(R.id.lxfm_fol_act_set_clrchk);
        showHiddenText = findViewById(R.id.lxfm_fol_act_set_shtext2);
        clearText = findViewById(R.id.lxfm_fol_act_set_clrtext2);

        copyMoveChecks = new CheckBox[]{findViewById(R.id.lxfm_fol_act_cm_replace), findViewById(R.id.lxfm_fol_act_cm_keep),
                findViewById(R.id.lxfm_fol_act_cm_none)};
        CheckBox ask = findViewById(R.id.lxfm_fol_act_cm_ask);
        // 10 marks a value that has not been loaded yet
        if (PhfmFolderActivity.copyMoveAsk == 10) {
            // When the call returns -1, ask falls back to 1, so the box starts checked.
            value = Dialogs.saveIntPreference(this, "copy_move_ask", -1);
            PhfmFolderActivity.copyMoveAsk = value == -1 ? 1 : value;
        }
        if (PhfmFolderActivity.copyMoveMode == 10) {
            // A -1 here leaves the mode at 10, so no copy/move box is checked below.
            value = Dialogs.saveIntPreference(this, "copy_move", -1);
            if (value != -1) PhfmFolderActivity.copyMoveMode = value;
        }

        if (PhfmFolderActivity.copyMoveAsk == 1) ask.setChecked(true);
        // Only modes 0 to 2 become an index; 10 or any other value gives -1, so copyMoveChecks is
        // never indexed out of range.
        switch (PhfmFolderActivity.copyMoveMode) {
            case 0:
                value = 0;
                break;
            case 1:
                value = 1;
                break;
            case 2:
                value = 2;
                break;
            default:
                value = -1;
                break;
        }
        if (value != -1)
            copyMoveChecks[value].setChecked(true);

        if (PhfmFolderActivity.showHiddenPref == 1) {
            showHiddenCheck.setChecked(true);
            showHiddenText.setText("Yes");
        }
        // showPlaybackPref 1 checks the box; 2 or any other value leaves it unchecked with the
        // layout's default text.
        if (PhfmFolderActivity.showPlaybackPref == 1) {
            clearCheck.setChecked(true);
            clearText.setText("Yes");
        }

        // Listeners are attached after all the setChecked calls above, so loading the saved state
        // does not save anything. The second argument tells the listener which setting the box
        // belongs to.
        showHiddenCheck.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
        clearCheck.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
        ask.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
        for (CheckBox child : copyMoveChecks)
            child.setOnCheckedChangeListener(new SettingsCheckListener(this, 3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
