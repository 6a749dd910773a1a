/*
 * Checks, under Robolectric, that the home's folder list shows each video folder with its item
 * count, picks up a new folder after the refresh menu action, and that the special menu action
 * opens the folder activity on the "Ph Player Edits" directory in Downloads. Both tests start from
 * the same two videos in Movies and an opened home. Lists load off the main thread, so every check
 * reads rows through the polling helper at the end.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.openAllVideosHome;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.write;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/** The home's Video Folders tab, its refresh, and the edited-files folder its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoFoldersHomeTest {

    private PhfmFolderActivity1CustAct home;
    private RecyclerView list;

    @Before
    public void openHome() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Both videos share one folder, so the first load is expected to show a single row with a
        // count of 2.
        makeVideo(new File(root, "Movies/a.mp4"), 1);
        makeVideo(new File(root, "Movies/b.mp4"), 1);
        setUpMediaStore();
        home = openAllVideosHome();
        list = home.findViewById(R.id.lxfm_folder_activity_rv);
    }

    @Test
    public void videoFoldersWithCountsAndANewFolderAfterRefresh() throws Exception {
        assertEquals("Movies | 2 items", rows(list, "Movies | 2 items").get(0));
        assertEquals(1, list.getAdapter().getItemCount());

        // The row title is the last folder name, "Camera", not the whole path, and the file is
        // only expected to show after the refresh action.
        makeVideo(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/c.mp4"), 1);
        home.optionsMenu.performIdentifierAction(R.id.lxfm_fol_act_menu_refresh, 0);
        List<String> rows = rows(list, "Camera | 1 item");
        // Passing the rows as the message shows what was listed when the check fails.
        assertTrue(rows.toString(), rows.contains("Camera | 1 item") && rows.contains("Movies | 2 items"));
    }

    @Test
    public void editedFilesFolderFromTheMenu() throws Exception {
        // Waits for the first load to show before the menu is used.
        rows(list, "Movies | 2 items");
        home.optionsMenu.performIdentifierAction(R.id.lxfm_fol_act_menu_special, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        File edits = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Ph Player Edits");
        assertEquals(edits.getAbsolutePath(), intent.getStringExtra("dir_path"));

        // Empty, the folder says what it is for; an edited file is listed.
        PhfmFolderActivity folder = Robolectric.buildActivity(PhfmFolderActivity.class, intent).setup().get();
        RecyclerView files = folder.findViewById(R.id.lxfm_folder_activity_rv);
        // "__none__" never matches, so this polls all 60 rounds and gives the empty folder time to
        // finish loading before its info text is checked.
        rows(files, "__none__");
        TextView info = folder.findViewById(R.id.lxfm_act_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertTrue(info.getText().toString().startsWith("All videos edited/cropped/trimmed/gif etc. will be saved here."));
        assertEquals(View.VISIBLE, folder.findViewById(R.id.lxfm_id_finish).getVisibility());

        // Eight bytes are written so the size label reads "8 B".
        write(new File(edits, "a_trim.mp4"), 8);
        // A fresh activity is built from the same intent because the open one listed the folder
        // before the file existed.
        folder = Robolectric.buildActivity(PhfmFolderActivity.class, intent).setup().get();
        files = folder.findViewById(R.id.lxfm_folder_activity_rv);
        assertTrue(rows(files, "a_trim.mp4 | 8 B").contains("a_trim.mp4 | 8 B"));
        folder.findViewById(R.id.lxfm_id_finish).performClick();
        assertTrue(folder.isFinishing());
    }

    /** Each row as "title | label" once one reads expected (the list loads off the main thread). */
    private static List<String> rows(RecyclerView list, String expected) throws InterruptedException {
        List<String> rows = new ArrayList<>();
        // Each round sleeps 50 ms of real time for the loader thread, then runs 100 ms of
        // main-looper time. After 60 rounds the last snapshot is returned even without a match, so
        // callers assert on the result.
        for (int i = 0; i < 60 && !rows.contains(expected); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            rows.clear();
            // Only attached child views are read, so rows scrolled out of view are not included.
            for (int r = 0; r < list.getChildCount(); r++) {
                View row = list.getChildAt(r);
                rows.add(((TextView) row.findViewById(R.id.lxfm_fol_act_title)).getText() + " | "
                        + ((TextView) row.findViewById(R.id.lxfm_fol_act_title1)).getText());
            }
        }
        return rows;
    }
}
