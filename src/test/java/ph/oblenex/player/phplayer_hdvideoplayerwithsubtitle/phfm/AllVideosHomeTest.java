package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.openAllVideosHome;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.texts;

import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia;

/** The home screen lists the videos on the phone's storage, as MediaStore gives them. */
@RunWith(RobolectricTestRunner.class)
public class AllVideosHomeTest {

    @Test
    public void homeListsThePhonesVideosByFolderAndAll() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        makeVideo(new File(root, "Movies/a.mp4"), 1);
        makeVideo(new File(root, "DCIM/b.mp4"), 1);
        setUpMediaStore();

        PhfmFolderActivity1CustAct activity = openAllVideosHome();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);

        // A first visit opens the Video Folders tab: one row per folder holding videos.
        List<String> folders = texts(list, "DCIM");
        assertTrue(folders.toString(), folders.contains("DCIM") && folders.contains("Movies"));

        activity.findViewById(R.id.lxfm_home_media).performClick();
        List<String> videos = texts(list, "a.mp4");
        assertTrue(videos.toString(), videos.contains("a.mp4") && videos.contains("b.mp4"));
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row keeps its MediaStore id and the length ffprobe gives (1 s).
        for (FileItem item : ((FolderAdapter) list.getAdapter()).items) {
            assertTrue(item.mediaId > 0);
            assertEquals(1000L, item.duration);
        }

        // A video deleted on disk before a refresh is answered with a message, not opened.
        new File(root, "DCIM/b.mp4").delete();
        TestMedia.row(list, "b.mp4").performClick();
        assertEquals("The file no longer exists.", TestMedia.alertText());
    }
}
