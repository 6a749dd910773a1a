package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * AlertDialog.Builder as the copy/move result dialog uses it: params holds what is not set
 * through a method (cancelable), addButton adds the positive button. What is set is applied to a
 * new MessageDialog in create().
 */
public class MessageDialogBuilder {
    public final Context context;
    public final Params params = new Params();

    public MessageDialogBuilder(Context context) {
        this.context = context;
    }

    public MessageDialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public MessageDialogBuilder addButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public MessageDialog create() {
        MessageDialog dialog = new MessageDialog(context);
        if (params.view != null) {
            dialog.setView(params.view);
        }
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        dialog.setCancelable(params.cancelable);
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    /** The builder's settings (AlertController's AlertParams). */
    public static final class Params {
        public View view;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public boolean cancelable = true;
    }
}
