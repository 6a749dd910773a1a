/*
 * Row view for the folder dialog's list, acting as its own click and long-click listener. A tap on
 * a row whose file no longer exists reloads the current folder. Otherwise a first tap only moves
 * the highlight, and a second tap on the same row opens it. When the dialog is picking a save
 * location, the opened path may be redirected to a writable folder on the same volume, or the
 * choice refused.
 */
package app.filebrowser;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.Dialogs;

import java.io.File;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import recycler.ItemHolder;

import storage.MathUtils;
import app.storage.StorageRoots;

import app.media.task.CacheFileUtil;

import app.util.AppUtils;

public final class StorageViewHolder extends ItemHolder implements View.OnClickListener, View.OnLongClickListener {
  public final FolderDialogs host;
  public final View itemView;
  public final TextView titleView;
  public final View selectionBg;
  public final ImageView iconView;
  public final RelativeLayout iconContainer;
  
  public StorageViewHolder(View itemView, FolderDialogs host) {
    super(itemView);
    this.host = host;
    itemView.setOnClickListener(this);
    itemView.setOnLongClickListener(this);
    this.itemView = itemView;
    this.titleView = itemView.findViewById(R.id.lxfm_sto_lv_title);
    this.selectionBg = itemView.findViewById(R.id.lxfm_sto_dia_lv_bg);
    this.iconContainer = itemView.findViewById(R.id.lxfm_sto_lv_ico);
    this.iconView = itemView.findViewById(R.id.lxfm_sto_lv_img);
  }
  
  @Override
  public void onClick(View v) {
    String currentPath = host.getCurrentPath();
    int sortOrder = FolderDialogs.lastSelected;
    int pos = getPosition();
    File itemFile = (File) host.adapter.items.get(pos);
    String altPath = null;
    if(!itemFile.exists()) {
      AppUtils.loadFolder(sortOrder, currentPath, null, host);
      return;
    }
    // The position is saved under the current path before the selection check, so even a first tap
    // is remembered.
    host.adapter.rememberPosition(pos, itemFile, currentPath);
    // The first tap selects an entry, a tap on the selected entry confirms it
    int prevPos = host.adapter.selectedIndex;
    if(pos!=prevPos) {
     host.adapter.selectedIndex = pos;
     host.adapter.notifyItemChanged(pos);
     // Both the new and the old rows are redrawn so only one highlight shows; -1 means nothing was
     // selected before.
     if(prevPos!=-1) host.adapter.notifyItemChanged(prevPos);
     return;
    }
    String finalPath = itemFile.getAbsolutePath();
    if(host.savePath!=null) {
     if(CacheFileUtil.isScopedStorage()) {
      if(currentPath.equals(PhfmFolderActivity.storageRootPath)) {
       // Under scoped storage, choosing a volume at the storage root opens its Downloads folder
       // instead; deeper paths are used as they are, with no write check.
       File alt = new File(itemFile, Environment.DIRECTORY_DOWNLOADS);
       finalPath = alt.getAbsolutePath();
      }
     } else if(!MathUtils.hasWriteAccess(finalPath)) {
      // Fall back to the app's own folder on the volume holding the path
      for(String root: StorageRoots.roots) {
       if(MathUtils.isInside(finalPath, root)) {
        String folderName = android.support.v4.media.c_2.o(root,
         "/Android/data/ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle");
        if(new File(folderName).exists() || new File(folderName).mkdirs()) {
         altPath = folderName;
        }
        // Only the first root containing the path is tried; if its folder can't be made, altPath
        // stays null and the error below is shown.
        break;
       }
      }
      if(altPath==null) {
       Dialogs.showMessage(v.getContext(), "Error", 
        "Sorry, you can't choose this location=="+finalPath+StorageRoots.roots.length);
       return;
      }
      finalPath = altPath;
     }
    }
    AppUtils.loadFolder(sortOrder, finalPath, currentPath, host);
  }
  
  @Override
  public boolean onLongClick(View v) {
    int pos = getPosition();
    if(!((File) host.adapter.items.get(pos)).exists()) {
     String path = host.getCurrentPath();
     AppUtils.loadFolder(FolderDialogs.lastSelected, path, null, host);
     return true;
    }
    // Selecting the row first makes onClick see a second tap, so a long press opens the entry at
    // once.
    host.adapter.selectedIndex = getPosition();
    onClick(v);
    return true;
  }
}
