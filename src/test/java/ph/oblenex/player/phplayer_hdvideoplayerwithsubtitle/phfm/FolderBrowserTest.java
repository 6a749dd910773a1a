package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FolderAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/** The file browser on a real folder of the emulated storage: browse, new folder, delete. */
@RunWith(RobolectricTestRunner.class)
public class FolderBrowserTest {

    private File dir;

    @Before
    public void makeFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO");
        // The phone's primary storage volume, which the app lists as its storage root.
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated;0",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        // Under Download: on scoped storage the app writes there directly, elsewhere it asks for a
        // document tree first.
        dir = new File(Environment.getExternalStorageDirectory(), "Download/Stuff");
        new File(dir, "Zeta").mkdirs();
        write(new File(dir, "Zeta/inner.txt"), 1);
        write(new File(dir, "a.txt"), 10);
        write(new File(dir, "b.txt"), 20);
    }

    @Test
    public void browseIntoASubfolderAndBack() throws Exception {
        PhfmFolderActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        // The folder comes first, then the files, larger first (the default order, by size).
        assertEquals(Arrays.asList("Zeta", "b.txt", "a.txt"), titles(list, "Zeta"));

        row(list, "Zeta").performClick();
        assertEquals(Arrays.asList("inner.txt"), titles(list, "inner.txt"));
        assertEquals(new File(dir, "Zeta").getAbsolutePath(), activity.getCurrentPath());

        activity.onBackPressed();
        assertEquals(Arrays.asList("Zeta", "b.txt", "a.txt"), titles(list, "Zeta"));
        assertEquals(dir.getAbsolutePath(), activity.getCurrentPath());
    }

    @Test
    public void newFolderFromTheMenu() throws Exception {
        PhfmFolderActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        titles(list, "Zeta");

        shadowOf(activity).clickMenuItem(R.id.lxfm_fol_act_menu_cnew);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lxfm_cr_fol_text)).setText("Clips");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(new File(dir, "Clips").isDirectory());
        assertTrue(titles(list, "Clips").contains("Clips"));
    }

    @Test
    public void deleteASelectedFile() throws Exception {
        PhfmFolderActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        titles(list, "Zeta");

        row(list, "a.txt").performLongClick();
        FolderAdapter adapter = (FolderAdapter) list.getAdapter();
        adapter.listener.o.getMenu().performIdentifierAction(R.id.lxfm_fol_act_delete_menu, 0);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        List<String> rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.contains("a.txt")); i++) {
            rows = titles(list, "b.txt");
        }
        assertFalse(new File(dir, "a.txt").exists());
        assertEquals(Arrays.asList("Zeta", "b.txt"), rows);
    }

    /** Opens the folder with the extras PhfmFolderActivity.startFolder puts. */
    private PhfmFolderActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity.class)
                .putExtra("dir_path", dir.getAbsolutePath()).putExtra("intent_manual_back", true)
                .putExtra("intent_rv_state", true).putExtra("intent_save_last_path", false);
        return Robolectric.buildActivity(PhfmFolderActivity.class, intent).setup().get();
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** The rows' titles once one reads expected (the list loads off the main thread). */
    private static List<String> titles(RecyclerView list, String expected) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            titles.clear();
            for (int r = 0; r < list.getChildCount(); r++) {
                TextView title = list.getChildAt(r).findViewById(R.id.lxfm_fol_act_title);
                titles.add(title.getText().toString());
            }
            if (titles.contains(expected)) {
                break;
            }
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        for (int r = 0; r < list.getChildCount(); r++) {
            View row = list.getChildAt(r);
            if (title.equals(((TextView) row.findViewById(R.id.lxfm_fol_act_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
