/*
 * Opens the settings screen from the browser's menu, changes settings through their rows, and
 * checks what is stored in the default preferences and what the browser, the player and AppUtils
 * do with it. A browser on a test folder is built once per test by openSettings and kept in the
 * fields; it is paused and stopped while a settings screen is open, and backToBrowser finishes
 * that screen and brings the browser back. Static settings in PhfmFolderActivity and the cached
 * values in AppUtils are cleared before and after every test, so stored preferences are read
 * afresh. Tests that start the player or a copy poll with settle or waitFor, since that work
 * finishes off the main thread.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.addPrimaryVolume;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.grantStoragePermissions;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.settle;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.titles;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.write;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.media3.common.Player;

import app.filebrowser.FolderAdapter;
import app.player.PlayerLaunchTask;
import app.util.AppUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * The settings screen, opened from the browser's menu: each setting changed through its row,
 * stored, and obeyed by the browser where the browser reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhfmFolderActivitySettingsTest {

    private File dir;
    /**
     * Null at the start of each test, since JUnit builds a new test instance per test;
     * openSettings fills it on first use.
     */
    private ActivityController<PhfmFolderActivity> browser;
    /**
     * The browser's file list, set together with browser and reused by the tests after each return
     * from settings.
     */
    private RecyclerView list;

    /** The browser keeps its settings in statics, read once per process from the preferences:
     * each test starts from, and leaves to the next class, the unread state. */
    @After
    public void forgetSettings() {
        PhfmFolderActivity.showHiddenPref = -1;
        PhfmFolderActivity.copyMoveMode = -1;
        PhfmFolderActivity.copyMoveAsk = -1;
        PhfmFolderActivity.showPlaybackPref = -1;
        AppUtils.sCachedInt = -1;
        AppUtils.sCachedLong = -1;
    }

    @Before
    public void makeFolder() throws Exception {
        // Also cleared first, so values left by another class are not seen by this one.
        forgetSettings();
        grantStoragePermissions();
        addPrimaryVolume();
        dir = new File(Environment.getExternalStorageDirectory(), "Download/Stuff");
        dir.mkdirs();
        write(new File(dir, "a.txt"), 1);
        // A name starting with a dot is the hidden file; a.txt is the only file listed while
        // hidden files are off.
        write(new File(dir, ".secret"), 1);
    }

    @Test
    public void hiddenFilesShowInTheBrowserOnlyWhenOn() throws Exception {
        PhfmFolderActivitySettings settings = openSettings();
        // Hidden files are off by default: only a.txt is listed.
        assertEquals(Arrays.asList("a.txt"), titles(list, "a.txt", 60));
        TextView state = settings.findViewById(R.id.lxfm_fol_act_set_shtext2);

        settings.findViewById(R.id.lxfm_fol_act_set_sh_wrapper).performClick();
        assertTrue(((CheckBox) settings.findViewById(R.id.lxfm_fol_act_set_shchk)).isChecked());
        assertEquals("Yes", state.getText().toString());
        // The tapped row stores 1 under show_hidden_key when turned on, and 0 when turned off.
        assertEquals(1, prefs().getInt("show_hidden_key", -1));
        backToBrowser(settings);
        // Waits for the hidden file to appear after the return, making two rows.
        assertEquals(2, titles(list, ".secret", 60).size());

        settings = openSettings();
        settings.findViewById(R.id.lxfm_fol_act_set_sh_wrapper).performClick();
        assertEquals("No", ((TextView) settings.findViewById(R.id.lxfm_fol_act_set_shtext2)).getText().toString());
        assertEquals(0, prefs().getInt("show_hidden_key", -1));
        backToBrowser(settings);
        List<String> rows = null;
        // Up to 20 reads while the stale .secret row may still be listed after the return.
        for (int i = 0; i < 20 && (rows == null || rows.contains(".secret")); i++) {
            rows = titles(list, "a.txt", 60);
        }
        assertEquals(Arrays.asList("a.txt"), rows);
    }

    @Test
    public void clashRuleKeepBothWithoutAskingIsUsedByACopy() throws Exception {
        // A three-unit a.txt at the storage root gives the copy of the folder's a.txt a name
        // clash.
        write(new File(Environment.getExternalStorageDirectory(), "a.txt"), 3);
        PhfmFolderActivitySettings settings = openSettings();
        CheckBox ask = settings.findViewById(R.id.lxfm_fol_act_cm_ask);
        CheckBox replace = settings.findViewById(R.id.lxfm_fol_act_cm_replace);
        CheckBox keep = settings.findViewById(R.id.lxfm_fol_act_cm_keep);
        // Asking first is on until turned off.
        assertTrue(ask.isChecked());

        // replace and keep are tapped through touch(), with the box pressed during the click; ask
        // is clicked without it.
        touch(replace);
        touch(keep);
        ask.performClick();
        // Keep was tapped last, so replace is unchecked: the two are stored as one choice,
        // copy_move 1, and asking off as copy_move_ask 0.
        assertFalse(replace.isChecked());
        assertTrue(keep.isChecked());
        assertEquals(1, prefs().getInt("copy_move", -1));
        assertEquals(0, prefs().getInt("copy_move_ask", -1));
        backToBrowser(settings);

        // Copy a.txt onto the phone storage, which already holds an a.txt: both are kept, unasked.
        titles(list, "a.txt", 60);
        // The first row is a.txt, the only file listed while hidden files are off.
        list.getChildAt(0).performLongClick();
        ((FolderAdapter) list.getAdapter()).actionMode.getMenu().performIdentifierAction(R.id.lxfm_fol_act_ctx_copy, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView volumes = picker.findViewById(R.id.lxfm_sto_dia_lv);
        // The volume picker fills in after it opens, so up to 60 settles are allowed for its rows.
        for (int i = 0; i < 60 && volumes.getChildCount() == 0; i++) {
            settle();
        }
        // The first volume is chosen as target and confirmed with the dialog's OK.
        volumes.getChildAt(0).performClick();
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File[] copies = null;
        // The copy runs in the background, so the root is listed until two names starting with a
        // are there.
        for (int i = 0; i < 60 && (copies == null || copies.length < 2); i++) {
            settle();
            copies = Environment.getExternalStorageDirectory().listFiles((d, name) -> name.startsWith("a"));
        }
        assertEquals(2, copies.length);
        // The original root file keeps its length of 3, so the copy was kept under another name
        // and nothing was replaced.
        assertEquals(3L, new File(Environment.getExternalStorageDirectory(), "a.txt").length());
    }

    @Test
    public void playbackAutoPlayAndErrorChoicesAreStoredAndShown() throws Exception {
        PhfmFolderActivitySettings settings = openSettings();

        // Auto-play is on by default; a tap turns it off (stored as 2).
        assertEquals("Yes", ((TextView) settings.findViewById(R.id.lxfm_fol_act_set_clrtext2)).getText().toString());
        settings.findViewById(R.id.lxfm_fol_act_set_clr_wrapper).performClick();
        assertEquals("No", ((TextView) settings.findViewById(R.id.lxfm_fol_act_set_clrtext2)).getText().toString());
        assertEquals(2, prefs().getInt("sp_media_auto", -1));
        // The static is updated at once, so the browser needs no reread of the preferences.
        assertEquals(2, PhfmFolderActivity.showPlaybackPref);

        // Playback start: "Start over" from the list.
        settings.findViewById(R.id.lxfm_fol_act_set_playback_wrapper).performClick();
        settle();
        ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 is stored as 2, one more than its position; the resume test below stores item 0
        // as 1.
        shadowOf(choices).performItemClick(1);
        assertEquals(2, prefs().getInt("sp_pb", -1));
        assertEquals(settings.getString(R.string.papp_playback_start), ((TextView) settings.findViewById(R.id.lxfm_fol_act_set_playback_value)).getText().toString());

        // Playback error: "next", confirmed.
        settings.findViewById(R.id.lxfm_fol_act_set_playback_err_wrapper).performClick();
        settle();
        // The error choice dialog holds checkboxes, confirmed with its OK; next is stored as 2.
        Dialog errors = ShadowDialog.getLatestDialog();
        ((CheckBox) errors.findViewById(R.id.papp_exo_pb_error_next)).performClick();
        ((androidx.appcompat.app.AlertDialog) errors).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(2, prefs().getInt("sp_pb_err", -1));
        assertEquals(settings.getString(R.string.papp_pb_err_next),
                ((TextView) settings.findViewById(R.id.lxfm_fol_act_set_playback_err_value)).getText().toString());

        // A new screen shows what was stored.
        settings.finish();
        // Built without an intent, the new screen shows its values read back from the preferences.
        PhfmFolderActivitySettings again = Robolectric.buildActivity(PhfmFolderActivitySettings.class).setup().get();
        assertEquals(settings.getString(R.string.papp_playback_start), ((TextView) again.findViewById(R.id.lxfm_fol_act_set_playback_value)).getText().toString());
        assertEquals(settings.getString(R.string.papp_pb_err_next),
                ((TextView) again.findViewById(R.id.lxfm_fol_act_set_playback_err_value)).getText().toString());
    }

    @Test
    public void resumeChosenInSettingsResumesThePlayerWhereTheVideoWasLeft() throws Exception {
        File video = makeVideo(new File(dir, "clip.mp4"), 2);
        PhfmFolderActivitySettings settings = openSettings();
        settings.findViewById(R.id.lxfm_fol_act_set_playback_wrapper).performClick();
        settle();
        // Item 0 is the resume choice, stored as 1.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertEquals(1, prefs().getInt("sp_pb", -1));
        backToBrowser(settings);

        // Played for a while, then left: the next opening starts where it was left, unasked.
        ActivityController<PappExo> first = Robolectric.buildActivity(PappExo.class, playerIntent(video)).setup();
        PappExo exo = first.get();
        waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        exo.findViewById(R.id.papp_id_exo_btn_play).performClick();
        // The video plays past 500 ms before the player is taken through its whole lifecycle and
        // left.
        waitFor(() -> exo.player.getCurrentPosition() > 500);
        first.pause().stop().destroy();
        // Reset so the final check sees only dialogs raised by the second player.
        ShadowDialog.reset();

        PappExo again = Robolectric.buildActivity(PappExo.class, playerIntent(video)).setup().get();
        waitFor(() -> again.player.getPlaybackState() == Player.STATE_READY);
        // Ready, still held, at the position it was left at.
        assertFalse(again.player.isPlaying());
        assertTrue(String.valueOf(again.player.getCurrentPosition()), again.player.getCurrentPosition() > 500);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** The player's intent as the browser's row tap builds it. */
    private Intent playerIntent(File video) {
        // The launch task is run synchronously on the browser, and the activity it starts is taken
        // from the shadow instead of being launched.
        new PlayerLaunchTask(video, browser.get(), 0, null).run();
        return shadowOf(browser.get()).getNextStartedActivity();
    }

    @Test
    public void editSaveFolderChosenInThePickerIsStoredAndShown() throws Exception {
        // A Clips folder under the public downloads directory, found below by its row title in the
        // folder picker.
        File clips = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Clips");
        clips.mkdirs();
        PhfmFolderActivitySettings settings = openSettings();
        TextView value = settings.findViewById(R.id.lxfm_fol_act_set_edit_save_value);
        // Before any choice the value ends with the default edits folder under Download.
        assertTrue(value.getText().toString().endsWith("Download/Ph Player Edits"));

        settings.findViewById(R.id.lxfm_fol_act_set_edit_save).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView folders = picker.findViewById(R.id.lxfm_sto_dia_lv);
        View chosen = null;
        // Up to 60 settles while the picker lists folders, taking the row whose title is Clips.
        for (int i = 0; i < 60 && chosen == null; i++) {
            settle();
            for (int r = 0; r < folders.getChildCount(); r++) {
                TextView title = folders.getChildAt(r).findViewById(R.id.lxfm_sto_lv_title);
                if ("Clips".contentEquals(title.getText())) {
                    chosen = folders.getChildAt(r);
                }
            }
        }
        chosen.performClick();
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The chosen absolute path is stored under edit_save_path and shown as the row's value.
        assertEquals(clips.getAbsolutePath(), prefs().getString("edit_save_path", null));
        assertEquals(clips.getAbsolutePath(), value.getText().toString());
        // The edited-files folder and the converter save there now.
        assertEquals(clips.getAbsolutePath(), AppUtils.getEditSavePath(settings));
    }

    @Test
    public void versionRowShowsTheAppVersion() throws Exception {
        assertEquals("App Version - 3.0.2",
                ((TextView) openSettings().findViewById(R.id.lxfm_fol_act_set_about_value)).getText().toString());
    }

    /** Opens the browser on the folder (once), then the settings from its menu. */
    private PhfmFolderActivitySettings openSettings() throws Exception {
        // The browser is built and its list loaded only on the first call; later calls reuse it.
        if (browser == null) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity.class)
                    .putExtra("dir_path", dir.getAbsolutePath()).putExtra("intent_manual_back", true)
                    .putExtra("intent_rv_state", true).putExtra("intent_save_last_path", false);
            browser = Robolectric.buildActivity(PhfmFolderActivity.class, intent).setup();
            list = browser.get().findViewById(R.id.lxfm_folder_activity_rv);
            titles(list, "a.txt", 60);
        }
        // The settings item starts the settings activity; its intent is captured and checked to
        // target that class before being built.
        browser.get().optionsMenu.performIdentifierAction(R.id.lxfm_fol_act_menu_settings, 0);
        Intent intent = shadowOf(browser.get()).getNextStartedActivity();
        assertEquals(PhfmFolderActivitySettings.class.getName(), intent.getComponent().getClassName());
        // The browser is paused and stopped, as when the settings screen covers it.
        browser.pause().stop();
        return Robolectric.buildActivity(PhfmFolderActivitySettings.class, intent).setup().get();
    }

    private void backToBrowser(PhfmFolderActivitySettings settings) {
        settings.finish();
        // The browser goes through restart and resume, as when the screen above it closes.
        browser.restart().resume();
    }

    /** A finger's tap on a box: pressed while it clicks. */
    private static void touch(CheckBox box) {
        // The box is pressed during the click, as under a finger, and released afterwards.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The same default preferences file the browser and the settings screen write to.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
