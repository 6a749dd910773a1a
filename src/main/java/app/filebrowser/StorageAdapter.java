/*
 * Adapter for the folder dialog's list, which shows either storage volumes or plain folders. The
 * mode is fixed in setItems. At the storage root, or with no current path, row 0 is labelled phone
 * storage and each other row OTG or SD card with its free space. Elsewhere rows show folder names
 * with a folder icon. At most one row is highlighted, tracked by selectedIndex, which the view
 * holder changes on taps.
 */
package app.filebrowser;

import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.media.FutureUtil;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import compat.ResourceHolder;

import app.util.StorageInfo;

public final class StorageAdapter extends ItemAdapter {
  public ArrayList items;
  public final int specialColor, textColor, whiteColor;
  public boolean storageMode;
  public final HashMap selections = new HashMap();
  public final HashMap savedStates = new HashMap();
  /**
   * count caches items.size() and only setItems updates it, so the list must be replaced through
   * setItems for getItemCount to stay right.
   */
  public int selectedIndex = -1, count = 0;
  public final FolderDialogs host;
  
  public StorageAdapter(FolderDialogs dia, ArrayList paths) {
    host = dia;
    specialColor = ResourceHolder.getColor(host.context, R.color.lxfm_rv_special_color);
    textColor = ResourceHolder.getColor(dia.context, R.color.lxfm_rv_text_color);
    whiteColor = ResourceHolder.getColor(dia.context, android.R.color.white);
    setItems(paths);
  }
  
  @Override
  public int getItemCount() { return count; }
  
  public void setItems(ArrayList fileList) {
    ScrollbarTouchHandler scroller = host.fastScroller;
    if(scroller!=null) scroller.reset();
    // The list is copied, so later changes to the caller's list don't reach the adapter; the
    // selection is cleared with it.
    items = new ArrayList(fileList);
    count = items.size();
    selectedIndex = -1;
    String cp = host.getCurrentPath();
    storageMode = cp==null 
     ? true : cp.equals(PhfmFolderActivity.storageRootPath);
  }
  
  @Override
  public void onBindViewHolder(ItemHolder holder0, int pos) {
    StorageViewHolder holder = (StorageViewHolder) holder0;
    File file = (File) items.get(pos);
    String filePath = file.getName(), filterPath = filePath;
    int icon = -1;
    if(storageMode) {
     if(pos==0) {
      filterPath = "Phone Storage";
      icon = R.drawable.papp_ic_action_phone;
     } else {
      StorageInfo info = FutureUtil.usbPoller;
      // A volume counts as OTG only when the USB poller's name matches this folder's name,
      // ignoring case; any other non-first volume is shown as an SD card.
      if(info!=null && info.first!=null&&((String) info.first).equalsIgnoreCase(file.getName())) {
       filterPath = "OTG";
       icon = R.drawable.papp_ic_action_usb;
      } else {
       filterPath = "SD Card";
       icon = R.drawable.papp_ic_action_sd;
      }
     }
     filterPath = android.support.v4.media.c_2.o(filterPath,
      android.support.v4.media.c_2.p(" (Free ", Formatter.formatFileSize(host.context, file.getUsableSpace()),
      ")"));
    }
    
    int specColor = 0;
    // The selected row gets the special background and white text; other rows get background 0,
    // which is fully transparent, and the normal text colour.
    if(selectedIndex==pos) {
     specColor = specialColor;
     holder.titleView.setTextColor(whiteColor);
    } else {
     holder.titleView.setTextColor(textColor);
    }
    holder.selectionBg.setBackgroundColor(specColor);
    holder.titleView.setText(filterPath);
    if(storageMode) {
     Object lock = ResourceHolder.lock;
     holder.iconView.setImageDrawable(ResourceHolder.getDrawable(host.context, icon));
     Drawable dr = ResourceHolder.getDrawable(host.context, R.drawable.small_storage_bg);
     holder.iconContainer.setBackground(dr);
    } else {
     Object lock = ResourceHolder.lock;
     holder.iconView.setImageDrawable(ResourceHolder.getDrawable(host.context, R.drawable.lxfm_ic_folder_w));
     Drawable dr = ResourceHolder.getDrawable(host.context, R.drawable.papp_folder_bg);
     holder.iconContainer.setBackground(dr);
    }
  }
  
  @Override
  public ItemHolder onCreateViewHolder(RecyclerView parent, int type) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.phfm_storage_rv, parent, false);
    return new StorageViewHolder(view, host);
  }
  
  public void rememberPosition(int pos, File file, String key) {
    StringBuilder sb = new StringBuilder().append(file.getPath())
    .append("<|ph|>").append(pos);
    // Entries take the form path, separator, index, e.g. "/storage/emulated/0<|ph|>2", written to
    // the savedStates map of the host's adapter under the given key.
    host.adapter.savedStates.put(key, sb.toString());
  }
}
