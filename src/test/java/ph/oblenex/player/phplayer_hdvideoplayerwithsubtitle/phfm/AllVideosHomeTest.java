package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.answerMediaConsent;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.idle;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.row;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/** The home screen lists the videos on the phone's storage, as MediaStore gives them, and renames and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class AllVideosHomeTest {

    @Test
    public void homeListsThePhonesVideosByFolderAndAll() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        makeVideo(new File(root, "Movies/a.mp4"), 1);
        makeVideo(new File(root, "DCIM/b.mp4"), 1);
        setUpMediaStore();
        PhfmFolderActivity1CustAct activity = openHome();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);

        // A first visit opens the Video Folders tab: one row per folder holding videos.
        List<String> folders = rowTexts(list, "DCIM");
        assertTrue(folders.toString(), folders.contains("DCIM") && folders.contains("Movies"));

        activity.findViewById(R.id.lxfm_home_media).performClick();
        List<String> videos = rowTexts(list, "a.mp4");
        assertTrue(videos.toString(), videos.contains("a.mp4") && videos.contains("b.mp4"));
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row keeps its MediaStore id and the length ffprobe gives (1 s).
        for (FileItem item : ((FolderAdapter) list.getAdapter()).items) {
            assertTrue(item.mediaId > 0);
            assertEquals(1000L, item.duration);
        }
    }

    @Test
    public void renameAndDeleteAVideoOnceTheSystemsConsentIsGiven() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        makeVideo(new File(root, "Movies/a.mp4"), 1);
        makeVideo(new File(root, "DCIM/b.mp4"), 1);
        setUpMediaStore();
        PhfmFolderActivity1CustAct activity = openHome();
        RecyclerView list = activity.findViewById(R.id.lxfm_folder_activity_rv);
        rowTexts(list, "DCIM");
        activity.findViewById(R.id.lxfm_home_media).performClick();
        rowTexts(list, "a.mp4");

        // Each change asks the system's consent: cancelled, nothing changes; given, it is done.
        row(list, "a.mp4").performLongClick();
        menu(list, R.id.lxfm_fol_act_ctx_rename);
        android.app.AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.lxfm_cr_fol_text)).setText("c.mp4");
        for (int answer : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            answerMediaConsent(activity, answer);
            assertTrue(new File(root, "Movies/a.mp4").exists());
        }
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(new File(root, "Movies/a.mp4").exists());
        assertTrue(new File(root, "Movies/c.mp4").exists());

        row(list, "b.mp4").performLongClick();
        for (int answer : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            menu(list, R.id.lxfm_fol_act_delete_menu);
            assertTrue(new File(root, "DCIM/b.mp4").exists());
            answerMediaConsent(activity, answer);
        }
        assertFalse(new File(root, "DCIM/b.mp4").exists());
        // The list is read again from MediaStore.
        FolderAdapter adapter = (FolderAdapter) list.getAdapter();
        waitFor(() -> adapter.items.size() == 1);
        assertEquals("c.mp4", adapter.items.get(0).file.getName());
    }

    /** Opens the home screen with the extras MainActivity.openVideoFolder puts. */
    private static PhfmFolderActivity1CustAct openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity1CustAct.class)
                .putExtra("dir_path", "All Videos").putExtra("intent_dir_media", true)
                .putExtra("intent_mediastore", true).putExtra("intent_label_info", "All videos will appear here")
                .putExtra("intent_rv_state", true);
        return Robolectric.buildActivity(PhfmFolderActivity1CustAct.class, intent).setup().get();
    }

    /** Taps the entry id of the selection's menu. */
    private static void menu(RecyclerView list, int id) {
        ((FolderAdapter) list.getAdapter()).listener.o.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The texts of the list's rows once one of them reads expected (the list loads off the main thread). */
    private static List<String> rowTexts(RecyclerView list, String expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(expected); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            collectTexts(list, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
