package androidx.appcompat.widget;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import app.dialogs.Dialogs;
import app.media.NotificationHelper;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

/**
 * The GIF prompt's "Proceed": remembers "don't show again" (sp_exo_gif_promt), marks the prompt
 * as confirmed so its dismiss listener leaves the screen to the editor, and opens the editor's
 * GIF tool on the video.
 */
public final class p0_2 implements DialogInterface.OnClickListener {
    public final View layout;
    public final CheckBox checkBox;
    public final PappExo player;
    public final View button;

    public p0_2(View layout, CheckBox checkBox, PappExo player, View button) {
        this.layout = layout;
        this.checkBox = checkBox;
        this.player = player;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only a ticked box writes the flag; an unticked box writes nothing, so an earlier "1"
        // stays.
        if (checkBox.isChecked()) Dialogs.savePreference(player, "sp_exo_gif_promt", "1");
        // Set before dismiss() so the dismiss listener already sees the confirmation when it runs.
        layout.setTag("action_confirmed");
        dialog.dismiss();
        // Opened after the dismissal, on the player activity itself.
        NotificationHelper.launchEditor(player, "gif");
    }
}
