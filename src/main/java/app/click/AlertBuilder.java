package app.click;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * AlertDialog.Builder for AlertDialogHolder: the library's builder only creates its own class,
 * so this one keeps what is set and applies it to a new AlertDialogHolder in create().
 * setPositive and setPositiveAction are other names of setPositiveButton, and the same for
 * negative. A button with a null listener still dismisses the dialog. params holds what callers
 * set as fields (AlertController's AlertParams).
 */
public class AlertBuilder {
    public final Context context;
    public final Params params = new Params();
    /**
     * All settings start null, and a null setting is left out of create().
     */
    public View view;
    public CharSequence title;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public AlertBuilder(Context context) {
        this.context = context;
    }

    public AlertBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * A later call replaces both text and listener; a null text leaves the button out of create().
     */
    public AlertBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public AlertBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * The aliases below all end here, so the last call of any of them wins.
     */
    public AlertBuilder setPositive(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertBuilder setNegative(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public AlertBuilder setPositiveAction(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertBuilder setNegativeAction(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /**
     * Every call makes a new dialog from the current settings, so the builder can be used again.
     */
    public AlertDialogHolder create() {
        AlertDialogHolder dialog = new AlertDialogHolder(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (params.message != null) {
            dialog.setMessage(params.message);
        }
        if (view != null) {
            dialog.setView(view);
        }
        // A button is added only when its text is set; its listener may be null.
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        // Outside touches are turned on only for a cancelable dialog, because
        // setCanceledOnTouchOutside(true) would also make a non-cancelable dialog cancelable
        // again.
        dialog.setCancelable(params.cancelable);
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Only one dismiss listener; a null one leaves the dialog's own in place.
        if (params.onDismissListener != null) {
            dialog.setOnDismissListener(params.onDismissListener);
        }
        return dialog;
    }

    /** The settings callers write directly. */
    public static final class Params {
        public CharSequence message;
        /**
         * Defaults to true, so dialogs close on back and outside touch unless a caller clears it.
         */
        public boolean cancelable = true;
        public DialogInterface.OnDismissListener onDismissListener;
    }
}
