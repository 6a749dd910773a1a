package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.click.AlertDialogHolder;

/**
 * AlertDialog.Builder for AlertDialogHolder, as the converter's and the file browser's dialogs
 * use it: what is set is applied to a new AlertDialogHolder in create(). A button with a null
 * listener still dismisses the dialog. params holds what callers set as fields (AlertController's
 * AlertParams).
 */
public class AlertDialogBuilder {
    public final Context context;
    public final Params params = new Params();
    public View view;
    public CharSequence title;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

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
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        dialog.setCancelable(params.cancelable);
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        if (params.dismissListener != null) {
            dialog.setOnDismissListener(params.dismissListener);
        }
        return dialog;
    }

    /** The settings callers write directly. */
    public static final class Params {
        public CharSequence message;
        public boolean cancelable = true;
        public DialogInterface.OnDismissListener dismissListener;
    }
}
