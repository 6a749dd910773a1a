package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.texts;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/** The home screen lists the videos on the phone's storage, as MediaStore gives them. */
@RunWith(RobolectricTestRunner.class)
public class AllVideosHomeTest {

    @Test
    public void homeListsThePhonesVideosByFolderAndAll() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        makeVideo(new File(root, "Movies/a.mp4"), 1);
        makeVideo(new File(root, "DCIM/b.mp4"), 1);
        setUpMediaStore();

        // The extras MainActivity.openVideoFolder puts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity1CustAct.class)
                .putExtra("dir_path", "All Videos").putExtra("intent_dir_media", true)
                .putExtra("intent_mediastore", true).putExtra("intent_label_info", "All videos will appear here")
                .putExtra("intent_rv_state", true);
        PhfmFolderActivity1CustAct activity = Robolectric.buildActivity(PhfmFolderActivity1CustAct.class, intent)
                .setup().get();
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
    }
}
