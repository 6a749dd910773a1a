/*
 * Runs a search screen on top of the folder browser. It rebuilds its starting state from objects
 * another screen left in the shared searchTokens map, shows a search field in place of the
 * toolbar, and loads the file list in the background. Each handed-over object is looked up by a
 * double key passed as an intent extra, then removed from the map. On closing, it reports back
 * either the path the user clicked or the rename key and queued actions, and the clicked path
 * takes priority.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;

import app.click.ClickDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import app.filebrowser.FileListLoader;
import app.filebrowser.FolderModel;
import app.filebrowser.SearchQueryListener;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public class PhfmFolderActivitySearch extends PhfmFolderActivity {

    public ArrayList searchResults;
    public static final HashMap pendingResults = new HashMap<>();
    /**
     * -1 means there is no rename data to report; finish adds search_data only when this differs
     * from -1.
     */
    public double renamesKey = -1;
    public boolean searchActive;
    public SearchView searchView;
    public String queryText;

    public double dbToken = -1;
    /**
     * When the screen closes, entries are serialised into a JSON array string under search_action.
     */
    public final ArrayList searchActions = new ArrayList<>();
    /**
     * When set, finish returns only this path and drops any rename key or queued actions.
     */
    public String clickedPath;
    public HashMap mediaIds, folderMedia;

    @Override
    public final void onCreate(Bundle b) {
        // The model starts in the loading state and is the same object handed to FileListLoader at
        // the end of onCreate.
        homeState = new FolderModel();
        homeState.isLoading = true;
        homeState.searchResults = new ArrayList<>();
        Intent i = getIntent();

        // data handed over through the shared token map is taken out once it has been read
        double searchData = i.getDoubleExtra("array_db_token", -1);
        dbToken = searchData;
        HashMap tempArray = searchTokens;
        // A missing extra reads as -1, so homeState.allFolders stays unset and a fresh empty
        // searchResults list is made instead.
        if (searchData != -1) {
            homeState.allFolders = (ArrayList) tempArray.get(searchData);
            tempArray.remove(dbToken);
        } else searchResults = new ArrayList<>();

        double mediaItemKey = i.getDoubleExtra("media_id", -1);
        if (mediaItemKey != -1) {
            mediaIds = (HashMap) tempArray.get(mediaItemKey);
            tempArray.remove(mediaItemKey);
        }

        double mediaFolderKey = i.getDoubleExtra("media_folder", -1);
        if (mediaFolderKey != -1) {
            folderMedia = (HashMap) tempArray.get(mediaFolderKey);
            tempArray.remove(mediaFolderKey);
        }

        // Set before super.onCreate so the value is already in place while the parent's setup
        // runs.
        scrollerEnabled = false;
        super.onCreate(b);

        (findViewById(R.id.lxfm_fol_act_search_back)).setOnClickListener(new ClickDispatcher(12, this));

        searchView = findViewById(R.id.lxfm_fol_act_search_view);
        searchView.requestFocus();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        recyclerView.setNestedScrollingEnabled(false);
        Toolbar tb = findViewById(R.id.lxfm_folder_activity_toolbar);
        LinearLayout navCont = findViewById(R.id.lxfm_fol_act_nav_cont);
        // The folder toolbar and navigation bar are hidden and the search bar is shown in their
        // place.
        tb.setVisibility(View.GONE);
        navCont.setVisibility(View.GONE);
        RelativeLayout searchCont = findViewById(R.id.lxfm_fol_act_search_cont);
        searchCont.setVisibility(View.VISIBLE);
        (new FileListLoader(homeState, this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void finish() {
        Intent result;
        // A clicked result wins, and nothing else is sent in that case.
        if (clickedPath != null) {
            result = new Intent();
            result.putExtra("search_click", clickedPath);
            setResult(RESULT_OK, result);
        } else {
            ArrayList searchActions = this.searchActions;
            // With nothing to report, no result is set, so the caller gets the activity's default
            // cancelled result.
            if (this.renamesKey != -1 || searchActions.size() > 0) {
                result = new Intent();
                double temp = this.renamesKey;
                if (temp != -1) result.putExtra("search_data", temp);
                if (searchActions.size() > 0)
                    result.putExtra("search_action", new JSONArray(searchActions).toString());
                setResult(RESULT_OK, result);
            }
        }
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // Back goes through finish so the result is built the same way as for any other close.
        finish();
    }
}
