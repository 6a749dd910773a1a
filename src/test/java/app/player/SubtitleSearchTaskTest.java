package app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.openPlayer;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.startLocalServer;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.stopLocalServer;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitForHeldClock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.actions.MultiCallback;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * The online subtitle search and download, from the player's "Online" menu item to the applied
 * subtitle, against stubs/server/LocalServer on 127.0.0.1 over a folder of two subtitle files.
 * The "video" is only bytes: holding the looper's clock keeps the player's failing retries of it
 * from reaching the playback-error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSearchTaskTest {

    /**
     * A fresh folder per test, so the files written below never carry over between tests.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    @After
    public void stopServer() {
        // Runs after every test, including a failed one, so no local server stays up into the next
        // test.
        stopLocalServer(server);
    }

    @Test
    public void searchListsTheServedFilesAndADownloadIsApplied() throws Exception {
        File folder = tmp.newFolder("movies");
        File video = new File(folder, "Big Movie.mp4");
        // Zeros, not a playable stream. The video only has to exist under the name that the search
        // text is taken from.
        Files.write(video.toPath(), new byte[200000]);
        // Kept so the downloaded copy can be compared with it byte for byte at the end.
        byte[] srt = "1\n00:00:01,000 --> 00:00:02,000\nHello\n".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(folder, "Big Movie.en.srt").toPath(), srt);
        Files.write(new File(folder, "Big Movie.en.vtt").toPath(), "WEBVTT\n\n00:01.000 --> 00:02.000\nHello\n".getBytes(StandardCharsets.UTF_8));
        File config = tmp.newFile("video_url.json");
        Files.write(config.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        // The server serves this folder, so the search finds the two subtitle files written above.
        server = startLocalServer(folder, config);

        PappExo exo = openPlayer(video);
        // Waits with the clock held until the player is up. The subtitle dialog is built on it
        // just below.
        waitForHeldClock(() -> exo.player.I0() != null);

        // The player's subtitle menu, "Online", then "Search" with the video's name as the text.
        SubtitleDialog dialog = new SubtitleDialog(exo);
        new MultiCallback(21, dialog).onMenuItemClick(new RoboMenuItem(R.id.papp_id_exo_sub_menu_online));
        ShadowDialog.getLatestDialog().findViewById(R.id.papp_id_exo_sub_online_search).performClick();
        // The dialog's list adapter exists only after results came back, so its presence marks the
        // search as done.
        waitForHeldClock(() -> dialog.adapter != null);

        ArrayList<SubtitleFile> found = dialog.adapter.items;
        // Both files from the folder are listed, with the srt file before the vtt file.
        assertEquals(2, found.size());
        assertEquals("Big Movie.en.srt", found.get(0).name);
        assertEquals("Big Movie.en.vtt", found.get(1).name);

        // Tap the first row and confirm: the download lands in the subtitle folder and is applied.
        dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, dialog.adapter.selectedIndex);
        Dialog list = ShadowDialog.getLatestDialog();
        ((AlertDialog) list).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SubtitleFile chosen = found.get(0);
        // The row's path stays null until the download has been written. The row is the same
        // object the adapter holds.
        waitForHeldClock(() -> chosen.path != null);

        File saved = new File(chosen.path);
        // The saved file keeps the served name unchanged, inside the app's subtitle folder.
        assertEquals(new File(PappExo.getSubtitleDir(), "Big Movie.en.srt"), saved);
        assertArrayEquals(srt, Files.readAllBytes(saved.toPath()));
        // Compared against a file URI, so what the player is given is the saved copy.
        assertEquals(Uri.fromFile(saved), exo.player.I0().p.u.get(0).o);
    }
}
