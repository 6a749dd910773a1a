/*
 * Handles a dialog button by dismissing the dialog and telling the player's controls that the menu
 * is closed. Every mode value takes these same steps. SpeedMenuListener uses it with mode 0 as the
 * OK button of the custom speed dialog.
 */
package app.player;

import android.content.DialogInterface;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener{

    public final int mode;public final PappExo player;

    public DialogDismissListener2(PappExo player, int mode){

        this.mode = mode;
        this.player = player;
    }

    public void onClick(DialogInterface dialog, int whichButton) {

        switch (mode) {

            case 0 :

                dialog.dismiss();
                player.controls.onMenuClosed();

                break;

            case 1 :

                dialog.dismiss();
                player.controls.onMenuClosed();

                break;

            default:

                dialog.dismiss();
                player.controls.onMenuClosed();
                
        }
        
    }
}
