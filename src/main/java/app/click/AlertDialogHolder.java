package app.click;

import android.content.Context;

/**
 * The app's alert dialog: AppCompat's AlertDialog (g.l_2) with the default alert theme, as the
 * builders here create it.
 */
public class AlertDialogHolder extends g.l_2 {

    public AlertDialogHolder(Context context) {
        super(context, 0);
    }
}
