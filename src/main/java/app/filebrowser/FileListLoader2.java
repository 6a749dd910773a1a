/*
 * Builds the sorted entry list for one folder, works out which entry to highlight, then posts both
 * to the loading bar's view. While the activity's home state is refreshing, the list is taken from
 * the shared home lists after helper calls picked by the action string. Otherwise the folder is
 * read from disk, or the storage volumes are scanned when the path is the storage root. The chosen
 * index is kept in position, and the posted task receives this runnable.
 */
package app.filebrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.media.FutureUtil;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import app.media.task.MediaTask;

public final class FileListLoader2 implements Runnable {
  public final FolderAdapter owner;
  public final String dirPath, selectedPath, key;
  public int position;
  public final boolean forceReload;
  public final ArrayList preloaded;
  
  public FileListLoader2(String dirPath, String selectedPath, FolderAdapter owner) {
    this.owner = owner;
    this.dirPath = dirPath;
    this.selectedPath = selectedPath;
    this.preloaded = null;
    this.forceReload = false;
    this.position = -1;
    // key is the activity's path when the loader is created, not when it runs, so the saved scroll
    // entry is looked up under that earlier path.
    this.key = owner.activity.getCurrentPath();
  }
  
  @Override
  public void run() {
   FolderAdapter owner = this.owner;
   final PhfmFolderActivity activity = owner.activity;
   int sortMode = activity.sortOrder;
   ArrayList<FileItem> fileList;
   FolderModel centralState = activity.homeState;
   final PhfmFolderActivity host = owner.activity;
   // selectedPath serves as an action word ("tab", "click", "back") in the refreshing branch and
   // as a file path in the lookup below; a bare word such as "tab" has no parent, so it never
   // matches a folder there.
   String action = selectedPath, dirPath = this.dirPath;
   if(centralState!=null && centralState.isRefreshing) {
    if("All Videos".equals(dirPath)) {
     if(centralState.homeLists.videos==null)
      com.bumptech.glide.d_2.t(host, sortMode);
     fileList = (ArrayList) centralState.homeLists.videos;
    } else {
     if("tab".equals(action)) {
      if(centralState.homeLists.folders==null) {
       com.bumptech.glide.d_2.r(host, sortMode);
       if(!"Video Folders".equals(dirPath))
        com.bumptech.glide.d_2.s(host, com.bumptech.glide.d_2.m(host), sortMode);
      }
     } else if("click".equals(action)) {
      com.bumptech.glide.d_2.s(host, com.bumptech.glide.d_2.m(host), sortMode);
     } else if("back".equals(action)) {
      com.bumptech.glide.d_2.r(host, sortMode);
     }
     fileList = (ArrayList) centralState.homeLists.folders;
    }
   } else {
    if(preloaded!=null) {
     fileList = FutureUtil.sortFileList(activity, preloaded, sortMode);
    } else if(!dirPath.equalsIgnoreCase(PhfmFolderActivity.storageRootPath))
     fileList = FutureUtil.listFilesSorted(host, dirPath, sortMode);
    else {
     ArrayList<File> roots = FutureUtil.scanStorageRoots(host);
     fileList = FutureUtil.sortFileList(host, roots, -1);
    }
   }
   //Reposition
   String v = (String) owner.scrollPositions.get(key);
   if(v!=null) {
    // A saved entry such as "/sdcard/Movies<|ph|>3" splits into the path and index 3; the
    // separator is quoted because | is a regex character.
    String[] parts = v.split(Pattern.quote("<|ph|>"));
    String svp = parts[0]; int position = Integer.parseInt(parts[1]);
    if(position < fileList.size()) {
     FileItem item = fileList.get(position);
     // The saved entry still holds the same file at the saved index
     if(item.file.getPath().equalsIgnoreCase(svp)) {
      this.position = position;
      item.marked = true;
     }
    }
    if(this.position == -1) {
     // Saved entry is stale, drop it
     owner.scrollPositions.remove(key);
    }
   }
   // Otherwise look up the selected file by name in this folder
   if(this.position==-1 && (action!=null)) {
    File file = new File(action);
    if(dirPath.equals(file.getParent())) {
     String name = file.getName();
     int i = 0;
     label: {
      for(int len = fileList.size(); i < len; i++) {
       FileItem item = fileList.get(i);
       if(item.file.getName().equals(name)) {
        this.position = i; item.marked = true;
        owner.saveScrollPosition(i, item.file);
        break label;
       }
      }
     }
    }
   }
   if(host.isFinishing()) return;
   final ArrayList<FileItem> fl = fileList; 
   host.loadingBar.post(new MediaTask(this, fl, 20, 0));
  }
}
