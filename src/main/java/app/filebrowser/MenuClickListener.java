/*
 * Handles taps on the folder dialog's toolbar actions, chosen by the action code given at
 * construction: 0 reloads the storage root list, 1 opens a sort menu, and any other code opens the
 * rename-or-create dialog for the current folder. Every action does nothing when the dialog has no
 * current path. At the storage root, sorting and the rename-or-create dialog are refused with an
 * alert.
 */
package app.filebrowser;

import android.content.Context;
import android.view.View;

import callbacks.ControlsHolder;

import inflater.MenuXmlInflater;

import app.widget.MenuModel;
import app.widget.PopupHelper;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import app.util.AppUtils;

public final class MenuClickListener implements View.OnClickListener {
  public final FolderDialogs host;
  public final int action;
  
  public MenuClickListener(FolderDialogs host, int action) {
   this.action = action;
   this.host = host;
  }
  
  @Override
  public void onClick(View v) {
    FolderDialogs host = this.host;
    switch(action) {
     case 0: {
      String currentPath = host.getCurrentPath();
      if(currentPath!=null) {
       AppUtils.loadFolder(-1, PhfmFolderActivity.storageRootPath, 
        currentPath, host);
      }
     }
     break;
     case 1: { //Sort
      String currentPath = host.getCurrentPath();
      if(currentPath!=null) {
       if(currentPath.equals(PhfmFolderActivity.storageRootPath))
        PhfmFolderActivity.alertUnsupported(host.context);
       else {
        Context context = host.context;
        androidx.appcompat.widget.w_2 popup = new androidx.appcompat.widget.w_2(context, v);
        MenuModel menu = (MenuModel) popup.b;
        new MenuXmlInflater((Context) popup.a).inflate(R.menu.fileqwert_sort_storage_dia_qw, menu);
        int sortOrder = FolderDialogs.lastSelected;
        int shown = 0;
        // Only two items are checked this way: a last sort of 0 checks item 0, and any other
        // value, say 3, checks item 1.
        int checkedItem = sortOrder == 0 ? 0 : 1;
        menu.getItem(checkedItem).setChecked(true);
        popup.e = new ControlsHolder((Object) this, sortOrder, (Object) currentPath);
        PopupHelper helper = (PopupHelper) popup.d;
        if(!helper.isShowing()) {
         if(helper.anchorView!=null) {
          helper.showPopup(0, 0, false, false);
          shown = 1;
         }
        } else shown = 1;
        // The popup counts as shown if it was already open or had an anchor to show against; with
        // neither, this throws.
        if(shown==0)
         throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
       }
      }
      break; 
     }
     default: {
      String currentPath = host.getCurrentPath();
      if(currentPath!=null) {
       if(currentPath.equals(PhfmFolderActivity.storageRootPath))
        PhfmFolderActivity.alertUnsupported(host.context);
       else FolderDialogs.showRenameOrCreateDialog(host.context, 
             host, currentPath, null);
      }
      break;
     }
    }
  }
}
