package ui;

import android.content.Context;

/**
 * The alert dialog a MessageDialogBuilder creates: AlertDialogHolder (AppCompat's AlertDialog).
 */
public class MessageDialog extends app.click.AlertDialogHolder {

    public MessageDialog(Context context) {
        super(context);
    }
}
