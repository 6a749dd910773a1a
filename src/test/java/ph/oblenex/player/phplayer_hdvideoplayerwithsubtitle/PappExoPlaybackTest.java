/*
 * Plays real videos in the player activity under Robolectric: a single file opened through
 * TestMedia, a file uri sent in another app's VIEW intent, and the browser's All Videos list
 * opened as a two-item playlist. The playback thread runs apart from the paused main looper. For
 * that reason the tests alternate between advancing the looper and sleeping in real time, and they
 * wait with waitFor before each check on player state.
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

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.filebrowser.FolderAdapter;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity1CustAct;

/** The player opened on real videos as the browser opens them: play and pause, next and previous. */
@RunWith(RobolectricTestRunner.class)
public class PappExoPlaybackTest {

    /**
     * Holds videos opened directly, outside the media store's folders.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playButtonPlaysAndPauses() throws Exception {
        // A 2 s clip; the duration check below depends on that length.
        File video = makeVideo(new File(tmp.getRoot(), "clip.mp4"), 2);

        PappExo exo = openPlayer(video);
        waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        // Prepared from the file: the extractor's 2 s length, held still until the user presses play.
        assertEquals(2000L, exo.player.getDuration());
        // Preparing alone does not start playback.
        assertFalse(exo.player.isPlaying());

        exo.findViewById(R.id.papp_id_exo_btn_play).performClick();
        waitFor(() -> exo.player.isPlaying());
        long start = exo.player.getCurrentPosition();
        // Ten rounds of 50 ms looper time plus a 20 ms real sleep let both the main looper and the
        // playback thread advance, so the position must grow.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(exo.player.getCurrentPosition() > start);

        // The same button toggles back to pause.
        exo.findViewById(R.id.papp_id_exo_btn_play).performClick();
        waitFor(() -> !exo.player.isPlaying());
        // Once the playback thread has taken the pause, the position holds still.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The position is read only after the pause has had looper time and real time to take
        // effect.
        long paused = exo.player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Another 300 ms of looper time and 200 ms of real time later, the position has not moved.
        assertEquals(paused, exo.player.getCurrentPosition());
        // Pausing keeps the player READY instead of releasing or ending it.
        assertEquals(Player.STATE_READY, exo.player.getPlaybackState());
    }

    @Test
    public void aVideoSharedByFileUriShowsItsOwnName() throws Exception {
        // The space in the name is what makes the file uri's path percent-encoded.
        File video = makeVideo(new File(tmp.getRoot(), "My Clip.mp4"), 2);

        // Another app's VIEW intent: the uri's path is percent-encoded ("My%20Clip.mp4").
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(video))
                .setClass(RuntimeEnvironment.getApplication(), PappExo.class);
        PappExo exo = Robolectric.buildActivity(PappExo.class, view).setup().get();
        waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        // The title shows the decoded name, not the encoded path segment.
        assertEquals("My Clip.mp4", exo.titleLabel.getText().toString());
        // The item's byteLength equals the file's size on disk.
        assertEquals(video.length(), ((app.player.MediaItem) exo.player.getCurrentMediaItem().localConfiguration.tag).byteLength);
    }

    @Test
    public void rowTapOpensAllVideosAsPlaylistAndNextPrevMove() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        makeVideo(new File(root, "Movies/a.mp4"), 2);
        makeVideo(new File(root, "Movies/b.mp4"), 2);
        // Gives the browser a media store that lists both videos.
        setUpMediaStore();
        PhfmFolderActivity1CustAct browser = openAllVideosHome();
        RecyclerView list = browser.findViewById(R.id.lxfm_folder_activity_rv);
        // A first visit shows Video Folders (one row, Movies); then the All Videos tab.
        waitFor(() -> list.getAdapter() instanceof FolderAdapter && list.getAdapter().getItemCount() == 1
                && ((FolderAdapter) list.getAdapter()).items.get(0).file.isDirectory());
        browser.findViewById(R.id.lxfm_home_media).performClick();
        // Both rows must be files, since a folder row first would mean the tab has not switched
        // yet.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.getAdapter() instanceof FolderAdapter
                && !((FolderAdapter) list.getAdapter()).items.get(0).file.isDirectory()
                && list.findViewHolderForAdapterPosition(0) != null);

        // A tap on the first row opens the player on the whole list, starting at that row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(browser).peekNextStartedActivity() != null);
        Intent open = shadowOf(browser).getNextStartedActivity();
        PappExo exo = Robolectric.buildActivity(PappExo.class, open).setup().get();
        waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        // The whole list is queued, starting at the tapped row.
        assertEquals(2, exo.player.getMediaItemCount());
        assertEquals(0, exo.player.getCurrentMediaItemIndex());

        exo.findViewById(R.id.papp_id_exo_btn_next).performClick();
        // Next moves to index 1 and starts playing it.
        waitFor(() -> exo.player.getCurrentMediaItemIndex() == 1 && exo.player.isPlaying());
        exo.findViewById(R.id.papp_id_exo_btn_prev).performClick();
        // Previous returns to index 0.
        waitFor(() -> exo.player.getCurrentMediaItemIndex() == 0);
    }
}
