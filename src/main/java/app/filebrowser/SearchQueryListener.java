package app.filebrowser;

import android.os.AsyncTask;
import android.view.View;
import android.widget.SearchView;

import java.util.ArrayList;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;

import app.player.FileTask;

import app.dialogs.Dialogs;

/**
 * Starts a search on every text change, once the fragment reports it is ready.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final PhfmFolderActivitySearch fragment;

    public SearchQueryListener(PhfmFolderActivitySearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String txt) {return false;}

    @Override
    public final boolean onQueryTextChange(String txt) {
        final PhfmFolderActivitySearch fragment = this.fragment;
        if (fragment.searchActive) {
            // Trimming and lower-casing make whitespace-only input count as empty and make
            // searches ignore case.
            txt = txt.trim().toLowerCase();
            final View loadingBar = fragment.loadingBar;

            // Empty text clears the results and queryText instead of searching.
            if (txt.equals("")) {
                loadingBar.setVisibility(View.GONE);

                fragment.queryText = null;
                fragment.fileAdapter.setItems(new ArrayList<>());
                fragment.fileAdapter.d();
            } else {
                fragment.queryText = txt;
                loadingBar.setVisibility(View.VISIBLE);
                // Every change starts its own background task on the shared pool. queryText keeps
                // only the latest text.
                new FileTask(fragment, txt, fragment.homeState, 2).
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // Before the fragment is ready, only an alert is shown and false is returned.
            Dialogs.showMessage(
                    fragment, "Alert",
                    "Search not ready, please wait for a second or more...");
            return false;
        }
        return true;
    }
}
