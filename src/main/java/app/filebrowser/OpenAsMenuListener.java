/*
 * Opens one file from an "open as" popup menu, with a MIME type picked by the chosen item: audio,
 * image or video. Each click goes to FutureUtil.openFile with the stored context, search flag and
 * anchor view.
 */
package app.filebrowser;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.io.File;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

import app.media.FutureUtil;

public final class OpenAsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final boolean searchMode;
    public final File file;
    public final Context context;
    public final View anchor;

    public OpenAsMenuListener(Context context, File file, boolean searchMode, View anchor) {
        this.context = context;
        this.file = file;
        this.searchMode = searchMode;
        this.anchor = anchor;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.lxfm_fol_act_open_audio:
                FutureUtil.openFile(context, file, searchMode, anchor, "audio/*");
                return true;
            case R.id.lxfm_fol_act_open_image:
                FutureUtil.openFile(context, file, searchMode, anchor, "image/*");
                return true;
            case R.id.lxfm_fol_act_open_video:
                FutureUtil.openFile(context, file, searchMode, anchor, "video/*");
                return true;
            default:
                FutureUtil.openFile(context, file, searchMode, anchor, "text/*");
                return true;
        }

    }
}
