/*
 * Splits the folder adapter's missing files by whether they were moved, then posts the result to
 * the loading bar's view. A request id other than -1 claims that request's path map from the
 * search activity's pending results, removing it so it is used once. When there is no request id,
 * or no map is stored for it, an empty map is used.
 */
package app.filebrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;

import app.player.MultiActionRunnable;

public final class MissingFileScanner implements Runnable {
    public final PhfmFolderActivity activity;
    public final FolderAdapter adapter;
    public final ArrayList pinnedPositions;
    public final ArrayList pinned;
    public final double requestId;
    
    public HashMap redirects;
    
    public MissingFileScanner(PhfmFolderActivity activity, double requestId) {
      this.activity = activity;
      this.requestId = requestId;
      this.adapter = activity.fileAdapter;
      pinnedPositions = new ArrayList();
      pinned = new ArrayList();
      redirects = null;
    }
    
    @Override
    public void run() {
     ArrayList<FileItem> items = adapter.items;
     if(requestId!=-1d) {
      HashMap requests = PhfmFolderActivitySearch.pendingResults;
      if((redirects = (HashMap) requests.get(requestId))!=null)
       requests.remove(requestId);
      }
     if(redirects==null) redirects = new HashMap();
     if(items!=null) {
      // Missing files whose recorded new location exists go to one list, the rest to the other
      for(int i=items.size()-1; i > -1; i--) {
       FileItem item = items.get(i); File file = item.file;
       boolean exist = file.exists(), redirect = false;
       if(!exist) {
        String path = (String) redirects.get(file.getAbsolutePath());
        if(path!=null) {
         File alt = new File(path);
         redirect = alt.exists();
        }
        if(redirect) pinned.add(i);
        else pinnedPositions.add(i);
       }
      }
    }
    activity.loadingBar.post(new MultiActionRunnable(9, this));
  }
}
