/*
 * Drives PhfmFolderActivity under Robolectric against real files on the emulated storage and
 * checks both the disk and the rows it lists. Each test starts from the folder built in makeFolder
 * and calls open(), which sets the shared activity and list fields; the helpers row, menu,
 * pasteClash and newFolder then act on that screen, so open must come first. Storage-access grants
 * go through pickTree, which confirms the app's question and returns a tree URI from
 * ExternalStorageProvider as the system picker would. Copies, moves and deletes finish in the
 * background, so the waits poll settle() up to 100 times before asserting.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.addPrimaryVolume;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.addRemovableVolume;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.grantStoragePermissions;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.settle;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.titles;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.write;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FolderAdapter;

import documents.ExternalStorageProvider;

import java.io.File;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia;

/**
 * The folder screen's file jobs on a real folder of the emulated storage: rename, copy and move
 * through the copy/cut/paste panel with the name-clash rule, info, share, open and open as; and on
 * an SD card through the storage-access grants.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderFileActionsTest {

    /**
     * Download/Stuff with an empty Zeta, a.txt of 10 bytes and b.txt of 20 bytes; the distinct
     * sizes let waitFor tell which file landed where.
     */
    private File dir;
    /**
     * Replaced on every open(); the helpers read this activity and its list, not an earlier one.
     */
    private PhfmFolderActivity activity;
    private RecyclerView list;

    @Before
    public void makeFolder() throws Exception {
        grantStoragePermissions();
        addPrimaryVolume();
        dir = new File(Environment.getExternalStorageDirectory(), "Download/Stuff");
        // Zeta starts empty, so a folder count inside it counts only what a test puts there.
        new File(dir, "Zeta").mkdirs();
        write(new File(dir, "a.txt"), 10);
        write(new File(dir, "b.txt"), 20);
    }

    @Test
    public void copyAndMoveThroughThePanel() throws Exception {
        // open waits for the Zeta row, so the listing is loaded before the long click.
        open("Zeta");
        row("a.txt").performLongClick();
        View panel = activity.findViewById(R.id.lxfm_cp_cont);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Copy only marks a.txt; the panel stays up while the user browses to the target folder.
        activity.findViewById(R.id.lxfm_cp_copy).performClick();
        row("Zeta").performClick();
        titles(list, "Zeta", 100);
        activity.findViewById(R.id.lxfm_cp_paste).performClick();
        // The copy reaching 10 bytes marks the end of the paste; the source must still exist
        // because this was a copy.
        waitFor(new File(dir, "Zeta/a.txt"), 10);
        assertTrue(new File(dir, "a.txt").exists());
        assertEquals(View.GONE, panel.getVisibility());

        // Back to Stuff, which still holds a.txt and b.txt.
        activity.onBackPressed();
        titles(list, "b.txt", 100);
        row("b.txt").performLongClick();
        // A cut removes the file from this folder: the first time the app asks for access to
        // the storage, which the user grants in the system's folder picker.
        activity.findViewById(R.id.lxfm_cp_cut).performClick();
        grantStorageAccess();
        // Order matters here: the cut is only recorded once the grant has been answered.
        activity.findViewById(R.id.lxfm_cp_cut).performClick();
        // A cut file leaves the list at once.
        assertFalse(titles(list, "a.txt", 100).contains("b.txt"));
        row("Zeta").performClick();
        titles(list, "a.txt", 100);
        activity.findViewById(R.id.lxfm_cp_paste).performClick();
        // b.txt is the 20-byte file, so this size shows the moved file has fully arrived.
        waitFor(new File(dir, "Zeta/b.txt"), 20);
        assertFalse(new File(dir, "b.txt").exists());
        // In Zeta the files are ordered by size: b.txt (20) comes before a.txt (10).
        assertEquals(Arrays.asList("b.txt", "a.txt"), titles(list, "b.txt", 100));

        // A copy after that cut copies: the file keeps its row and its folder.
        row("b.txt").performLongClick();
        activity.findViewById(R.id.lxfm_cp_copy).performClick();
        // Unlike the cut above, a copy leaves the row in place.
        assertTrue(titles(list, "b.txt", 100).contains("b.txt"));
        activity.onBackPressed();
        titles(list, "Zeta", 100);
        activity.findViewById(R.id.lxfm_cp_paste).performClick();
        // Stuff no longer holds b.txt after the move, so pasting it back there raises no name
        // clash.
        waitFor(new File(dir, "b.txt"), 20);
        assertTrue(new File(dir, "Zeta/b.txt").exists());

        // A folder is copied with its files, and its media go to the media scanner.
        new File(dir, "Zeta/Sub").mkdir();
        write(new File(dir, "Zeta/Sub/clip.mp4"), 5);
        row("Zeta").performClick();
        titles(list, "Sub", 100);
        row("Sub").performLongClick();
        activity.findViewById(R.id.lxfm_cp_copy).performClick();
        activity.onBackPressed();
        titles(list, "Zeta", 100);
        activity.findViewById(R.id.lxfm_cp_paste).performClick();
        // Sub is pasted into Stuff, so its file is expected at Stuff/Sub/clip.mp4, 5 bytes.
        File copied = new File(dir, "Sub/clip.mp4");
        waitFor(copied, 5);
        // The qualified TestMedia.waitFor is a condition poll, distinct from this class's
        // size-based waitFor.
        TestMedia.waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(copied.getAbsolutePath()));
    }

    @Test
    public void onAnSdCardPasteIntoAPickedFolderNewFolderAndDeleteThroughTheGrants() throws Exception {
        // Registers the documents provider so the tree URIs handed back by pickTree resolve to
        // folders on the emulated volumes.
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(ExternalStorageProvider.info());
        // The card's folder sits beside the primary storage's folder; its name is the prefix of
        // the document ids picked later, as in "1A2B-3C4D:Box".
        File sd = new File(Environment.getExternalStorageDirectory().getParentFile(), "1A2B-3C4D");
        new File(sd, "Box/Old").mkdirs();
        write(new File(sd, "Box/Old/x.txt"), 5);
        addRemovableVolume("public:179,1", sd, "SanDisk SD card");
        // A second removable volume that gets no grant until the end of the test.
        File drive = new File(sd.getParentFile(), "5E6F-7A8B");
        new File(drive, "Docs").mkdirs();
        write(new File(drive, "Docs/d.txt"), 5);
        addRemovableVolume("public:8,1", drive, "USB drive");

        // A paste at the card's root asks for a folder inside it, which receives the copy, then the move.
        open("a.txt");
        row("a.txt").performLongClick();
        activity.findViewById(R.id.lxfm_cp_copy).performClick();
        pasteAtTheCardsRoot("Copy To...");
        // Box was picked in the tree picker, so the copy lands in Box, not at the card's root.
        waitFor(new File(sd, "Box/a.txt"), 10);
        open("b.txt");
        row("b.txt").performLongClick();
        activity.findViewById(R.id.lxfm_cp_cut).performClick();
        grantStorageAccess();
        activity.findViewById(R.id.lxfm_cp_cut).performClick();
        // The question's title tells a move ("Move To...") from a copy ("Copy To...").
        pasteAtTheCardsRoot("Move To...");
        waitFor(new File(sd, "Box/b.txt"), 20);
        assertFalse(new File(dir, "b.txt").exists());

        // In Box, after the card's grant, a new folder; a file cut there moves into it; then Old goes with its file.
        row("Box").performClick();
        titles(list, "Old", 100);
        android.app.AlertDialog create = newFolder("New");
        // Confirming the new folder raises the access question first; the card's root is granted,
        // then the same dialog is confirmed again.
        pickTree("Storage Access", "1A2B-3C4D:");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(new File(sd, "Box/New").isDirectory());
        titles(list, "New", 100);
        // a.txt is the copy pasted into Box earlier.
        row("a.txt").performLongClick();
        activity.findViewById(R.id.lxfm_cp_cut).performClick();
        row("New").performClick();
        activity.findViewById(R.id.lxfm_cp_paste).performClick();
        waitFor(new File(sd, "Box/New/a.txt"), 10);
        // A cut within the card removes the source once the paste is done.
        assertFalse(new File(sd, "Box/a.txt").exists());
        activity.onBackPressed();
        titles(list, "Old", 100);
        row("Old").performLongClick();
        // Delete from the action-mode menu with Old selected; the confirm dialog is an appcompat
        // one.
        menu(R.id.lxfm_fol_act_delete_menu);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs in the background, so the loop polls until the folder is gone or 100
        // rounds pass.
        for (int i = 0; i < 100 && new File(sd, "Box/Old").exists(); i++) {
            settle();
        }
        assertFalse(new File(sd, "Box/Old").exists());

        // At the drive's root (no grant) New folder asks for a folder inside it: once Docs is
        // picked, a new folder in Docs is made with no further question.
        activity.findViewById(R.id.lxfm_fol_act_home_btn).performClick();
        // Home lists the storage volumes; the card shows as "SD Card", and the drive is then found
        // by its folder name.
        titles(list, "SD Card", 100);
        row(drive.getName()).performClick();
        titles(list, "Docs", 100);
        // The question at the drive's root is titled "Create Folder"; the dialog is dismissed, so
        // only the grant on Docs takes effect.
        newFolder("Top").dismiss();
        pickTree("Create Folder", "5E6F-7A8B:Docs");
        row("Docs").performClick();
        titles(list, "d.txt", 100);
        create = newFolder("Inner");
        // Docs is inside the granted tree, so Inner is made at once.
        assertTrue(new File(drive, "Docs/Inner").isDirectory());
        // No further question dialog appeared: the create dialog is still the latest one.
        assertEquals(create, ShadowAlertDialog.getLatestAlertDialog());
        // Top was never made, because its dialog was dismissed before the grant.
        assertFalse(new File(drive, "Top").exists());
    }

    @Test
    public void copyAFolderWhoseNameHoldsADollarSignHereAndOntoAnSdCard() throws Exception {
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(ExternalStorageProvider.info());
        File sd = new File(Environment.getExternalStorageDirectory().getParentFile(), "1A2B-3C4D");
        new File(sd, "Box").mkdirs();
        addRemovableVolume("public:179,1", sd, "SanDisk SD card");
        // The folder's name holds "$1"; the copies below must keep it literally, both within the
        // primary storage and on the card.
        new File(dir, "Cost $1").mkdir();
        write(new File(dir, "Cost $1/x.txt"), 5);

        open("Cost $1");
        row("Cost $1").performLongClick();
        activity.findViewById(R.id.lxfm_cp_copy).performClick();
        row("Zeta").performClick();
        // Zeta is empty, so there is no row to wait for; the wait is on the current path instead.
        TestMedia.waitFor(() -> new File(dir, "Zeta").getAbsolutePath().equals(activity.getCurrentPath()));
        activity.findViewById(R.id.lxfm_cp_paste).performClick();
        // The nested file at its full 5 bytes shows the folder was made and then filled.
        waitFor(new File(dir, "Zeta/Cost $1/x.txt"), 5);

        // Onto the card, through its folder's grant: the folder is made there and gets its file.
        open("Cost $1");
        row("Cost $1").performLongClick();
        activity.findViewById(R.id.lxfm_cp_copy).performClick();
        pasteAtTheCardsRoot("Copy To...");
        waitFor(new File(sd, "Box/Cost $1/x.txt"), 5);
    }

    @Test
    public void pasteOverAFileOfTheSameNameAsksReplaceKeepBothOrSkip() throws Exception {
        // The 1-byte file in Zeta clashes with the 10-byte a.txt, so its size shows which one
        // survived.
        write(new File(dir, "Zeta/a.txt"), 1);
        open("Zeta");

        // Cancel leaves the folder as it was.
        pasteClash().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // Back to Stuff, where pasteClash expects to start.
        activity.onBackPressed();
        assertEquals(1, new File(dir, "Zeta/a.txt").length());
        // A single entry means no copy was added.
        assertEquals(1, new File(dir, "Zeta").list().length);

        // Skip keeps the file there.
        choose(pasteClash(), R.id.lxfm_fol_act_cm_none);
        settle();
        assertEquals(1, new File(dir, "Zeta/a.txt").length());
        assertEquals(1, new File(dir, "Zeta").list().length);

        // Keep both adds the copy under another name.
        choose(pasteClash(), R.id.lxfm_fol_act_cm_keep);
        // The copy gets a new name: a (1).txt with 10 bytes, next to the untouched 1-byte a.txt.
        waitFor(new File(dir, "Zeta/a (1).txt"), 10);
        assertEquals(1, new File(dir, "Zeta/a.txt").length());

        // Replace overwrites it.
        choose(pasteClash(), R.id.lxfm_fol_act_cm_replace);
        waitFor(new File(dir, "Zeta/a.txt"), 10);
        // Replace leaves two entries, a.txt (now 10 bytes) and a (1).txt from the step before.
        assertEquals(2, new File(dir, "Zeta").list().length);
    }

    @Test
    public void infoShowsTheFilesNameSizeAndFolderAndAVideosPictureAndLength() throws Exception {
        // Runs the external ffmpeg tool to make a real 2-second 160x120 video; the test needs it
        // on the path and fails unless it exits with 0.
        java.lang.Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=160x120:rate=10", "-pix_fmt", "yuv420p", new File(dir, "clip.mp4").getPath())
                .inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        open("a.txt");
        row("a.txt").performLongClick();
        menu(R.id.lxfm_fol_act_info_menu);
        // Waits for the dialog's first row, "File=a.txt", before reading the rest.
        List<String> rows = infoRows("File=a.txt");
        assertTrue(rows.toString(), rows.contains("Size=10 B"));
        assertTrue(rows.toString(), rows.contains("Storage=" + dir.getAbsolutePath()));
        // Closing the dialog and ending the action mode lets the next long click start a new
        // selection instead of toggling into a.txt's.
        ShadowDialog.getLatestDialog().dismiss();
        ((FolderAdapter) list.getAdapter()).actionMode.finish();

        // A video's media information is read in the background (ffprobe).
        row("clip.mp4").performLongClick();
        menu(R.id.lxfm_fol_act_info_menu);
        rows = infoRows("File=clip.mp4");
        // These values follow from the generator's arguments: size=160x120 and duration=2 give
        // Screen=160x120 and Duration=00:00:02.
        assertTrue(rows.toString(), rows.contains("Screen=160x120"));
        assertTrue(rows.toString(), rows.contains("Duration=00:00:02"));
        assertTrue(rows.toString(), rows.contains("Type=video/mp4"));
    }

    @Test
    public void shareAFileAndTheApp() throws Exception {
        open("a.txt");
        row("a.txt").performLongClick();
        menu(R.id.lxfm_fol_act_share_menu);
        // The share goes out as a chooser wrapping ACTION_SEND.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream URI uses the app's FileProvider, whose authority is the package name plus
        // ".fileprovider".
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.toString(), stream.getPath().endsWith("/Download/Stuff/a.txt"));

        // The options menu's share sends text: the app's store page address built from its package
        // name.
        shadowOf(activity).clickMenuItem(R.id.lxfm_fol_act_menu_share);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void openOpenAsAnImageAndAnApk() throws Exception {
        // One file with an extension of no known type and one APK, each of 5 bytes.
        write(new File(dir, "notes.qqq"), 5);
        write(new File(dir, "tool.apk"), 5);
        // A one-frame 32x24 PNG made with ffmpeg.
        java.lang.Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "color=red:size=32x24", "-frames:v", "1", new File(dir, "photo.png").getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        open("photo.png");

        // With no app for text files, the user is told so.
        row("a.txt").performClick();
        assertEquals("No application found that can open this type of file",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With one, a text file opens in it through the app's FileProvider.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        row("a.txt").performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals(activity.getPackageName() + ".fileprovider", view.getData().getAuthority());

        // A file of no known type asks what to open it as.
        row("notes.qqq").performClick();
        PopupMenu openAs = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(openAs).getOnMenuItemClickListener().onMenuItemClick(
                openAs.getMenu().findItem(R.id.lxfm_fol_act_open_video));
        view = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", view.getType());
        assertTrue(view.getData().getPath().endsWith("/notes.qqq"));

        // An APK is left to the system's file manager.
        row("tool.apk").performClick();
        android.app.AlertDialog apk = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("INSTALL APK", shadowOf(apk).getTitle().toString());
        // Confirming the APK dialog opens the primary storage root through the documents provider
        // instead of installing.
        apk.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(DocumentsContract.buildRootUri(ExternalStorageProvider.AUTHORITY, "primary"), view.getData());

        // An image opens in the app's own viewer.
        row("photo.png").performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhfmFolderActivityImageViewer.class.getName(), image.getComponent().getClassName());
        // Starts the image viewer with the intent the folder screen produced.
        PhfmFolderActivityImageViewer shown = Robolectric.buildActivity(PhfmFolderActivityImageViewer.class, image)
                .setup().get();
        ImageView picture = shown.findViewById(R.id.lxfm_img_view);
        // The picture loads in the background, so this polls until a drawable is set.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            settle();
        }
        assertEquals("photo.png", ((TextView) shown.findViewById(R.id.lxfm_img_title)).getText().toString());
        // The 32x24 picture, fitted to the screen.
        assertEquals(3 * picture.getDrawable().getIntrinsicWidth(), 4 * picture.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void renameASelectedFile() throws Exception {
        // Rename goes through the storage grant, so the provider must resolve the picked tree.
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(ExternalStorageProvider.info());
        open("a.txt");
        row("a.txt").performLongClick();
        menu(R.id.lxfm_fol_act_ctx_rename);
        android.app.AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = rename.findViewById(R.id.lxfm_cr_fol_text);
        assertEquals("a.txt", name.getText().toString());
        name.setText("c.txt");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first time the app asks for access to the storage, which the user grants in the
        // system's folder picker; then confirms again.
        grantStorageAccess();
        // The rename dialog stays open through the grant; a second confirm performs the rename.
        assertTrue(rename.isShowing());
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertFalse(rename.isShowing());
        assertFalse(new File(dir, "a.txt").exists());
        // The renamed file keeps a.txt's 10 bytes.
        assertEquals(10, new File(dir, "c.txt").length());
        assertTrue(titles(list, "c.txt", 100).contains("c.txt"));
    }

    @Test
    public void renameRefusesAnEmptyOrTakenName() throws Exception {
        open("a.txt");
        row("a.txt").performLongClick();
        menu(R.id.lxfm_fol_act_ctx_rename);
        android.app.AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = rename.findViewById(R.id.lxfm_cr_fol_text);

        // A name of only spaces counts as empty.
        name.setText("   ");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Error : Name cannot be left empty.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        name.setText("b.txt");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Error : Rename failed.\n\nTheir exists a file with the same name already.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // After both refusals the dialog is still open and neither file has changed.
        assertTrue(rename.isShowing());
        assertEquals(10, new File(dir, "a.txt").length());
        assertEquals(20, new File(dir, "b.txt").length());
    }

    /** Copies a.txt into Zeta, which holds a.txt already: the clash question. */
    private androidx.appcompat.app.AlertDialog pasteClash() throws Exception {
        // Must be called from Stuff, where a.txt is listed; the callers press back to return
        // there.
        titles(list, "a.txt", 100);
        row("a.txt").performLongClick();
        activity.findViewById(R.id.lxfm_cp_copy).performClick();
        row("Zeta").performClick();
        titles(list, "a.txt", 100);
        activity.findViewById(R.id.lxfm_cp_paste).performClick();
        // The clash dialog is shown through the main looper, so it is idled before being fetched.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * A click toggles the box, so it is clicked only when unchecked; clicking a checked box would
     * clear it.
     */
    private void choose(androidx.appcompat.app.AlertDialog dialog, int rule) throws Exception {
        CheckBox box = dialog.findViewById(rule);
        if (!box.isChecked()) {
            box.performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Back to Stuff for the next pasteClash.
        activity.onBackPressed();
    }

    /** Answers the app's storage-access question: OK, then the storage's root in the picker. */
    private void grantStorageAccess() {
        // "primary:" is the root document of the primary volume in ExternalStorageProvider's ids.
        pickTree("Storage Access", "primary:");
    }

    /** Answers the app's question titled title: OK, then the folder documentId in the system's picker. */
    private void pickTree(String title, String documentId) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fails if the latest alert's title isn't title, so a wrong or missing question shows up
        // here.
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The app started the picker for a result; receiveResult returns a tree URI for documentId
        // as the picker would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, documentId)));
    }

    /** From the folder on screen to the SD card's root (home, then the card), paste, and pick its Box. */
    private void pasteAtTheCardsRoot(String title) throws Exception {
        // Home lists the volumes; the card is then opened by its folder name.
        activity.findViewById(R.id.lxfm_fol_act_home_btn).performClick();
        titles(list, "SD Card", 100);
        row("1A2B-3C4D").performClick();
        titles(list, "Box", 100);
        // A paste at the card's root raises the question that pickTree answers with Box.
        activity.findViewById(R.id.lxfm_cp_paste).performClick();
        pickTree(title, "1A2B-3C4D:Box");
    }

    /**
     * Runs an item of the action mode's menu; a row must have been long-clicked first, or
     * actionMode has no menu to use.
     */
    private void menu(int id) {
        FolderAdapter adapter = (FolderAdapter) list.getAdapter();
        adapter.actionMode.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of the info dialog ("Key=Value"). */
    private List<String> infoRows(String first) throws Exception {
        List<String> texts = new ArrayList<>();
        // The info rows are filled in the background, so this rereads them until first appears or
        // 100 rounds pass.
        for (int t = 0; t < 100 && !texts.contains(first); t++) {
            settle();
            texts.clear();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Before the dialog is shown there is no list, and texts stays empty.
            ListView rows = dialog == null ? null : dialog.findViewById(R.id.lxfm_fol_act_info_lv);
            for (int i = 0; rows != null && i < rows.getAdapter().getCount(); i++) {
                texts.add(String.valueOf(rows.getAdapter().getItem(i)));
            }
        }
        return texts;
    }

    /** Opens the folder with the extras PhfmFolderActivity.startFolder puts. */
    private void open(String expected) throws Exception {
        // Builds the same extras the app uses to open a folder, then starts the activity and waits
        // for its listing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity.class)
                .putExtra("dir_path", dir.getAbsolutePath()).putExtra("intent_manual_back", true)
                .putExtra("intent_rv_state", true).putExtra("intent_save_last_path", false);
        activity = Robolectric.buildActivity(PhfmFolderActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        // Waits until expected is listed, so the test acts on a loaded list.
        titles(list, expected, 100);
    }

    private static void waitFor(File file, long size) throws InterruptedException {
        // A missing file has length 0, so this also waits for the file to appear; for the replace
        // case, a.txt goes from 1 to 10 bytes.
        for (int i = 0; i < 100 && file.length() != size; i++) {
            settle();
        }
        assertEquals(file.getPath(), size, file.length());
        // One more settle lets the screen update after the file is complete.
        settle();
    }

    /** The row of the file named name, scrolled into view. */
    private View row(String name) throws InterruptedException {
        // Row positions match indexes in the adapter's items.
        List<app.filebrowser.FileItem> items = ((FolderAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).file.getName())) {
                // Scrolling first gives the row a view holder; off-screen positions have none.
                list.scrollToPosition(i);
                settle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** New folder from the menu, named name and confirmed; its dialog stays open while access is asked. */
    private android.app.AlertDialog newFolder(String name) {
        // Returns the dialog still open when the app asks for access, so the caller can answer the
        // question and confirm again or dismiss.
        shadowOf(activity).clickMenuItem(R.id.lxfm_fol_act_menu_cnew);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog create = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) create.findViewById(R.id.lxfm_cr_fol_text)).setText(name);
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return create;
    }
}
