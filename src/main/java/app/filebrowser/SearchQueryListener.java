/*
 * Runs the folder search as the user types. While activity.searchActive is set, each change is
 * trimmed and lower-cased. A blank result clears queryText, hides the loading bar and empties the
 * list; other text becomes queryText and starts a FileTask on AsyncTask's shared thread pool.
 */
package app.filebrowser;

import android.os.AsyncTask;
import android.view.View;
import android.widget.SearchView;

import java.util.ArrayList;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;

import app.player.FileTask;

import app.dialogs.Dialogs;

/**
 * Starts a search on every text change, once the search screen reports it is ready.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final PhfmFolderActivitySearch activity;

    public SearchQueryListener(PhfmFolderActivitySearch activity) {
        this.activity = activity;
    }

    /**
     * Returning false leaves submit to the SearchView's default handling.
     */
    @Override
    public final boolean onQueryTextSubmit(String txt) {return false;}

    @Override
    public final boolean onQueryTextChange(String txt) {
        if (activity.searchActive) {
            // Trimming first means a query of only spaces counts as blank.
            txt = txt.trim().toLowerCase();
            final View loadingBar = activity.loadingBar;

            if (txt.equals("")) {
                loadingBar.setVisibility(View.GONE);

                activity.queryText = null;
                activity.fileAdapter.setItems(new ArrayList<>());
                activity.fileAdapter.d();
            } else {
                activity.queryText = txt;
                loadingBar.setVisibility(View.VISIBLE);
                // Each keystroke starts its own task, so several searches can run at once, while
                // queryText holds only the newest query.
                new FileTask(activity, txt, activity.homeState, 2).
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // Before the search screen is ready, only an alert is shown and false is returned.
            Dialogs.showMessage(
                    activity, "Alert",
                    "Search not ready, please wait for a second or more...");
            return false;
        }
        return true;
    }
}
