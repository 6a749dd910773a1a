/*
 * Checks the All Videos home against a media store built from two one-second videos in different
 * folders. The files are written before the provider is registered and the screen opens, so they
 * are already on disk when the list is first read. Each test waits for the folder tab, switches to
 * the media tab with lxfm_home_media and waits for the file rows; texts polls up to 100 rounds, so
 * the row lookups after it find laid-out children.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.alertText;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.answerMediaConsent;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.idle;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.openAllVideosHome;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.row;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.texts;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/** The home screen lists the videos on the phone's storage, as MediaStore gives them, and renames and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class AllVideosHomeTest {

    private File root;
    private PhfmFolderActivity1CustAct activity;
    private RecyclerView list;

    @Before
    public void openHome() throws Exception {
        root = Environment.getExternalStorageDirectory();
        makeVideo(new File(root, "Movies/a.mp4"), 1);
        makeVideo(new File(root, "DCIM/b.mp4"), 1);
        setUpMediaStore();
        activity = openAllVideosHome();
        list = activity.findViewById(R.id.lxfm_folder_activity_rv);
    }

    @Test
    public void homeListsThePhonesVideosByFolderAndAll() throws Exception {
        // A first visit opens the Video Folders tab: one row per folder holding videos.
        List<String> folders = texts(list, "DCIM");
        // texts returns what it saw even when its wait ran out, so the assertion message shows the
        // actual list.
        assertTrue(folders.toString(), folders.contains("DCIM") && folders.contains("Movies"));

        activity.findViewById(R.id.lxfm_home_media).performClick();
        List<String> videos = texts(list, "a.mp4");
        assertTrue(videos.toString(), videos.contains("a.mp4") && videos.contains("b.mp4"));
        // Exactly two items, one for each video, with no folder rows mixed in.
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row keeps its MediaStore id and the length ffprobe gives (1 s).
        for (FileItem item : ((FolderAdapter) list.getAdapter()).items) {
            assertTrue(item.mediaId > 0);
            // 1000 is the one-second clip in milliseconds.
            assertEquals(1000L, item.duration);
        }

        // A video deleted on disk before a refresh is answered with a message, not opened.
        new File(root, "DCIM/b.mp4").delete();
        row(list, "b.mp4").performClick();
        // alertText idles the looper first, so the dialog the click posted is already showing.
        assertEquals("The file no longer exists.", alertText());
    }

    @Test
    public void renameAndDeleteAVideoOnceTheSystemsConsentIsGiven() throws Exception {
        texts(list, "DCIM");
        activity.findViewById(R.id.lxfm_home_media).performClick();
        texts(list, "a.mp4");

        // Each change asks the system's consent: cancelled, nothing changes; given, it is done.
        row(list, "a.mp4").performLongClick();
        // menu runs the action mode's rename entry, which opens the dialog read on the next line.
        menu(R.id.lxfm_fol_act_ctx_rename);
        android.app.AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.lxfm_cr_fol_text)).setText("c.mp4");
        // The same dialog is confirmed twice, first with the consent refused and then with it
        // given; after OK the file is still a.mp4, and only the third press, with consent now
        // held, renames it without another request.
        for (int answer : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            answerMediaConsent(activity, answer);
            assertTrue(new File(root, "Movies/a.mp4").exists());
        }
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(new File(root, "Movies/a.mp4").exists());
        assertTrue(new File(root, "Movies/c.mp4").exists());

        row(list, "b.mp4").performLongClick();
        // The delete entry is tapped in each round; the file survives until the answer, and on OK
        // answerMediaConsent deletes the item through the provider, as the system's screen would.
        for (int answer : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            menu(R.id.lxfm_fol_act_delete_menu);
            assertTrue(new File(root, "DCIM/b.mp4").exists());
            answerMediaConsent(activity, answer);
        }
        assertFalse(new File(root, "DCIM/b.mp4").exists());
        // The list is read again from MediaStore.
        FolderAdapter adapter = (FolderAdapter) list.getAdapter();
        // The list is reloaded after the delete, so the size is polled rather than read at once.
        waitFor(() -> adapter.items.size() == 1);
        assertEquals("c.mp4", adapter.items.get(0).file.getName());
    }

    /** Taps the entry id of the selection's menu. */
    private void menu(int id) {
        ((FolderAdapter) list.getAdapter()).actionMode.getMenu().performIdentifierAction(id, 0);
        // Runs what the menu action posted, such as a dialog or a consent request, before the
        // caller reads it.
        idle();
    }
}
