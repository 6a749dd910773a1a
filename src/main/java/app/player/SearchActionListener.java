/*
 * When the editor action with id 4 fires, drops the field's focus, hides the soft keyboard and
 * clicks the owner's confirm button, so that keyboard action works like tapping confirm.
 */
package app.player;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

// Handles IME action on search to trigger confirm button
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final EditText editText;
    public final Context context;
    public final SearchCallback owner;

    public SearchActionListener(EditText editText, PappExo context, SearchCallback owner) {
        this.editText = editText;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 4 is EditorInfo.IME_ACTION_SEND; any other action returns false so the platform's
        // default handling runs.
        if (actionId == 4) {
            this.editText.clearFocus();
            ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Returning true marks the action as consumed.
            this.owner.confirmButton.performClick();
            return true;
        }
        return false;
    }
}
