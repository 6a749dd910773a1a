package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import android.os.Bundle;

import app.filebrowser.FolderModel;

/**
 * The home screen MainActivity opens: the folder browser showing MediaStore's All Videos and
 * Video Folders tabs. Like PhfmFolderActivitySearch it sets its state before super.onCreate,
 * which reads it to show the bottom tabs and hide the storage button.
 */
public class PhfmFolderActivity1CustAct extends PhfmFolderActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which reads homeState. Set afterwards, the screen would
        // show as a plain folder view without the bottom tabs.
        homeState = new FolderModel();
        homeState.isHome = true;
        homeState.hideHomeButton = true;
        homeState.fromMediaStore = true;
        homeState.videoFoldersMode = true;
        homeState.ready = true;
        // FileListLoader2 serves the home paths from the MediaStore lists while this is set.
        homeState.isRefreshing = true;
        super.onCreate(savedInstanceState);
    }
}
