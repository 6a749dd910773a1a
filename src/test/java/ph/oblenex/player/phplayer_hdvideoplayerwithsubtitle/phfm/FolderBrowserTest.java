package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.addPrimaryVolume;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.alertText;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.grantStoragePermissions;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.row;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.titles;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.write;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FolderAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/** The file browser on a real folder of the emulated storage: browse and its crumbs, new folder, delete. */
@RunWith(RobolectricTestRunner.class)
public class FolderBrowserTest {

    /**
     * The folder under test, made again before each test in the emulated storage.
     */
    private File dir;

    @Before
    public void makeFolder() throws Exception {
        grantStoragePermissions();
        // The phone's primary storage volume, which the app lists as its storage root.
        addPrimaryVolume();
        // Under Download: on scoped storage the app writes there directly, elsewhere it asks for a
        // document tree first.
        dir = new File(Environment.getExternalStorageDirectory(), "Download/Stuff");
        // mkdirs also makes Download and Stuff, which the files below need.
        new File(dir, "Zeta").mkdirs();
        write(new File(dir, "Zeta/inner.txt"), 1);
        // Sizes in bytes: b.txt (20) lists above a.txt (10) in the default order by size.
        write(new File(dir, "a.txt"), 10);
        write(new File(dir, "b.txt"), 20);
    }

    @Test
    public void browseIntoASubfolderAndBack() throws Exception {
        PhfmFolderActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        // The folder comes first, then the files, larger first (the default order, by size).
        assertEquals(Arrays.asList("Zeta", "b.txt", "a.txt"), titles(list, "Zeta", 100));

        row(list, "Zeta").performClick();
        assertEquals(Arrays.asList("inner.txt"), titles(list, "inner.txt", 100));
        assertEquals(new File(dir, "Zeta").getAbsolutePath(), activity.getCurrentPath());

        // Back goes to the parent folder, not out of the activity.
        activity.onBackPressed();
        assertEquals(Arrays.asList("Zeta", "b.txt", "a.txt"), titles(list, "Zeta", 100));
        assertEquals(dir.getAbsolutePath(), activity.getCurrentPath());

        // In Zeta/Ze/In, the crumb "Ze" opens Zeta/Ze, though "Zeta" begins with its name.
        new File(dir, "Zeta/Ze/In").mkdirs();
        // Each name is waited for before its row is clicked, because the list reloads after every
        // step in.
        for (String name : new String[] {"Zeta", "Ze", "In"}) {
            titles(list, name, 100);
            row(list, name).performClick();
        }
        // The crumbs are rebuilt once In is open: then Ze is no longer the last, unclickable one.
        waitFor(() -> crumb(activity, "Ze").hasOnClickListeners());
        crumb(activity, "Ze").performClick();
        assertEquals(Arrays.asList("In"), titles(list, "In", 100));
        // The crumb opens exactly Zeta/Ze. No folder is matched by a name prefix.
        assertEquals(new File(dir, "Zeta/Ze").getAbsolutePath(), activity.getCurrentPath());
    }

    @Test
    public void newFolderFromTheMenu() throws Exception {
        PhfmFolderActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        titles(list, "Zeta", 100);
        // Back from the player on b.txt (row 1): its row is pinned.
        activity.onActivityResult(263, Activity.RESULT_OK,
                new Intent().putExtra("intent_exo_pos", 1).putExtra("intent_exo_pname", "b.txt"));

        // The dialog appears only after the main looper runs, so the looper is idled before
        // getLatestDialog.
        shadowOf(activity).clickMenuItem(R.id.lxfm_fol_act_menu_cnew);
        shadowOf(Looper.getMainLooper()).idle();
        // This dialog is the platform AlertDialog. The delete confirmation is the AppCompat one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lxfm_cr_fol_text)).setText("Clips");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(new File(dir, "Clips").isDirectory());
        assertTrue(titles(list, "Clips", 100).contains("Clips"));
        // The new folder comes in on top: the pin and the folder's scroll key move down with b.txt.
        FolderAdapter adapter = (FolderAdapter) list.getAdapter();
        assertEquals("b.txt", adapter.items.get(adapter.selectedIndex).file.getName());
        // The scroll key is the file's path, then "<|ph|>", then its row: b.txt was row 1 and is
        // now 2, under Clips.
        assertEquals(new File(dir, "b.txt").getPath() + "<|ph|>2", adapter.scrollPositions.get(dir.getAbsolutePath()));

        // A taken name is answered with the failure message; the dialog stays open.
        shadowOf(activity).clickMenuItem(R.id.lxfm_fol_act_menu_cnew);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.lxfm_cr_fol_text)).setText("Clips");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the start of the message is checked.
        assertTrue(alertText().startsWith("Error : Subfolder creation in this directory unsuccessful."));
        assertTrue(again.isShowing());
    }

    @Test
    public void deleteASelectedFileAndAFolderWithItsFiles() throws Exception {
        PhfmFolderActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        titles(list, "Zeta", 100);

        // The long click starts a selection with a.txt. The click on Zeta then adds Zeta to the
        // selection instead of opening it, as the delete below removes both.
        row(list, "a.txt").performLongClick();
        row(list, "Zeta").performClick();
        FolderAdapter adapter = (FolderAdapter) list.getAdapter();
        adapter.actionMode.getMenu().performIdentifierAction(R.id.lxfm_fol_act_delete_menu, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Delete asks through an AppCompat AlertDialog, unlike the new-folder dialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The list reloads after the delete. It is read up to 100 times, until neither a.txt nor
        // Zeta shows.
        List<String> rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.contains("a.txt") || rows.contains("Zeta")); i++) {
            rows = titles(list, "b.txt", 100);
        }
        assertFalse(new File(dir, "a.txt").exists());
        // Zeta goes even though it still holds inner.txt.
        assertFalse(new File(dir, "Zeta").exists());
        assertEquals(Arrays.asList("b.txt"), rows);
    }

    /** The breadcrumb bar's crumb that reads name. */
    private static View crumb(PhfmFolderActivity activity, String name) {
        // The crumbs are the children of the scroll view's only child. Only TextView children are
        // compared, so any other child is passed over.
        ViewGroup crumbs = (ViewGroup) activity.storageScroll.getChildAt(0);
        for (int i = 0; i < crumbs.getChildCount(); i++) {
            View crumb = crumbs.getChildAt(i);
            if (crumb instanceof TextView && ((TextView) crumb).getText().toString().equals(name)) {
                return crumb;
            }
        }
        throw new AssertionError("no crumb " + name);
    }

    /** Opens the folder with the extras PhfmFolderActivity.startFolder puts. */
    private PhfmFolderActivity open() {
        // The same extras as PhfmFolderActivity.startFolder, with dir_path the folder to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity.class)
                .putExtra("dir_path", dir.getAbsolutePath()).putExtra("intent_manual_back", true)
                .putExtra("intent_rv_state", true).putExtra("intent_save_last_path", false);
        // setup() runs create, start and resume, so the list exists before a test reads it.
        return Robolectric.buildActivity(PhfmFolderActivity.class, intent).setup().get();
    }
}
