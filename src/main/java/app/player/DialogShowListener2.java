/*
 * Dialog show listener that keeps the dialog, both check boxes, the text view, the context and the
 * index, position and flag values. Once the dialog appears, it installs
 * androidx.appcompat.widget.c_2, built from this object, the shown DialogInterface and 4, as the
 * click listener of the button getButton(-1) returns.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final CheckBox checkBox;
    public final PappExo exo;
    public final TextView textView;
    public final CheckBox checkBox1;
    public final Context context;
    public final int index;
    public final long position;
    public final boolean flag;

    public DialogShowListener2(AlertDialog dialog, CheckBox checkBox, PappExo exo, TextView textView, CheckBox checkBox1, Context context, int index, long position, boolean flag)
    {
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.exo = exo;
        this.textView = textView;
        this.checkBox1 = checkBox1;
        this.context = context;
        this.index = index;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final void onShow(DialogInterface dial) {
        // The listener is attached in onShow because AlertDialog creates its buttons only when it
        // is shown. Setting it on the button itself replaces AlertDialog's own click handling for
        // that button, which would otherwise dismiss the dialog.
        Button button = this.dialog.getButton(-1);
        button.setOnClickListener(new androidx.appcompat.widget.c_2(this, dial, 4));
    }
}
