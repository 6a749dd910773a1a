package app.click;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog: AppCompat's AlertDialog with the default alert theme, as the
 * builders here create it.
 */
public class AlertDialogHolder extends AlertDialog {

    public AlertDialogHolder(Context context) {
        // Theme resource 0 makes AlertDialog resolve the default alert theme from the context.
        super(context, 0);
    }
}
