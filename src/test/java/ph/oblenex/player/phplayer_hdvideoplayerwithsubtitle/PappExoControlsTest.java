/*
 * Exercises PappExo's controls under Robolectric on a generated 30 s, 160x120 clip, each test
 * opening the player through openVideo. openVideo runs PlayerLaunchTask from a bare activity and
 * builds PappExo from the intent it records. Input is synthetic: touch dispatches single
 * MotionEvents, tap is a down and up pair, and idle advances the main looper clock and then lets
 * work posted from the player's threads run. Several tests open a second player to check that
 * brightness, speed and zoom are remembered between instances. The last test instead drives the
 * folder browser and feeds PappExo's result back into it.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.filebrowser.FolderAdapter;
import app.player.PlayerLaunchTask;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity1CustAct;

/**
 * The player's own controls on a real 30 s video opened as the browser opens it: seek bar drag,
 * swipe and double-tap seek, volume and brightness gestures and keys, speed, repeat, A-B loop,
 * zoom, orientation and its lock, and the item handed back to the browser on exit.
 */
@RunWith(RobolectricTestRunner.class)
public class PappExoControlsTest {

    /**
     * A fresh folder per test, so each test makes its own clip once and reuses it for every
     * openVideo call.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void seekBarDragMovesThePosition() throws Exception {
        PappExo exo = openVideo();
        // The drag handle of the seek bar; touches are sent to it directly rather than to the bar.
        View thumb = exo.findViewById(R.id.papp_id_exo_drag);
        // The bar's bounds are read half a second after the screen is built.
        waitFor(() -> exo.seekListener.rangeWidth > 0);
        // Half the thumb's travel in pixels. On the 30000 ms clip this should land near 15000 ms,
        // which is why the position is accepted between 13000 and 17000.
        int half = exo.seekListener.rangeWidth / 2;

        // Down at 5,5 inside the handle; the later events keep y fixed so only x changes.
        touch(thumb, MotionEvent.ACTION_DOWN, 5, 5);
        touch(thumb, MotionEvent.ACTION_MOVE, 5 + half, 5);
        touch(thumb, MotionEvent.ACTION_UP, 5 + half, 5);
        // Half the bar is half the video; the release plays on from there.
        waitFor(() -> exo.player.isPlaying());
        long pos = exo.player.getCurrentPosition();
        assertTrue("position " + pos, pos >= 13000 && pos <= 17000);

        // A drag that a parent view takes over ends in a cancel: the scrub ends as on a lift.
        touch(thumb, MotionEvent.ACTION_DOWN, 5, 5);
        // A quarter of the travel to the left keeps the scrub running, so reviewTimer is still
        // showing before the cancel arrives.
        touch(thumb, MotionEvent.ACTION_MOVE, 5 - half / 2, 5);
        assertEquals(View.VISIBLE, exo.reviewTimer.getVisibility());
        touch(thumb, MotionEvent.ACTION_CANCEL, 5 - half / 2, 5);
        assertEquals(View.GONE, exo.reviewTimer.getVisibility());
        // touchDown cleared and the timer gone is the same state a lift leaves, and playback
        // resumes as after a lift.
        assertFalse(exo.seekListener.touchDown);
        waitFor(() -> exo.player.isPlaying());
    }

    @Test
    public void swipeAndDoubleTapSeekOnTheVideo() throws Exception {
        PappExo exo = openVideo();
        View surface = exo.findViewById(R.id.papp_id_exo_touch);
        // The swipe is sent only after the overlay's maxX is positive, that is once it knows the
        // surface's width.
        waitFor(() -> exo.volumeOverlay.maxX > 0);

        // A horizontal swipe to the right scrubs forward; the release seeks there.
        touch(surface, MotionEvent.ACTION_DOWN, 60, 200);
        // The first 30 px move starts the gesture and the second carries it 130 px right of the
        // down point.
        touch(surface, MotionEvent.ACTION_MOVE, 90, 200);
        touch(surface, MotionEvent.ACTION_MOVE, 190, 200);
        // Read before the up because the release hides the timer.
        String shown = exo.reviewTimer.getText().toString();
        touch(surface, MotionEvent.ACTION_UP, 190, 200);
        // The text is taken as 00:SS, so substring(3) is the seconds; for example 00:07 gives a
        // target of 7000 ms, and it must be past 3000.
        long target = Integer.parseInt(shown.substring(3)) * 1000L;
        assertTrue(shown, shown.startsWith("00:") && target > 3000);
        waitFor(() -> exo.player.isPlaying());
        assertEquals(View.GONE, exo.reviewTimer.getVisibility());
        // 1500 ms of slack covers playback moving on after the seek and the timer showing whole
        // seconds only.
        assertTrue(Math.abs(exo.player.getCurrentPosition() - target) <= 1500);
        exo.player.pause();
        // Paused and parked at 5000 ms so the double-tap arithmetic below starts from a known
        // point.
        exo.player.seekTo(5000);
        waitFor(() -> exo.player.getCurrentPosition() == 5000);

        // Three quick taps on the right half: 10 s for each tap after the first.
        for (int i = 0; i < 3; i++) tap(surface, 250);
        // Three taps count two, 20 s, so the target is 5000 + 20000 = 25000. The under-26000 check
        // allows at most a second of playback after the jump.
        assertEquals("20s", ((TextView) exo.findViewById(R.id.papp_id_exo_forward_text)).getText().toString());
        waitFor(() -> exo.player.getCurrentPosition() >= 25000);
        assertTrue(exo.player.getCurrentPosition() < 26000);
        exo.player.pause();
        // Two on the left half: 10 s back.
        long before = exo.player.getCurrentPosition();
        for (int i = 0; i < 2; i++) tap(surface, 40);
        // The 10 s jump is waited for with 1 s of slack for playback between reading before and
        // the jump.
        waitFor(() -> exo.player.getCurrentPosition() <= before - 9000);
    }

    @Test
    public void verticalSwipesSetVolumeAndBrightnessAndVolumeKeysShowTheOverlay() throws Exception {
        PappExo exo = openVideo();
        AudioManager audio = (AudioManager) exo.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 set level 3 without any system volume UI; the swipe must leave the level above
        // 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        View surface = exo.findViewById(R.id.papp_id_exo_touch);

        // Up on the right half raises the music volume.
        touch(surface, MotionEvent.ACTION_DOWN, 280, 400);
        // The first 30 px move starts the gesture and the second carries it 300 px up from the
        // down point.
        touch(surface, MotionEvent.ACTION_MOVE, 280, 370);
        touch(surface, MotionEvent.ACTION_MOVE, 280, 100);
        touch(surface, MotionEvent.ACTION_UP, 280, 100);
        int raised = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue("volume " + raised, raised > 3);

        // Up on the left half brightens this window above the starting half, and is kept.
        touch(surface, MotionEvent.ACTION_DOWN, 40, 400);
        // This swipe is shorter than the volume one, 100 px, and still has to push brightness past
        // 0.5.
        touch(surface, MotionEvent.ACTION_MOVE, 40, 370);
        touch(surface, MotionEvent.ACTION_MOVE, 40, 300);
        touch(surface, MotionEvent.ACTION_UP, 40, 300);
        float brightness = exo.getWindow().getAttributes().screenBrightness;
        assertTrue("brightness " + brightness, brightness > 0.5f);
        PappExo again = openVideo();
        // A second PappExo must open with the stored window brightness, matching to within 0.001.
        assertEquals(brightness, again.getWindow().getAttributes().screenBrightness, 0.001f);

        // The volume-down key lowers one step and shows the app's own overlay with the level.
        assertTrue(again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // One key press moves exactly one step down from the level the swipe reached.
        int lowered = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertEquals(raised - 1, lowered);
        assertEquals(View.VISIBLE, again.findViewById(R.id.papp_id_exo_vb_controller).getVisibility());
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The overlay shows the level as a rounded percent of the stream maximum; for example 7 of
        // 15 shows 47%.
        assertEquals(Math.round(lowered * 100f / max) + "%",
                ((TextView) again.findViewById(R.id.papp_id_exo_vb_text)).getText().toString());
        // After 900 ms of looper time the overlay has hidden itself again.
        idle(900);
        assertEquals(View.GONE, again.findViewById(R.id.papp_id_exo_vb_controller).getVisibility());
    }

    @Test
    public void speedMenuSetsPresetPitchAndCustomSpeed() throws Exception {
        PappExo exo = openVideo();
        TextView label = exo.findViewById(R.id.papp_id_exo_btn_speed_val);

        exo.findViewById(R.id.papp_id_exo_btn_speed).performClick();
        // performIdentifierAction runs the item as if it were tapped in the popup menu.
        exo.popupMenu.getMenu().performIdentifierAction(R.id.papp_id_exo_btn_speed_1_5, 0);
        // Audio pitch is kept by default.
        assertEquals(new PlaybackParameters(1.5f, 1f), exo.player.getPlaybackParameters());
        assertTrue(label.getText().toString().startsWith("1.5"));

        // Unticking "audio" lets the pitch follow the speed.
        exo.findViewById(R.id.papp_id_exo_btn_speed).performClick();
        // Reopened, the menu ticks the preset currently playing.
        assertTrue(exo.popupMenu.getMenu().findItem(R.id.papp_id_exo_btn_speed_1_5).isChecked());
        exo.popupMenu.getMenu().performIdentifierAction(R.id.papp_id_exo_btn_speed_audio, 0);
        assertEquals(new PlaybackParameters(1.5f, 1.5f), exo.player.getPlaybackParameters());

        // Custom: the dialog's bar, 0.05 a step, applied when the finger lifts.
        exo.findViewById(R.id.papp_id_exo_btn_speed).performClick();
        exo.popupMenu.getMenu().performIdentifierAction(R.id.papp_id_exo_btn_speed_custom, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.papp_id_exo_custom_seekbar);
        // The bar's progress is the speed divided by 0.05: 30 is the 1.5 set above, and 25 becomes
        // 1.25.
        assertEquals(30, bar.getProgress());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener is called directly because setProgress alone reports no user change; start,
        // change with fromUser true and stop mirror a finger drag.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(25);
        drag.onProgressChanged(bar, 25, true);
        drag.onStopTrackingTouch(bar);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pitch equals speed because the audio item was toggled off earlier in this test.
        assertEquals(new PlaybackParameters(1.25f, 1.25f), exo.player.getPlaybackParameters());
        assertTrue(label.getText().toString().startsWith("1.25"));

        // The speed is stored and the next player opens at it.
        PappExo again = openVideo();
        // The stored speed is read back by a new player without the menu being used.
        assertEquals(1.25f, again.player.getPlaybackParameters().speed, 0f);
    }

    @Test
    public void repeatCyclesAndZoomTogglesAndIsKept() throws Exception {
        PappExo exo = openVideo();
        View repeat = exo.findViewById(R.id.papp_id_exo_btn_repeat);
        // Starting from off, each click moves on one, all, off in that order.
        repeat.performClick();
        assertEquals(Player.REPEAT_MODE_ONE, exo.player.getRepeatMode());
        repeat.performClick();
        assertEquals(Player.REPEAT_MODE_ALL, exo.player.getRepeatMode());
        repeat.performClick();
        assertEquals(Player.REPEAT_MODE_OFF, exo.player.getRepeatMode());

        View zoom = exo.findViewById(R.id.papp_id_exo_btn_fullscreen);
        zoom.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, exo.playerView.getResizeMode());
        // A fresh player opens in the resize mode last chosen, both after zooming and after
        // fitting again.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, openVideo().playerView.getResizeMode());
        zoom.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, exo.playerView.getResizeMode());
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, openVideo().playerView.getResizeMode());
    }

    @Test
    public void abLoopReturnsToStartAfterEnd() throws Exception {
        PappExo exo = openVideo();
        // The player is paused after openVideo, so play is pressed before A is taken; the test
        // below relies on that paused state.
        exo.findViewById(R.id.papp_id_exo_btn_play).performClick();
        waitFor(() -> exo.player.getCurrentPosition() > 1000);
        // Pressing A-B takes the current position as loopStartMs and shows the loop panel.
        exo.findViewById(R.id.papp_id_exo_btn_repeat_ab).performClick();
        assertEquals(View.VISIBLE, exo.findViewById(R.id.papp_id_exo_repear_ab_cont).getVisibility());
        long a = exo.controlsOverlay.loopStartMs;
        waitFor(() -> exo.player.getCurrentPosition() > a + 1500);
        // The stop button takes the current position, at least 1.5 s after A, as loopEndMs.
        exo.findViewById(R.id.papp_id_exo_loop_stop_btn).performClick();
        long b = exo.controlsOverlay.loopEndMs;
        assertTrue(b > a);

        // Played on for four loop lengths, the position never runs past B and comes back to A.
        long max = 0;
        // 80 samples at 80 ms cover 6.4 s of looper time; a drop of more than 500 ms between two
        // samples counts as one jump back to A.
        int returns = 0;
        long last = exo.player.getCurrentPosition();
        for (int i = 0; i < 80; i++) {
            idle(80);
            long now = exo.player.getCurrentPosition();
            max = Math.max(max, now);
            if (now < last - 500) returns++;
            last = now;
        }
        assertTrue(exo.player.isPlaying());
        assertTrue("max " + max + " b " + b, max < b + 400);
        assertTrue("returns " + returns, returns >= 2);
    }

    @Test
    public void rotateSwitchesOrientationAndLockRefusesIt() throws Exception {
        PappExo exo = openVideo();
        View rotate = exo.findViewById(R.id.papp_id_exo_btn_rotate);
        // Starts in portrait, so the first rotate has to go to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, exo.getRequestedOrientation());

        // First use asks once; "don't ask again" and OK switch to landscape.
        rotate.performClick();
        // The prompt is an AppCompat dialog, unlike the framework AlertDialogs elsewhere in these
        // tests, hence the cast; the button constant is shared by both.
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) prompt.findViewById(R.id.papp_id_roate_promt)).setChecked(true);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A short idle runs pending main-looper work before the requested orientation is read.
        idle(10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, exo.getRequestedOrientation());
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, exo.getRequestedOrientation());
        // The latest dialog is still the first prompt, so the second rotate did not ask again.
        assertTrue(ShadowDialog.getLatestDialog() == prompt);

        // A long press locks the current orientation: rotate is refused, a new player keeps it.
        rotate.performLongClick();
        // Locked in portrait, the orientation at the long press, so rotate changes nothing and a
        // toast explains why.
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, exo.getRequestedOrientation());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Screen orientation is locked"));
        // Unlocked by a second long press, rotate works again.
        rotate.performLongClick();
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, exo.getRequestedOrientation());
    }

    @Test
    public void outOfRangeRequestsAreRefusedOrClamped() throws Exception {
        PappExo exo = openVideo();
        // A-B: paused, the end would equal the start: a message, no loop.
        exo.findViewById(R.id.papp_id_exo_btn_repeat_ab).performClick();
        // With no playback between the two presses, start and end are the same position.
        exo.findViewById(R.id.papp_id_exo_loop_stop_btn).performClick();
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("END time must be greater than START time",
                ((TextView) message.findViewById(R.id.simple_dia_text)).getText().toString());
        // No loop is created and loopEndMs keeps -1, its unset value, while loopStartMs stays set
        // until the panel is closed.
        assertEquals(null, exo.controlsOverlay.activeLoop);
        assertEquals(-1L, exo.controlsOverlay.loopEndMs);
        message.dismiss();
        // Closing the panel clears the start too.
        exo.findViewById(R.id.papp_id_exo_loop_close_btn).performClick();
        assertEquals(-1L, exo.controlsOverlay.loopStartMs);
        assertEquals(View.GONE, exo.findViewById(R.id.papp_id_exo_repear_ab_cont).getVisibility());

        // Double taps stop at either end of the video.
        View surface = exo.findViewById(R.id.papp_id_exo_touch);
        // From 0, three left taps would ask for 20 s back; the label reads 0s and the position
        // stays at 0.
        for (int i = 0; i < 3; i++) tap(surface, 40);
        assertEquals("0s", ((TextView) exo.findViewById(R.id.papp_id_exo_rewind_text)).getText().toString());
        idle(600);
        assertEquals(0L, exo.player.getCurrentPosition());
        exo.player.seekTo(25000);
        // From 25000, three right taps ask for 45000, past the 30000 ms end; the label again reads
        // 0s.
        for (int i = 0; i < 3; i++) tap(surface, 250);
        assertEquals("0s", ((TextView) exo.findViewById(R.id.papp_id_exo_forward_text)).getText().toString());
        idle(600);
        // The jump is to the end itself (the last frame).
        assertTrue(exo.player.getCurrentPosition() >= 29900);

        // A custom speed of 0 plays at the 0.05 floor.
        exo.findViewById(R.id.papp_id_exo_btn_speed).performClick();
        exo.popupMenu.getMenu().performIdentifierAction(R.id.papp_id_exo_btn_speed_custom, 0);
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.papp_id_exo_custom_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // Progress 0 would be speed 0, but the player is set to 0.05 instead.
        bar.setProgress(0);
        drag.onProgressChanged(bar, 0, true);
        drag.onStopTrackingTouch(bar);
        assertEquals(0.05f, exo.player.getPlaybackParameters().speed, 0f);
    }

    @Test
    public void backHandsThePlayedItemToTheBrowser() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Two 2 s clips in Movies, then a MediaStore set up from storage before the browser
        // queries it.
        makeVideo(new File(root, "Movies/a.mp4"), 2, "160x120", 5);
        makeVideo(new File(root, "Movies/b.mp4"), 2, "160x120", 5);
        setUpMediaStore();
        // The same dir_path and intent_mediastore extras that MainActivity sends, plus
        // intent_dir_media and intent_rv_state.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity1CustAct.class)
                .putExtra("dir_path", "All Videos").putExtra("intent_dir_media", true)
                .putExtra("intent_mediastore", true).putExtra("intent_rv_state", true);
        var browserController = Robolectric.buildActivity(PhfmFolderActivity1CustAct.class, home).setup();
        PhfmFolderActivity1CustAct browser = browserController.get();
        RecyclerView list = browser.findViewById(R.id.lxfm_folder_activity_rv);
        // The first listing has one row. After the media button, the test waits until both files
        // are listed, the first row is not a directory and its view holder is laid out, so the
        // click lands on a file.
        waitFor(() -> list.getAdapter() instanceof FolderAdapter && list.getAdapter().getItemCount() == 1);
        browser.findViewById(R.id.lxfm_home_media).performClick();
        waitFor(() -> list.getAdapter() instanceof FolderAdapter && list.getAdapter().getItemCount() == 2
                && !((FolderAdapter) list.getAdapter()).items.get(0).file.isDirectory()
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The browser starts the player for a result (request 263).
        waitFor(() -> shadowOf(browser).peekNextStartedActivityForResult() != null);
        // Robolectric records the start without running it, so PappExo is built from the recorded
        // intent.
        var started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(263, started.requestCode);
        var exoController = Robolectric.buildActivity(PappExo.class, started.intent);
        // Giving PappExo the browser as its calling activity means it runs as though it had been
        // started for a result.
        shadowOf(exoController.get()).setCallingActivity(browser.getComponentName());
        PappExo exo = exoController.setup().get();
        waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        // Next moves playback to index 1, the second file, so the result has to report the item
        // last played, not the one first opened.
        exo.findViewById(R.id.papp_id_exo_btn_next).performClick();
        waitFor(() -> exo.player.getCurrentMediaItemIndex() == 1);

        // Back: the caller gets the name and list position of the item last played.
        exo.findViewById(R.id.papp_id_exo_btn_back).performClick();
        assertTrue(exo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exo).getResultCode());
        Intent result = shadowOf(exo).getResultIntent();
        String name = ((FolderAdapter) list.getAdapter()).items.get(1).file.getName();
        assertEquals(name, result.getStringExtra("intent_exo_pname"));
        assertEquals(1, result.getIntExtra("intent_exo_pos", -1));
        assertEquals(null, PhfmFolderActivity.pendingIntent);

        // The browser marks the played row; a second return moves the mark.
        FolderAdapter adapter = (FolderAdapter) list.getAdapter();
        // receiveResult delivers the player's result to the browser's onActivityResult under the
        // original intent.
        shadowOf(browser).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(adapter.items.get(1).marked);
        shadowOf(browser).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("intent_exo_pos", 0)
                .putExtra("intent_exo_pname", adapter.items.get(0).file.getName()));
        assertTrue(adapter.items.get(0).marked && !adapter.items.get(1).marked);
    }

    /** Opens the player on a 30 s video the way the browser's row tap does, and waits until ready. */
    private PappExo openVideo() throws Exception {
        File video = new File(tmp.getRoot(), "clip.mp4");
        // Generated only when missing, so later openVideo calls in the same test reuse the clip.
        if (!video.exists()) makeVideo(video, 30, "160x120", 5);
        // A bare Activity serves as the launching screen; PlayerLaunchTask starts the player from
        // it, and the recorded intent is replayed into PappExo.
        Activity browser = Robolectric.setupActivity(Activity.class);
        new PlayerLaunchTask(video, browser, 0, null).run();
        Intent open = shadowOf(browser).getNextStartedActivity();
        PappExo exo = Robolectric.buildActivity(PappExo.class, open).setup().get();
        waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        // Confirms the 30000 ms duration that the seek and double-tap arithmetic in these tests
        // assumes.
        assertEquals(30000L, exo.player.getDuration());
        return exo;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and metaState is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled once dispatched, because the event comes from the MotionEvent pool.
        event.recycle();
    }

    private static void tap(View view, float x) {
        // Taps are sent at height 200; the short 50 ms idle keeps consecutive taps close together
        // in looper time, as the double-tap checks need.
        touch(view, MotionEvent.ACTION_DOWN, x, 200);
        touch(view, MotionEvent.ACTION_UP, x, 200);
        idle(50);
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms, then sleeps 20 ms of real time so work from the
        // player's own threads can post back, then runs whatever was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
