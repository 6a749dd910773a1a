/*
 * Drives the floating-window flow end to end under Robolectric: a real player activity opened on a
 * generated two-second clip, its pip button pressed with the overlay permission first missing and
 * then granted, and the service built by hand from the intent the player started. The service and
 * the test share state through static fields (activeSessions keyed by sessionKey, hideTasks,
 * window), which the test reads to reach the session's player and the window view. Timing rests on
 * TestMedia.waitFor, which advances the main looper while the player's own threads work.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.floatinglayout.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.media3.common.Player;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import app.player.SubtitleSelector;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia;

/**
 * The floating window, started from the player's pip button: the overlay permission asked for
 * when missing, the window added through the WindowManager playing the same item, its expand
 * and close buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The static session state outlives each test instance; if it were not cleared, a session left
     * by one test would make the pip press in the next refuse to start, as
     * aSecondFloatingSessionIsNotStarted shows.
     */
    @After
    public void forgetSession() {
        FloatingService.activeSessions.clear();
        FloatingService.hideTasks.clear();
        FloatingService.window = null;
    }

    @Test
    public void pipAsksForOverlayThenFloatsPlaysExpandsAndCloses() throws Exception {
        PappExo exo = openPlayer();
        // Seeking to 800 ms lets later checks tell that the floating player and the expanded
        // player carry on from this position rather than from zero; those checks accept anything
        // from 700 ms on.
        exo.player.seekTo(800);
        waitFor(() -> exo.player.getCurrentPosition() >= 800);

        // Without the overlay permission the press asks first; Proceed opens the system setting.
        ShadowSettings.setCanDrawOverlays(false);
        exo.findViewById(R.id.papp_id_exo_btn_pip).performClick();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click posted before the started activity is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent setting = shadowOf(exo).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());

        // Granted there: the player closes and hands its queue to the floating service.
        ShadowSettings.setCanDrawOverlays(true);
        // The settings screen answers with a cancelled result, yet the player still goes on to
        // float, so it decides by the permission itself, which the shadow now reports as granted.
        shadowOf(exo).receiveResult(setting, Activity.RESULT_CANCELED, null);
        assertTrue(exo.isFinishing());
        // The service is only recorded as started, not created; this intent is what builds it
        // below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatingService.class.getName(), start.getComponent().getClassName());
        // The player leaves its session in the shared map under sessionKey before it finishes, and
        // the service is expected to find it there.
        SubtitleSelector session = (SubtitleSelector) FloatingService.activeSessions.get(FloatingService.sessionKey);
        assertNotNull(session);

        // The service puts the window on screen; the session's own player plays the same item on.
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class, start).create().startCommand(0, 1);
        // Only the window's root view is needed: the test looks it up in the WindowManager
        // shadow's list and clicks its buttons.
        View window = (View) FloatingService.window.s;
        assertTrue(windowViews().contains(window));
        waitFor(() -> session.player != null && session.player.isPlaying());
        // The current item's tag is the app's MediaItem, so its file name shows that the
        // handed-over clip is still the one playing.
        assertEquals("clip.mp4", ((app.player.MediaItem) session.player.getCurrentMediaItem().localConfiguration.tag).file.getName());
        assertTrue(session.player.getCurrentPosition() >= 700);

        // Play/pause in the window pauses its player.
        window.findViewById(R.id.phpl_floating_play).performClick();
        waitFor(() -> !session.player.isPlaying());

        // Expand opens the player at the window's item and position; the new player stops the service.
        window.findViewById(R.id.phpl_floating_expand).performClick();
        // Expand starts the player from the service, so the start is read from the application's
        // shadow, not from an activity.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(PappExo.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getLongExtra("intent_seek_pos", -1) >= 700);
        // Setting up the new player is what records the service stop checked next.
        PappExo again = Robolectric.buildActivity(PappExo.class, back).setup().get();
        Intent stop = shadowOf(app).getNextStoppedService();
        assertEquals(FloatingService.class.getName(), stop.getComponent().getClassName());
        waitFor(() -> again.player.getPlaybackState() == Player.STATE_READY);
        assertTrue(again.player.getCurrentPosition() >= 700);

        // Close: the service ends, the window is removed and the session forgotten.
        window.findViewById(R.id.phpl_floating_close).performClick();
        // A stop request alone does not tear down a Robolectric service, so destroy is called by
        // hand to run its cleanup.
        assertEquals(FloatingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy, the static window is null, the view is detached, the session's player is
        // released and the map is empty.
        assertNull(FloatingService.window);
        assertFalse(windowViews().contains(window));
        assertNull(session.player);
        assertTrue(FloatingService.activeSessions.isEmpty());
    }

    @Test
    public void aSecondFloatingSessionIsNotStarted() throws Exception {
        PappExo exo = openPlayer();
        ShadowSettings.setCanDrawOverlays(true);
        // A placeholder object under sessionKey stands for a session that is already floating.
        FloatingService.activeSessions.put(FloatingService.sessionKey, new Object());
        exo.findViewById(R.id.papp_id_exo_btn_pip).performClick();
        assertFalse(exo.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * The views currently attached through the application's WindowManager, read from its
     * Robolectric shadow.
     */
    private static java.util.List<View> windowViews() {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
    }

    private PappExo openPlayer() throws Exception {
        PappExo exo = TestMedia.openPlayer(TestMedia.makeVideo(
                new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4"), 2));
        // Button presses must act on a loaded item, so this waits until the player is ready.
        waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        return exo;
    }
}
