/*
 * Drives the player activity's panels under Robolectric, on small videos made with TestMedia and
 * opened either alone or through the browser's All Videos list. Each test clicks real buttons,
 * then uses waitFor to let work off the main thread finish before it checks the player's queue,
 * the current item's subtitle configuration, the intents started, or the latest dialog shown. The
 * helpers at the end read the queue back as file names from the MediaItem tag on each media3 item.
 * They also flatten a view tree into its texts so that dialog messages can be matched.
 * UnsizedDocuments serves one file the way a documents app does when it reports no size.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.openAllVideosHome;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.openPlayer;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.actions.MultiCallback;
import app.filebrowser.FolderAdapter;
import app.player.MediaItem;
import app.player.SubtitleDialog;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity1CustAct;

/**
 * The player's panels and menus, opened on real videos the way the browser opens them: the
 * playlist panel, local subtitles, share and info, and the choices after a file fails to play.
 */
@RunWith(RobolectricTestRunner.class)
public class PappExoPanelsTest {

    /**
     * A fresh folder for each test: the picker test writes its subtitle here, outside the emulated
     * external storage and outside the subtitle folder.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playlistPanelJumpsReordersAndShuffles() throws Exception {
        // Three 2 s videos, opened by tapping the first All Videos row; the queue's order comes
        // from the browser, so the test records it instead of assuming a, b, c.
        PappExo exo = openAllVideos("a.mp4", "b.mp4", "c.mp4");
        List<String> original = names(exo);

        exo.findViewById(R.id.papp_id_exo_btn_playlist).performClick();
        // The panel and its list are built asynchronously; the third row's holder must be laid out
        // before its bottom edge can serve as the drag target.
        waitFor(() -> exo.playlistFragment != null && exo.playlistFragment.adapter != null
                && exo.playlistFragment.recyclerView.findViewHolderForAdapterPosition(2) != null);
        TextView title = exo.findViewById(R.id.papp_id_exo_frag_title);
        // The title counts the items in the queue, three here.
        assertEquals("Playlist(3)", title.getText().toString());

        // Drag the first row's handle below the last row: the queue moves the same item.
        RecyclerView rv = exo.playlistFragment.recyclerView;
        View handle = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.papp_id_exo_frag_rv_drag);
        int[] rvAt = new int[2], handleAt = new int[2];
        rv.getLocationOnScreen(rvAt);
        handle.getLocationOnScreen(handleAt);
        // Touch coordinates are relative to the RecyclerView, so the handle's centre is its screen
        // position minus the list's, plus half its size.
        float x = handleAt[0] - rvAt[0] + handle.getWidth() / 2f;
        float y = handleAt[1] - rvAt[1] + handle.getHeight() / 2f;
        View last = rv.findViewHolderForAdapterPosition(2).itemView;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Move in 10 px steps and idle the main looper after each, so the drag passes every row in
        // turn; finishing 10 px below the last row's bottom drops the item at the end.
        for (float to = y; to <= last.getBottom() + 10; to += 10) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, last.getBottom() + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> dragged = names(exo);
        // Moving the first item to the end gives original positions 1, 2, 0: for a, b, c the queue
        // becomes b, c, a, while the item playing stays the same file.
        assertEquals(List.of(original.get(1), original.get(2), original.get(0)), dragged);
        assertEquals(original.get(0), currentName(exo));

        // Shuffle keeps the current item first; un-shuffle puts the queue back in its first order.
        exo.findViewById(R.id.papp_id_exo_btn_shuffle).performClick();
        assertTrue(exo.shuffle);
        // After shuffling, the current item sits at index 0 of the new order.
        assertEquals(0, exo.player.getCurrentMediaItemIndex());
        assertEquals(original.get(0), currentName(exo));
        exo.findViewById(R.id.papp_id_exo_btn_shuffle).performClick();
        assertFalse(exo.shuffle);
        // Un-shuffling restores the order from before the drag, so it undoes the drag as well.
        assertEquals(original, names(exo));

        // A tap on the third row plays it from its start and closes the panel.
        waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        // The list is rebuilt after un-shuffling, so the holder for row 2 is looked up again after
        // the wait.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tap clears playlistFragment as the panel closes; index 2 then holds the original
        // third item.
        waitFor(() -> exo.playlistFragment == null);
        waitFor(() -> exo.player.getCurrentMediaItemIndex() == 2);
        assertEquals(original.get(2), currentName(exo));
    }

    @Test
    public void localSubtitleIsBrowsedPickedAppliedAndDeleted() throws Exception {
        PappExo exo = openOne("Movies/film.mp4");
        // Files go straight into the player's subtitle folder: a SubRip cue inside an English
        // subfolder, and a one-byte notes.txt at the top level.
        File subs = new File(PappExo.getSubtitleDir());
        File srt = new File(subs, "English/film.en.srt");
        srt.getParentFile().mkdirs();
        Files.write(srt.toPath(), "1\n00:00:00,100 --> 00:00:01,500\nHello\n".getBytes(StandardCharsets.UTF_8));
        // notes.txt is never listed: the first listing holds only the English folder.
        Files.write(new File(subs, "notes.txt").toPath(), new byte[1]);

        // Subtitle button, then "Local" in its menu: the dialog lists the subtitle folder.
        exo.findViewById(R.id.papp_id_exo_btn_subtitle).performClick();
        // The button leaves its SubtitleDialog in artworkCache.state; the test picks it up there
        // and fires the menu's Local entry through MultiCallback rather than through the popup.
        SubtitleDialog dialog = (SubtitleDialog) exo.artworkCache.state;
        new MultiCallback(21, dialog).onMenuItemClick(new RoboMenuItem(R.id.papp_id_exo_sub_menu_local));
        // Local shows an AlertDialog; the steps below click its own buttons and views.
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.adapter != null && dialog.adapter.items.size() == 1);
        assertEquals("English", dialog.adapter.items.get(0).name);

        // Into the folder, back up, in again; then the file row and Confirm.
        dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening the folder row replaces the listing with the folder's contents, here the single
        // .srt.
        waitFor(() -> dialog.adapter.items.size() == 1 && dialog.adapter.items.get(0).name.equals("film.en.srt"));
        // Delete with nothing ticked only asks for a subtitle.
        shown.findViewById(R.id.papp_id_exo_sub_delete).performClick();
        // Delete with no row selected only shows a prompt, and the file stays on disk.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(text(ask.getWindow().getDecorView()).contains("Select a subtitle to delete"));
        ask.dismiss();
        assertTrue(srt.exists());
        shown.findViewById(R.id.papp_id_exo_sub_back).performClick();
        waitFor(() -> dialog.adapter.items.get(0).name.equals("English"));
        // Back returns to the top of the subtitle folder, and the dialog's title is that folder's
        // absolute path.
        assertEquals(subs.getAbsolutePath(), dialog.titleView.getText().toString());
        dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> dialog.adapter.items.get(0).name.equals("film.en.srt")
                && dialog.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Tapping the file row selects it, giving selectedIndex 0.
        dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, dialog.adapter.selectedIndex);
        // Confirm applies the selection and closes the dialog.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(shown.isShowing());

        // The current item now carries the subtitle, and the player reads a text track from it.
        androidx.media3.common.MediaItem current = exo.player.getCurrentMediaItem();
        // The current media item is rebuilt with the chosen file as a SubRip subtitle
        // configuration, and the player then reports a text track.
        assertEquals(Uri.fromFile(srt), current.localConfiguration.subtitleConfigurations.get(0).uri);
        assertEquals("application/x-subrip", current.localConfiguration.subtitleConfigurations.get(0).mimeType);
        waitFor(() -> exo.player.getCurrentTracks().containsType(C.TRACK_TYPE_TEXT));

        // A second press opens the folder of the applied subtitle; delete it through the confirm.
        exo.findViewById(R.id.papp_id_exo_btn_subtitle).performClick();
        // With a subtitle applied, the button skips the menu and opens the dialog in the applied
        // file's folder with that file already selected.
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.adapter != null && dialog.adapter.items.size() == 1 && dialog.adapter.selectedIndex == 0);
        again.findViewById(R.id.papp_id_exo_sub_delete).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Idling the looper lets the confirm dialog finish showing before its positive button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting removes the file, empties the listing and strips the subtitle configuration
        // from the current item.
        waitFor(() -> !srt.exists() && dialog.adapter.items.isEmpty());
        assertTrue(exo.player.getCurrentMediaItem().localConfiguration.subtitleConfigurations.isEmpty());
    }

    @Test
    public void systemPickerSubtitleIsCopiedIntoTheSubtitleFolder() throws Exception {
        PappExo exo = openOne("Movies/film.mp4");
        // The picked subtitle lives outside the subtitle folder, so a successful pick has to make
        // a copy.
        File picked = new File(tmp.getRoot(), "picked.srt");
        Files.write(picked.toPath(), "1\n00:00:00,100 --> 00:00:01,000\nHi\n".getBytes(StandardCharsets.UTF_8));

        exo.findViewById(R.id.papp_id_exo_btn_subtitle).performClick();
        SubtitleDialog dialog = (SubtitleDialog) exo.artworkCache.state;
        new MultiCallback(21, dialog).onMenuItemClick(new RoboMenuItem(R.id.papp_id_exo_sub_menu_local));
        Dialog shown = ShadowDialog.getLatestDialog();
        View pick = shown.findViewById(R.id.system_file_picker);
        // The local dialog offers the system picker button.
        assertEquals(View.VISIBLE, pick.getVisibility());
        pick.performClick();

        // The picker asked for any openable document; the user's choice comes back as request 242.
        Intent asked = shadowOf(exo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.getAction());
        assertTrue(asked.hasCategory(Intent.CATEGORY_OPENABLE));
        // The result carries a FileProvider content uri, as a real documents picker returns,
        // instead of a file path.
        Uri document = FileProvider.getUriForFile(exo, exo.getPackageName() + ".fileprovider", picked);
        shadowOf(exo).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(document));
        File copy = new File(PappExo.getSubtitleDir(), "picked.srt");
        // Success means three things: the copy exists under its display name, the local dialog has
        // been shown again as a new latest dialog, and its listing is filled.
        waitFor(() -> copy.exists() && ShadowDialog.getLatestDialog() != shown && dialog.adapter != null
                && !dialog.adapter.items.isEmpty());
        // The copy has the same length as the source.
        assertTrue(Files.readAllBytes(copy.toPath()).length == picked.length());
        // The new copy is the row selected in the re-shown dialog.
        assertEquals("picked.srt", dialog.adapter.items.get(dialog.adapter.selectedIndex).name);

        // A documents app that does not know the file's size (no _size value): the whole file is copied.
        UnsizedDocuments.file = Files.copy(picked.toPath(), new File(tmp.getRoot(), "unsized.srt").toPath()).toFile();
        // Registers the provider under the authority used in the result uri below;
        // UnsizedDocuments.file must be set first, since the provider reads it on each call.
        Robolectric.setupContentProvider(UnsizedDocuments.class, "unsized.documents");
        // The dialog re-shown after the first pick offers the picker button again.
        Dialog next = ShadowDialog.getLatestDialog();
        next.findViewById(R.id.system_file_picker).performClick();
        Intent again = shadowOf(exo).getNextStartedActivityForResult().intent;
        // The provider ignores the uri's path, so "/1" names nothing in particular.
        shadowOf(exo).receiveResult(again, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://unsized.documents/1")));
        File unsized = new File(PappExo.getSubtitleDir(), "unsized.srt");
        waitFor(() -> unsized.exists() && ShadowDialog.getLatestDialog() != next);
        // Even with a null size, the copy matches the source's full length.
        assertEquals(picked.length(), unsized.length());
    }

    @Test
    public void shareSendsTheFileAndInfoShowsItsDetails() throws Exception {
        PappExo exo = openOne("Movies/film.mp4");

        // More menu, then Share: a chooser around a send of the file's content uri.
        exo.findViewById(R.id.papp_id_exo_btn_more).performClick();
        // More shows a popup menu; Share is run by its id on the latest popup.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.papp_id_exo_btn_share, 0);
        Intent chooser = shadowOf(exo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content uri whose path ends in the file's storage path, so the video is
        // shared through a provider rather than as a file uri.
        assertTrue(stream.getPath().endsWith("/Movies/film.mp4"));

        // Info: the details are read off the main thread and shown in a dialog.
        exo.findViewById(R.id.papp_id_exo_btn_info).performClick();
        // Opening info pauses playback straight away.
        assertFalse(exo.player.getPlayWhenReady());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("film.mp4"));
        // Once the details dialog is up, the progress bar shown while they load is hidden.
        assertEquals(View.GONE, exo.progressBar.getVisibility());
    }

    @Test
    public void brokenFileShowsErrorChoicesAndNextPlaysTheNextItem() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        // A 4 s and a 1 s real video; the longer one is the larger file.
        File a = makeVideo(new File(movies, "a.mp4"), 4);
        File c = makeVideo(new File(movies, "c.mp4"), 1);
        // b.mp4 is zero bytes sized midway between the two: for a at 40 KB and c at 10 KB, b is 25
        // KB, so a listing sorted largest first puts b in the middle.
        Files.write(new File(movies, "b.mp4").toPath(), new byte[(int) (a.length() + c.length()) / 2]);
        // No new names: the list holds the three files just written to Movies.
        PappExo exo = openAllVideos();
        // All Videos lists the largest first: the broken file sits between the two videos; play it.
        List<String> queue = names(exo);
        assertEquals(1, queue.indexOf("b.mp4"));
        String after = queue.get(2);
        // Seeks to the broken item at index 1 so that it starts to load and fail.
        exo.player.seekTo(1, 0);

        // Two errors are retried with prepare; the third shows the choices with the file's name.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // pendingCount has reached 3 by the time the choices dialog shows.
        assertEquals(3, exo.pendingCount);
        Dialog choices = ShadowDialog.getLatestDialog();
        assertEquals("File Name : b.mp4",
                ((TextView) choices.findViewById(R.id.papp_exo_pb_error_name)).getText().toString());

        // Confirm with nothing ticked asks for a choice and keeps the dialog.
        Button confirm = ((androidx.appcompat.app.AlertDialog) choices).getButton(DialogInterface.BUTTON_POSITIVE);
        confirm.performClick();
        // Confirm with nothing ticked leaves the choices dialog open and shows a prompt on top of
        // it.
        assertTrue(choices.isShowing());
        Dialog pick = ShadowDialog.getLatestDialog();
        assertTrue(text(pick.getWindow().getDecorView()).contains("Select one of the options"));
        pick.dismiss();

        // "Next": the choice is stored and the next item plays.
        choices.findViewById(R.id.papp_exo_pb_error_next).performClick();
        // With Next ticked, Confirm closes the dialog.
        confirm.performClick();
        assertFalse(choices.isShowing());
        // Playback moves on to the item after the broken file and reaches READY.
        waitFor(() -> after.equals(currentName(exo)) && exo.player.getPlaybackState() == Player.STATE_READY);
        // The choice is saved under sp_pb_err as 2.
        assertEquals(2, app.dialogs.Dialogs.getIntPref(exo, "sp_pb_err", -1));
    }

    // ---- shared setup ----

    /** A documents provider whose rows give the name and a null size, as for a file of unknown size. */
    public static class UnsizedDocuments extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself; the test sets it before
         * registering the provider.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the uri, projection or selection, the result is one row with the file's
            // display name and a null SIZE.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), null});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every uri opens the same file, read-only.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any uri.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Makes a 2 s video at the path under external storage, opens the player on that file alone,
     * and waits until it is ready.
     */
    private PappExo openOne(String path) throws Exception {
        PappExo exo = openPlayer(makeVideo(new File(Environment.getExternalStorageDirectory(), path), 2));
        waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        return exo;
    }

    /** All Videos on Movies/ holding these new videos (and whatever the test put there), first row tapped. */
    private PappExo openAllVideos(String... videos) throws Exception {
        // Each name becomes a 2 s video in Movies, next to any files the test already wrote there.
        File root = Environment.getExternalStorageDirectory();
        for (String name : videos) {
            makeVideo(new File(root, "Movies/" + name), 2);
        }
        setUpMediaStore();
        PhfmFolderActivity1CustAct browser = openAllVideosHome();
        RecyclerView list = browser.findViewById(R.id.lxfm_folder_activity_rv);
        // A first visit shows Video Folders with a single row; after the media tab is clicked, All
        // Videos is recognised by a first row that is a file, not a folder.
        waitFor(() -> list.getAdapter() instanceof FolderAdapter && list.getAdapter().getItemCount() == 1);
        browser.findViewById(R.id.lxfm_home_media).performClick();
        waitFor(() -> list.getAdapter() instanceof FolderAdapter && list.getAdapter().getItemCount() > 1
                && !((FolderAdapter) list.getAdapter()).items.get(0).file.isDirectory()
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(browser).peekNextStartedActivity() != null);
        // The intent the browser started is passed to a new player activity, just as Android would
        // start it.
        PappExo exo = Robolectric.buildActivity(PappExo.class, shadowOf(browser).getNextStartedActivity())
                .setup().get();
        // The player must hold the whole list, not just the tapped row, before the test goes on.
        waitFor(() -> exo.player.getMediaItemCount() > 1 && exo.player.getCurrentMediaItem() != null);
        return exo;
    }

    private static List<String> names(PappExo exo) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < exo.player.getMediaItemCount(); i++) {
            // Names come from the app's own MediaItem kept as each media3 item's tag, not from the
            // uri.
            names.add(((MediaItem) exo.player.getMediaItemAt(i).localConfiguration.tag).file.getName());
        }
        return names;
    }

    private static String currentName(PappExo exo) {
        return ((MediaItem) exo.player.getCurrentMediaItem().localConfiguration.tag).file.getName();
    }

    /**
     * Depth-first joins the text of every TextView under the view, each followed by a newline;
     * hidden views are included, as are subclasses such as Button.
     */
    private static String text(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(text(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
