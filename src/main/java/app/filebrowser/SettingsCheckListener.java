/*
 * Forwards checkbox changes on the folder settings screen to
 * PhfmFolderActivitySettings.onSettingChecked, with checkType deciding whether changes made by
 * code also count.
 */
package app.filebrowser;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySettings;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int checkType;
    public final PhfmFolderActivitySettings settings;

    public SettingsCheckListener(PhfmFolderActivitySettings settings, int i) {
        this.checkType = i;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.checkType;
        PhfmFolderActivitySettings phfmFolderActivitySettings = this.settings;
        // Types 0, 1 and 2 forward every change, including ones made by calling setChecked from
        // code.
        switch (i) {
            case 0:
                phfmFolderActivitySettings.onSettingChecked((CheckBox) compoundButton, isChecked);
                return;
            case 1:
                phfmFolderActivitySettings.onSettingChecked((CheckBox) compoundButton, isChecked);
                return;
            case 2:
                phfmFolderActivitySettings.onSettingChecked((CheckBox) compoundButton, isChecked);
                return;
            // For any other checkType, isPressed is true only during a touch, so setChecked from
            // code does not reach the settings.
            default:
                // only react to changes made by the user
                if (compoundButton.isPressed()) {
                    phfmFolderActivitySettings.onSettingChecked((CheckBox) compoundButton, isChecked);
                    return;
                }
                return;
        }


    }
}
