/*
 * The first test drives one continuous flow on an ffmpeg-made clip. It opens PappExo, maps the
 * service's binder into the shadow application so the controller's bind succeeds, and presses the
 * audio button. It then follows the now-playing screen, the notification tap, the switch-back
 * intent, the Stop action and the delete intent, and finally rebuilds PappExo from the switch
 * intent. Activities and services are never launched by the framework here; each recorded intent
 * is built or delivered by hand. PappAudioService's static controller and playlist are shared
 * across these screens and are reset after every test. The second test opens the now-playing
 * screen with no controller at all.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSessionService;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed.HvidAudioServiceAct;

/**
 * Background audio: the player's audio button moves playback to PappAudioService, whose
 * notification opens the now-playing screen and stops the service, and whose screen switches back
 * to the video at the position reached.
 */
@RunWith(RobolectricTestRunner.class)
public class PappAudioServiceTest {

    /**
     * Its shadow holds the bind-service mapping and records which services were stopped.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetController() {
        // These statics outlive the activities and the service of one test, so clearing them keeps
        // a connection from carrying over into the next test.
        PappAudioService.controller = null;
        PappAudioService.playlist = null;
    }

    @Test
    public void audioButtonPlaysInServiceNotificationOpensScreenSwitchesBackAndStops() throws Exception {
        PappExo exo = openPlayer();
        // The video is moved off zero before the handover; the service's position is later
        // required to be at least 500 ms, a little under this 600 ms.
        exo.player.seekTo(600);
        waitFor(() -> exo.player.getCurrentPosition() >= 600);

        // Android binds the controller to the service; here the host hands it the service's binder.
        ServiceController<PappAudioService> service = Robolectric.buildService(PappAudioService.class).create();
        // onBind with the MediaSessionService action returns the session binder that a
        // MediaController would receive from a real bind.
        IBinder binder = service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE));
        // With this mapping, a bindService call for PappAudioService from anywhere in the app
        // connects to the binder above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PappAudioService.class), binder);

        exo.findViewById(R.id.papp_id_exo_btn_audio_bg).performClick();
        // The button finishes the video activity and records a start of PappAudioServiceAct with
        // bg_notify set; that activity is then built from the recorded intent.
        assertTrue(exo.isFinishing());
        Intent panel = shadowOf(exo).getNextStartedActivity();
        assertEquals(PappAudioServiceAct.class.getName(), panel.getComponent().getClassName());
        assertTrue(panel.getBooleanExtra("bg_notify", false));
        Robolectric.buildActivity(PappAudioServiceAct.class, panel).setup();

        // The service's player plays the same item on from where the video was.
        waitFor(() -> service.get().player != null && service.get().player.getController().isPlaying());
        Player served = service.get().player.getController();
        // The item's tag is an app.player.MediaItem holding the source file, so the name shows the
        // same file moved across.
        assertEquals("clip.mp4", ((app.player.MediaItem) served.getCurrentMediaItem().localConfiguration.tag).file.getName());
        assertTrue(served.getCurrentPosition() >= 500);

        // Its notification: a tap opens the now-playing screen with the file's name.
        waitFor(() -> shadowOf(service.get()).getLastForegroundNotification() != null);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The saved intent behind the notification's content intent shows which activity a tap
        // would start; that activity is then built from it to read its titles.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HvidAudioServiceAct.class.getName(), tap.getComponent().getClassName());
        HvidAudioServiceAct screen = Robolectric.buildActivity(HvidAudioServiceAct.class, tap).setup().get();
        assertEquals("clip.mp4", ((TextView) screen.findViewById(R.id.papp_serv_title)).getText().toString());
        assertEquals("Media playing in background", ((TextView) screen.findViewById(R.id.papp_serv_title_sec)).getText().toString());

        // Switch: the video player opens on the same item at the position the audio reached.
        // (The session tells its controllers the position every few seconds.)
        waitFor(() -> PappAudioServiceAct.getPlayerController().getCurrentPosition() >= 900);
        // The switch button records a PappExo start carrying intent_seek_pos and finishes the
        // screen; the -1 default makes a missing extra fail the at-least-900 check.
        screen.findViewById(R.id.papp_serv_btn_switch).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(PappExo.class.getName(), video.getComponent().getClassName());
        long at = video.getLongExtra("intent_seek_pos", -1);
        assertTrue(at >= 900);
        assertTrue(screen.isFinishing());

        // The notification's "Stop": the session's stop command releases the background
        // controller and stops the service; dismissing the notification makes it end itself.
        Notification.Action stop = null;
        for (Notification.Action action : notification.actions) {
            // contentEquals compares the CharSequence title by its characters; if several actions
            // were titled Stop, the last one would be kept.
            if ("Stop".contentEquals(action.title)) stop = action;
        }
        assertNotNull(stop);
        // Kept before the stop command so its disconnect can still be awaited afterwards.
        androidx.media3.session.MediaController controller = PappAudioServiceAct.getPlayerController().controller;
        // The Stop action's saved intent is delivered as a start command with start id 2; the
        // delete intent below uses 3.
        service.withIntent(shadowOf(stop.actionIntent).getSavedIntent()).startCommand(0, 2);
        waitFor(() -> !controller.isConnected());
        assertEquals(PappAudioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The notification's delete intent, delivered to the same service, makes it stop itself.
        service.withIntent(shadowOf(notification.deleteIntent).getSavedIntent()).startCommand(0, 3);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Destroying the service leaves the static controller null, checked here before the @After
        // reset would clear it anyway.
        assertNull(PappAudioService.controller);

        // The new video player takes over at that position.
        PappExo back = Robolectric.buildActivity(PappExo.class, video).setup().get();
        waitFor(() -> back.player.getPlaybackState() == Player.STATE_READY);
        // The switch intent carried at least 900 ms, so the rebuilt player must resume there
        // rather than at zero.
        assertTrue(back.player.getCurrentPosition() >= 900);
    }

    @Test
    public void nowPlayingScreenWithoutAControllerSaysSo() {
        // A plain intent with PappAudioService.controller null, so the screen has no controller to
        // show.
        PappAudioServiceAct screen = Robolectric.buildActivity(PappAudioServiceAct.class,
                new Intent(app, PappAudioServiceAct.class)).setup().get();
        // The message is found by walking the latest dialog's view tree with the text helper
        // below.
        assertEquals("No MediaController found!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // Its buttons say the same and keep the screen; close finishes it.
        screen.findViewById(R.id.papp_serv_btn_play).performClick();
        // With no controller, play only repeats the message and the screen stays open.
        assertTrue(!screen.isFinishing());
        screen.findViewById(R.id.papp_serv_close).performClick();
        assertTrue(screen.isFinishing());
    }

    private PappExo openPlayer() throws Exception {
        // Written under external storage in Music, where the player is opened on it.
        File video = new File(Environment.getExternalStorageDirectory(), "Music/clip.mp4");
        video.getParentFile().mkdirs();
        // Generates an 8 s, 160x120, 10 fps test pattern with a sine tone; the ffmpeg executable
        // must be on the PATH, and inheritIO sends its errors to the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=8:size=160x120:rate=10", "-f", "lavfi", "-i", "sine=duration=8",
                "-pix_fmt", "yuv420p", "-shortest", video.getPath()).inheritIO().start();
        // A non-zero exit means no usable clip, so the test stops here.
        assertEquals(0, ffmpeg.waitFor());
        PappExo exo = TestMedia.openPlayer(video);
        waitFor(() -> exo.player.getPlaybackState() == Player.STATE_READY);
        return exo;
    }

    /**
     * Depth-first search returning the first visible TextView text that starts with No, or null if
     * there is none. Only TextViews are checked for visibility, so the children of hidden
     * ViewGroups are still searched.
     */
    private static String text(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            String t = ((TextView) view).getText().toString();
            if (t.startsWith("No ")) return t;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String t = text(((android.view.ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
