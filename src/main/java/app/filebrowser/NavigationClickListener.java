/*
 * Handles a click by action code. 0 stores "Video Folders" as the home choice and navigates back
 * to that path through the activity's file adapter; any other code finishes the activity.
 */
package app.filebrowser;

import android.view.View;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import prefs.PrefsUtil;
import app.media.task.CacheFileUtil;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final PhfmFolderActivity activity;

    public NavigationClickListener(PhfmFolderActivity activity, int action) {
        this.action = action;
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                PrefsUtil.stringPref(activity, "sp_home_which", "Video Folders");
                FolderAdapter adapter = activity.fileAdapter;
                // The path is derived by d_2.l from the same label that was just stored.
                String path = com.bumptech.glide.d_2.l("Video Folders");
                CacheFileUtil.navigateTo(path, "back", adapter);
                return;
            }
            default: {
                activity.finish();
            }
        }
    }
}
