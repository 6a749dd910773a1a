/*
 * Closes the clicked dialog with either dismiss or cancel, chosen by the action code given at
 * construction. Codes 13, 14, 16 and every code outside 0–17 call cancel; 0–12, 15 and 17 call
 * dismiss.
 */
package app.player;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int action;

    /**
     * action only selects the branch in onClick and is never changed after construction.
     */
    public CancelClickListener(int action) {
        this.action = action;
    }

    /**
     * The button index which is ignored. Unlike dismiss, cancel also has Android notify the
     * dialog's OnCancelListener, if one is set, before the dialog closes.
     */
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                dialog.dismiss();
                break;
            case 10:
                dialog.dismiss();
                break;
            case 11:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.cancel();
                break;
            case 14:
                dialog.cancel();
                break;
            case 15:
                dialog.dismiss();
                break;
            case 16:
                dialog.cancel();
                break;
            case 17:
                dialog.dismiss();
                break;
            // Any unlisted code, negative ones included, falls here and cancels.
            default:
                dialog.cancel();
                break;
        }
    }
}
