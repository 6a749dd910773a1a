/*
 * Covers the search screen from two hosts: a folder browser on a real folder, and the all-videos
 * home with media store entries. In each case the host's search menu item is tapped, the intent it
 * passes to startActivityForResult is captured, and the search activity is built by hand from it.
 * Results are read through names(), which polls until the wanted number of rows is shown and the
 * loading bar is gone. The first test returns the search's result to the browser with
 * receiveResult; the second renames a file after granting storage access through a tree document
 * uri, then deletes two files with the system's media consent.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.addPrimaryVolume;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.answerMediaConsent;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.grantMediaPermissions;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.idle;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.openAllVideosHome;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.row;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.settle;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.texts;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FolderAdapter;

import documents.ExternalStorageProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * The search screen, opened from a real folder's menu, lists the files whose names hold the text;
 * a folder tapped there opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class PhfmFolderActivitySearchTest {

    @Test
    public void typingATextListsTheMatchingFiles() throws Exception {
        grantMediaPermissions();
        // A folder named Holiday, two files with the word in their names and one file without it:
        // three matches expected.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/Stuff");
        new File(dir, "Holiday").mkdirs();
        for (String name : new String[] {"holiday.mp4", "Beach Holiday.txt", "notes.txt"}) {
            // Empty files are enough, since only the names are searched.
            new FileOutputStream(new File(dir, name)).close();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity.class)
                .putExtra("dir_path", dir.getAbsolutePath()).putExtra("intent_manual_back", true)
                .putExtra("intent_save_last_path", false);
        ActivityController<PhfmFolderActivity> folderController = Robolectric.buildActivity(PhfmFolderActivity.class, intent).setup();
        PhfmFolderActivity folder = folderController.get();
        shadowOf(folder).clickMenuItem(R.id.lxfm_fol_act_menu_search);
        // The search intent is only captured here, so the test decides when and how far the search
        // activity is started.
        Intent search = shadowOf(folder).getNextStartedActivityForResult().intent;

        // Typed before the folder is read: the user is asked to wait.
        ActivityController<PhfmFolderActivitySearch> controller =
                Robolectric.buildActivity(PhfmFolderActivitySearch.class, search).create();
        PhfmFolderActivitySearch activity = controller.get();
        SearchView searchView = activity.findViewById(R.id.lxfm_fol_act_search_view);
        searchView.setQuery("holiday", false);
        assertEquals("Search not ready, please wait for a second or more...",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Starting the activity lets the folder be read; the loop allows up to 100 settles for
        // searchActive to turn true.
        controller.start().resume().visible();
        for (int i = 0; i < 100 && !activity.searchActive; i++) {
            settle();
        }
        // Case and surrounding spaces do not matter.
        searchView.setQuery("  HoliDay ", false);
        // Waits for three rows before reading their titles.
        List<String> names = names(activity, 3);
        // Sorted because the order of the results is not part of the check.
        assertEquals(Arrays.asList("Beach Holiday.txt", "Holiday", "holiday.mp4"), sorted(names));

        // An empty text clears the list.
        searchView.setQuery(" ", false);
        assertTrue(names(activity, 0).isEmpty());

        // A folder among the results opens in the browser the search came from.
        searchView.setQuery("holiday", false);
        // Waits for the three rows again so the Holiday row exists before it is tapped.
        names(activity, 3);
        // Tapping a folder finishes the search with a result intent that names the folder.
        row(activity.findViewById(R.id.lxfm_folder_activity_rv), "Holiday").performClick();
        assertTrue(activity.isFinishing());
        // The browser is paused, handed the search's result, then resumed, the order it goes
        // through when the search screen closes.
        folderController.pause();
        shadowOf(folder).receiveResult(search, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        folderController.resume();
        // The browser moves to the folder after the result is handled, so the path is polled
        // rather than checked once.
        waitFor(() -> new File(dir, "Holiday").getAbsolutePath().equals(folder.getCurrentPath()));
    }

    @Test
    public void fromAllVideosADeleteAfterARenameInTheSearchTakesTheOthers() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Two videos in different folders, both matched later by the text mp4.
        makeVideo(new File(root, "Movies/a.mp4"), 1);
        makeVideo(new File(root, "DCIM/b.mp4"), 1);
        // The media store and primary volume are set up after the files exist, so both videos are
        // known to them.
        setUpMediaStore();
        addPrimaryVolume();
        // The provider is created with its info so the tree uri returned from the folder picker
        // below can be resolved.
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(ExternalStorageProvider.info());
        PhfmFolderActivity1CustAct home = openAllVideosHome();
        RecyclerView homeList = home.findViewById(R.id.lxfm_folder_activity_rv);
        // DCIM showing means the home's folder list has loaded; the media entry then lists videos,
        // with a.mp4 among them.
        texts(homeList, "DCIM");
        home.findViewById(R.id.lxfm_home_media).performClick();
        texts(homeList, "a.mp4");
        shadowOf(home).clickMenuItem(R.id.lxfm_fol_act_menu_search);
        Intent search = shadowOf(home).getNextStartedActivityForResult().intent;
        PhfmFolderActivitySearch activity = Robolectric.buildActivity(PhfmFolderActivitySearch.class, search).setup().get();
        waitFor(() -> activity.searchActive);
        ((SearchView) activity.findViewById(R.id.lxfm_fol_act_search_view)).setQuery("mp4", false);
        names(activity, 2);
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);

        // a.mp4 becomes c.mp4, once the storage's access is granted in the system's folder picker.
        row(list, "a.mp4").performLongClick();
        // The action mode's menu runs the rename, which opens the name dialog.
        menu(list, R.id.lxfm_fol_act_ctx_rename);
        android.app.AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.lxfm_cr_fol_text)).setText("c.mp4");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog raised by the first OK be shown before its own OK is tapped.
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The second OK leads to the system's folder picker; its intent is captured and answered
        // with the tree uri of the primary storage.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:")));
        // The name dialog's OK is tapped again now that access has been granted, and the file is
        // renamed on disk.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(new File(root, "Movies/c.mp4").exists());
        assertTrue(names(activity, 2).contains("c.mp4"));

        // Both selected and deleted: c.mp4, renamed here, has no media id; b.mp4 goes with the system's consent.
        row(list, "c.mp4").performLongClick();
        // With the action mode already open, a plain tap adds b.mp4 to the selection.
        row(list, "b.mp4").performClick();
        menu(list, R.id.lxfm_fol_act_delete_menu);
        // The delete waits on the system's consent; answering OK lets b.mp4 be removed.
        answerMediaConsent(activity, Activity.RESULT_OK);
        assertFalse(new File(root, "DCIM/b.mp4").exists());
    }

    /**
     * Runs an item of the adapter's action mode menu, then idles so any dialog it raises is shown.
     */
    private static void menu(RecyclerView list, int id) {
        ((FolderAdapter) list.getAdapter()).actionMode.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Polls up to 100 times, settling each round and reading every child row's title afresh.
     */
    private static List<String> names(PhfmFolderActivitySearch activity, int count) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            settle();
            names.clear();
            RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
            for (int r = 0; r < list.getChildCount(); r++) {
                names.add(((TextView) list.getChildAt(r).findViewById(R.id.lxfm_fol_act_title)).getText().toString());
            }
            // The search runs off the main thread; its result hides the loading bar.
            if (names.size() == count && activity.loadingBar.getVisibility() == View.GONE) {
                break;
            }
        }
        // The last titles read are returned even when the count was never reached, so the caller's
        // assertion shows what was listed.
        return names;
    }

    private static List<String> sorted(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        // A null comparator sorts by natural String order, which is case sensitive: B (66) before
        // H (72) before h (104) gives Beach Holiday.txt, Holiday, holiday.mp4.
        copy.sort(null);
        return copy;
    }
}
