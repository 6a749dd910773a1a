package g;

import android.content.Context;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat's AlertDialog under its letter name; j is getButton.
 */
public class l_2 extends AlertDialog {

    public l_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final Button j(int whichButton) {
        return getButton(whichButton);
    }
}
