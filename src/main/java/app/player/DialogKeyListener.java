/*
 * Filters key presses on the subtitle dialog so that releasing Back can navigate folders instead
 * of going to the dialog's default handling. Nothing is intercepted when a subtitle list was
 * supplied.
 */
package app.player;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.ArrayList;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
   public final ArrayList currentSubtitles;
   public final SubtitleDialog dialog;
   public final PappExo player;

   @Override
   public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      // With a subtitle list present, every key falls through to the dialog's default handling.
      if (this.currentSubtitles != null) {
         return false;
      } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
         return false;
      } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
         // Before the adapter is set, Back is consumed and does nothing; afterwards the result of
         // openParentDirectory decides whether the event is consumed.
         return !this.dialog.adapterSet?true:SubtitleDialog.openParentDirectory(this.player, this.dialog);
      }

      return false;
   }

   public DialogKeyListener(ArrayList currentSubtitles, SubtitleDialog dialog, PappExo player) {
      this.currentSubtitles = currentSubtitles;
      this.dialog = dialog;
      this.player = player;
   }
}
