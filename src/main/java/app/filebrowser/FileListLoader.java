/*
 * Background loader for the search screen. It sorts the model's folder list when one exists;
 * otherwise it lists the start directory into the activity's search results. Then, on the main
 * thread, it hides the loading bar and enables search.
 */
package app.filebrowser;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;

public final class FileListLoader
	extends AsyncTask<Void, Void, Void> {

	public final FolderModel state;
	public final PhfmFolderActivitySearch activity;

    public FileListLoader(FolderModel folderModel, PhfmFolderActivitySearch phfmFolderActivitySearch)
    {
        state = folderModel;
        activity = phfmFolderActivitySearch;
    }
    
	@Override
	public final Void doInBackground(Void... voids)
    {
        // An existing folder list is sorted in place by name length, shortest first, and no
        // directory is read.
        ArrayList folders = state.allFolders;
        if(folders != null)
        {
            FileNameComparator fileNameComparator = new FileNameComparator(0);
            Collections.sort(folders, fileNameComparator);
            return null;
        } else
        {
            File file = new File(activity.startPath);
            // A missing or unreadable start directory, or a failed listing, leaves searchResults
            // as it was, yet onPostExecute still enables search.
            if(!file.exists() || !file.canRead())
                return null;
            File files[] = file.listFiles();
            if(files == null)
                return null;
            ArrayList results = new ArrayList(Arrays.asList(files));
            activity.searchResults = results;
            FileNameComparator fileNameComparator1 = new FileNameComparator(1);
            Collections.sort(results, fileNameComparator1);
            return null;
        }

    }    
	
	@Override
	public final void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        if(!activity.isFinishing())
        {
            activity.loadingBar.setVisibility(View.GONE);
            activity.searchActive = true;
        }
    }

}
