/*
 * Drives the folder browser under Robolectric on a folder of three text files whose sizes, names
 * and dates each sort them differently, then checks the list and grid layouts, sorting from the
 * popup, select all, the storage root's volume rows, and the refusals shown at that root. Every
 * test opens the activity through open() and waits for rows through the TestMedia title helpers
 * before asserting, since the listing fills in after setup. Choices the browser stores are read
 * back from the app's default preferences file named by prefsFile(). The static settings are
 * cleared before and after each test, so the next activity reads the stored preferences again.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.addPrimaryVolume;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.addRemovableVolume;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.grantStoragePermissions;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.row;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.titles;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.titlesInOrder;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FolderAdapter;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia;

/**
 * The file browser's views on a real folder: list or grid, sort, select all, and the storage
 * root with the phone's volumes.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderViewsTest {

    /**
     * Folder the browser is opened on, created afresh by makeFolder before each test.
     */
    private File dir;

    /** The browser keeps its settings in statics, read once per process from the preferences:
     * each test starts from, and leaves to the next class, the unread state. */
    @After
    public void forgetSettings() {
        PhfmFolderActivity.fileOrder = -1;
        PhfmFolderActivity.savedLayoutType = -1;
        PhfmFolderActivity.showHiddenPref = -1;
    }

    @Before
    public void makeFolder() throws Exception {
        // Cleared here as well as after each test, so values left by another test class do not
        // leak into the first test of this one.
        forgetSettings();
        // Permission and the primary volume are set up before any activity is built, because every
        // test opens the browser after this method.
        grantStoragePermissions();
        addPrimaryVolume();
        dir = new File(Environment.getExternalStorageDirectory(), "Download/Stuff");
        dir.mkdirs();
        // Sizes, names and dates each give another order: size b a c, name a b c, date c a b.
        write(new File(dir, "a.txt"), 10, 2_000_000L);
        write(new File(dir, "b.txt"), 20, 1_000_000L);
        write(new File(dir, "c.txt"), 5, 3_000_000L);
    }

    @Test
    public void gridFromTheMenuIsStoredAndUsedNextTime() throws Exception {
        ActivityController<PhfmFolderActivity> controller = open();
        PhfmFolderActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        // Waits until the a.txt row is shown, so the layout manager is checked on a loaded list.
        titles(list, "a.txt", 60);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);

        // Switching the layout rebuilds the rows, so the title wait is repeated before the next
        // assertions.
        click(activity, R.id.lxfm_fol_act_menu_grid);
        titles(list, "a.txt", 60);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // The rows are the grid's cells now, and the menu offers the list back.
        assertTrue(((FolderAdapter) list.getAdapter()).gridMode);
        assertTrue(activity.optionsMenu.findItem(R.id.lxfm_fol_act_menu_list).isVisible());
        assertFalse(activity.optionsMenu.findItem(R.id.lxfm_fol_act_menu_grid).isVisible());
        // The grid choice is stored under rv_layout as 2.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences(prefsFile(), Context.MODE_PRIVATE)
                .getInt("rv_layout", -1));
        // The first activity is taken through its whole lifecycle, so the next open() builds a
        // separate instance.
        controller.pause().stop().destroy();

        // A new process reads the stored choice.
        PhfmFolderActivity.savedLayoutType = -1;
        // With the static cleared on the line above, this second activity has to read rv_layout
        // from the preferences to come up as a grid.
        RecyclerView again = open().get().findViewById(R.id.lxfm_folder_activity_rv);
        titles(again, "a.txt", 60);
        assertTrue(again.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void sortByNameThenDateFromThePopup() throws Exception {
        PhfmFolderActivity activity = open().get();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        // Larger first (order 0, by size).
        assertEquals(Arrays.asList("b.txt", "a.txt", "c.txt"), titles(list, "c.txt", 60));

        // The popup is found by its entry's title, so the assertion follows the order shown and
        // not the order of entries in the menu.
        choose(activity, "Name");
        // Name order is ascending: a, b, c.
        assertEquals(Arrays.asList("a.txt", "b.txt", "c.txt"), titlesInOrder(list, "a.txt", 0, 60));
        choose(activity, "Date");
        assertEquals(Arrays.asList("c.txt", "a.txt", "b.txt"), titlesInOrder(list, "c.txt", 0, 60));
        // Only the last choice is kept: after Date the stored order is 2.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences(prefsFile(), Context.MODE_PRIVATE)
                .getInt("file_order_key", -1));
    }

    @Test
    public void selectAllMarksEveryRowAndCountsThem() throws Exception {
        PhfmFolderActivity activity = open().get();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        titles(list, "c.txt", 60);
        FolderAdapter adapter = (FolderAdapter) list.getAdapter();

        // A long press starts the adapter's action mode with just that row selected.
        row(list, "a.txt").performLongClick();
        assertEquals("1 selected", adapter.actionMode.getTitle().toString());

        // Select all marks every file of the folder, three here, and updates the action mode's
        // title with the count.
        click(activity, R.id.lxfm_fol_act_menu_select_all);
        // Waits again so the children are rebound with their check marks before they are
        // inspected.
        titles(list, "c.txt", 60);
        assertEquals("3 selected", adapter.actionMode.getTitle().toString());
        for (int r = 0; r < list.getChildCount(); r++) {
            assertEquals(View.VISIBLE, list.getChildAt(r).findViewById(R.id.lxfm_fol_act_check).getVisibility());
        }
    }

    @Test
    public void storageRootListsPhoneSdCardAndUsbWithTheirSpace() throws Exception {
        // Two empty folders next to the primary storage directory are registered below as
        // removable volumes with their own ids and descriptions.
        File sd = new File(Environment.getExternalStorageDirectory().getParentFile(), "1A2B-3C4D");
        File usb = new File(Environment.getExternalStorageDirectory().getParentFile(), "USB_A1");
        sd.mkdirs();
        usb.mkdirs();
        addRemovableVolume("public:179,1", sd, "SanDisk SD card");
        addRemovableVolume("public:8,1", usb, "USB drive");
        // The hidden serial reader interface is implemented by a proxy whose every method returns
        // null; UsbDevice's constructor needs one as an argument.
        Object reader = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Class.forName("android.hardware.usb.IUsbSerialReader")}, (p, m, a) -> null);
        Class<?> serialReader = Class.forName("android.hardware.usb.IUsbSerialReader");
        // The argument list has to match the constructor's parameter types one by one, or the
        // reflective call fails to find it.
        UsbDevice stick = ReflectionHelpers.callConstructor(UsbDevice.class,
                ClassParameter.from(String.class, "/dev/bus/usb/001/002"), ClassParameter.from(int.class, 0x0781),
                ClassParameter.from(int.class, 0x5581), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "SanDisk"),
                ClassParameter.from(String.class, "Ultra"), ClassParameter.from(String.class, "1.0"),
                ClassParameter.from(android.hardware.usb.UsbConfiguration[].class, new android.hardware.usb.UsbConfiguration[0]),
                new ClassParameter(serialReader, reader), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false));
        // Adding the device as attached to the shadow USB manager is what gives the root its OTG
        // row.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(stick, true);

        PhfmFolderActivity activity = open().get();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        titles(list, "c.txt", 60);
        // The home button leaves the folder for the storage root.
        activity.findViewById(R.id.lxfm_fol_act_home_btn).performClick();

        assertEquals(Arrays.asList("Phone Storage", "SD Card", "OTG"), titles(list, "OTG", 60));
        for (int r = 0; r < list.getChildCount(); r++) {
            String space = ((TextView) list.getChildAt(r).findViewById(R.id.lxfm_fol_act_title1)).getText().toString();
            // The second text line of each volume row carries its free and total space.
            assertTrue(space, space.matches("Free .+, Total .+"));
        }
        // A volume opens like a folder.
        row(list, "SD Card").performClick();
        // The SD folder is empty, so the wait uses a title that never appears, giving the listing
        // time to settle.
        titles(list, "__none__", 60);
        assertEquals(sd.getAbsolutePath(), activity.getCurrentPath());
    }

    @Test
    public void folderOperationsAreRefusedAtTheStorageRoot() throws Exception {
        PhfmFolderActivity activity = open().get();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        titles(list, "c.txt", 60);
        activity.findViewById(R.id.lxfm_fol_act_home_btn).performClick();
        titles(list, "Phone Storage", 60);

        // Sort, grid, select all, create new and search: each must answer with the same dialog at
        // the root.
        int[] refused = {R.id.lxfm_fol_act_menu_sort, R.id.lxfm_fol_act_menu_grid, R.id.lxfm_fol_act_menu_select_all,
                R.id.lxfm_fol_act_menu_cnew, R.id.lxfm_fol_act_menu_search};
        for (int id : refused) {
            // Reset so getLatestDialog returns only the dialog raised by this click.
            ShadowDialog.reset();
            click(activity, id);
            // The dialog is shown through the main looper, so it is idled before the message is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("This operation is not supported on the current directory.", message.getText().toString());
        }
        // The refused grid tap left the layout unchanged, and the browser is still at the root.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(PhfmFolderActivity.storageRootPath, activity.getCurrentPath());
    }

    /** Taps an entry of the options menu. */
    private static void click(PhfmFolderActivity activity, int id) {
        // Runs the item's action through the activity's options menu, the same path a tap on the
        // item takes.
        activity.optionsMenu.performIdentifierAction(id, 0);
    }

    /** Taps the sort menu and the popup's entry with this title. */
    private static void choose(PhfmFolderActivity activity, String title) {
        click(activity, R.id.lxfm_fol_act_menu_sort);
        // The popup is shown through the main looper; idling first makes it the latest popup
        // window.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                // Clicks with no view, the position as both position and id; the method returns
                // after the first entry whose text matches.
                items.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no entry's text equals the title.
        throw new AssertionError("no entry " + title);
    }

    /**
     * Depth-first search from view through its children; returns the first view of the type, or
     * null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String prefsFile() {
        // Name of the app's default preferences file: the package name followed by _preferences.
        return RuntimeEnvironment.getApplication().getPackageName() + "_preferences";
    }

    /** Opens the folder with the extras PhfmFolderActivity.startFolder puts. */
    private ActivityController<PhfmFolderActivity> open() {
        // The extras match those PhfmFolderActivity.startFolder puts, so the browser behaves as
        // when opened from the app.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity.class)
                .putExtra("dir_path", dir.getAbsolutePath()).putExtra("intent_manual_back", true)
                .putExtra("intent_rv_state", true).putExtra("intent_save_last_path", false);
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(PhfmFolderActivity.class, intent).setup();
    }

    private static void write(File file, int size, long modified) throws Exception {
        // The size is the file's length, and the time set below is in milliseconds since the
        // epoch.
        TestMedia.write(file, size);
        file.setLastModified(modified);
    }
}
