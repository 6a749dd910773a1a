/*
 * Listens to a checked-state change in one of two ways, chosen by the constructor. Mode 0 ties a
 * toggle to an EditText: on shows and focuses the field and opens the soft keyboard, and off
 * clears focus, hides the keyboard and removes the field. Mode 1 keeps a single selection in
 * SubtitleFolderAdapter by storing the index from the holder's d() in selectedIndex.
 */
package app.player;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;
    public final Object context;

    public ToggleListener(EditText editText, PappExo exoPlayer) {
        mode = 0;
        target = editText;
        context = exoPlayer;
    }

    /**
     * In this mode context holds the view holder and target holds the adapter.
     */
    public ToggleListener(SubtitleViewHolder adapter, SubtitleFolderAdapter subtitles) {
        mode = 1;
        this.context = adapter;
        target = subtitles;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        switch (mode) {

            case 0:

                EditText editText = (EditText) target;
                if (isChecked) {
                    editText.setVisibility(View.VISIBLE);
                    editText.requestFocus();
                    ((InputMethodManager) ((Context) context).getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    editText.clearFocus();
                    ((InputMethodManager) ((Context) context).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(compoundButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    editText.setVisibility(View.GONE);
                }
                break;

            default:

                // Changes fired while the button is not shown are ignored.
                if (compoundButton.isShown()) {
                    SubtitleFolderAdapter adapter = (SubtitleFolderAdapter) target;

                    int previous = adapter.selectedIndex;

                    // The old selection is cleared first, so selectedIndex is already -1 while
                    // adapter.e(previous) runs. Unchecking leaves nothing selected.
                    if (previous != -1) {
                        adapter.selectedIndex = -1;
                        adapter.e(previous);
                    }

                    if (isChecked) {
                        adapter.selectedIndex = ((SubtitleViewHolder) context).d();
                    } else {
                        adapter.selectedIndex = -1;
                    }
                }
        }
    }
}
