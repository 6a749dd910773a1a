package listeners;

import android.content.DialogInterface;

/**
 * A dialog button listener whose job is picked by kind. 5: the folder picker's Cancel closes it
 * and stops its fast-scroll thumb from hiding later.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other kind does nothing, not even dismiss the dialog.
        if (kind == 5) {
            app.filebrowser.FolderDialogs dialogs = (app.filebrowser.FolderDialogs) target;
            // Null when the picker never made a fast scroller, so the callback removal is skipped.
            if (dialogs.fastScroller != null) {
                dialogs.fastScroller.parentLayout.removeCallbacks(dialogs.fastScroller.hideRunnable);
            }
            dialog.dismiss();
        }
    }
}
