package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.launch;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.openPlayer;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.settle;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.startApp;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.startLocalServer;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.stopLocalServer;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitForSlowly;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.convert.ConvertDialog;
import app.convert.CountdownView;
import app.player.AdManager;
import app.player.Dispatcher;
import app.player.PromoInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed.HvidFFmpegService;
import prefs.PrefsUtil;

/**
 * The remote config as the app gets it: the splash opens the home screen, which fetches the config
 * from stubs/server/LocalServer and applies it once per process (settings, promotions, dialogs,
 * the in-app review, the ad networks, whose stand-ins never fill).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Each test gets a fresh folder, so the config file and subtitle folder never carry over
     * between tests.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Ad settings shared by the tests: fb is the rotating network for banners and interstitials,
     * and AdMob is the primary banner network and the interstitial backup.
     */
    private static final String ADS = "{\"banner_up\":\"admob\",\"rotating_banner\":[\"fb\"],\"rotating_inter\":[\"fb\"],"
            + "\"inter_backup\":\"admob\",\"fullscreen_interval\":\"60000\","
            + "\"admob\":{\"banner_id\":\"adm-banner\",\"rect_banner_id\":\"adm-rect\",\"inter_id\":\"adm-inter\"},"
            + "\"fb\":{\"banner_id\":\"fb-banner\",\"inter_id\":\"fb-inter\"}}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that stopServer can put the real stderr back after it has been redirected into
     * serverLog.
     */
    private final PrintStream err = System.err;
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private HttpServer server;
    private File config;

    @Before
    public void startServer() throws Exception {
        setUpMediaStore();
        // The server serves this file, and serve() rewrites it between starts, so one server
        // covers every config a test needs.
        config = tmp.newFile("video_url.json");
        // LocalServer logs each request on stderr; the log counts the config fetches.
        System.setErr(new PrintStream(serverLog, true));
        server = startLocalServer(tmp.newFolder("subs"), config);
    }

    @After
    public void stopServer() {
        // Restored before the server stops, so output from later tests does not end up in this
        // test's log.
        System.setErr(err);
        stopLocalServer(server);
    }

    @Test
    public void configIsFetchedAtStartAndAppliedOncePerProcess() throws Exception {
        serve("{\"seek_param_sync\":\"2500\",\"show_countdown\":3,\"ffmpeg_max_mp4\":640,"
                + "\"battery_optimization\":\"Keep the app open\",\"show_playback\":1}");
        PhfmFolderActivity home = startApp();

        // seek_param_sync is sent as the string "2500" and is expected as the long 2500.
        assertEquals(2500L, Dispatcher.SKIP_THRESHOLD_MS);
        assertEquals(3, CountdownView.COUNTDOWN_SECONDS);
        assertEquals(640, ConvertDialog.XLARGE_DIM);
        assertEquals("Keep the app open", CountdownView.BATTERY_WARNING_HTML);
        assertEquals(1, PrefsUtil.intPref(app, "sp_show_playback", -1));
        assertEquals(1, PhfmFolderActivity.showPlaybackPref);
        // The config has no "ads" key, so no ad manager is created.
        assertNull(AdManager.instance);
        assertEquals(1, configFetches());

        // Another folder screen and a player screen in the same process neither fetch nor apply a
        // changed config.
        serve("{\"show_countdown\":9}");
        // Opens a second folder screen in the same process.
        home.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.lxfm_fol_act_menu_special));
        launch(shadowOf(home).getNextStartedActivity());
        openPlayer(makeVideo());
        settle(10, 50);
        assertEquals(1, configFetches());
        // Still 3 from the first config, not the 9 now on disk.
        assertEquals(3, CountdownView.COUNTDOWN_SECONDS);

        // A number the config gets wrong is a config error, as a broken body is: the app starts
        // and runs on, without ads.
        serve("{\"seek_param_sync\":\"fast\",\"ads\":" + ADS + "}");
        startApp();
        assertNull(AdManager.instance);
        // Ads without a fullscreen_interval run at the default interval.
        serve("{\"ads\":" + ADS.replace("\"fullscreen_interval\":\"60000\",", "") + "}");
        startApp();
        // The default is 5 min × 60 s × 1000 ms = 300000 ms.
        assertEquals(5 * 60 * 1000L, AdManager.instance.fullscreenInterval);
    }

    @Test
    public void promotionsShowAsTheConfigSaysAndTheirButtonsOpenTheirLinks() throws Exception {
        serve("{\"app_promotion\":{\"id\":3,\"app_url\":\"https://play.example/other\",\"app_title\":\"Other App\","
                + "\"app_desc\":\"Try it\"},"
                + "\"sponsored_ads\":{\"sid\":2,\"title\":\"Sponsor\",\"ok\":\"Open\",\"ok_url\":\"https://sponsor.example/\"},"
                + "\"greetings\":{\"id\":5,\"title\":\"Happy New Year\",\"text\":\"Thanks\",\"url\":\"https://greet.example/\"},"
                + "\"rate_exit\":{\"id\":4,\"title\":\"Rate us\",\"url\":\"https://play.example/rate\"}}");
        PhfmFolderActivity home = startApp();

        // The greetings dialog, on top: "don't show again" ticked, then OK opens its link.
        Dialog greetings = ShadowDialog.getLatestDialog();
        // Greetings is the latest dialog, so it sits on top of the sponsored one.
        assertEquals("Happy New Year", ((TextView) greetings.findViewById(R.id.fb_cust_title)).getText().toString());
        ((CheckBox) greetings.findViewById(R.id.fb_cust_checkbox)).setChecked(true);
        ((AlertDialog) greetings).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(10, 50);
        assertEquals("https://greet.example/", shadowOf(home).getNextStartedActivity().getDataString());
        // The id is stored only because "don't show again" was ticked; a matching stored id hides
        // this greeting later.
        assertEquals(5, PrefsUtil.intPref(app, "sp_greetings_id", -1));

        // The sponsored dialog beneath it: its OK button opens ok_url.
        Dialog sponsored = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertEquals("Sponsor", ((TextView) sponsored.findViewById(R.id.sponsored_ads_title)).getText().toString());
        sponsored.findViewById(R.id.sponsored_ads_btn_ok).performClick();
        assertEquals("https://sponsor.example/", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(2, PrefsUtil.intPref(app, "sponsored_sid", -1));

        // The promotion banner on the home screen: a tap opens the app's page and hides it.
        View promotion = home.findViewById(R.id.app_promotion);
        assertEquals(View.VISIBLE, promotion.getVisibility());
        assertEquals("Other App", ((TextView) promotion.findViewById(R.id.app_promotion_title)).getText().toString());
        promotion.performClick();
        assertEquals("https://play.example/other", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, promotion.getVisibility());
        // Stores the promotion id so the same promotion is not shown again.
        assertEquals(3, PrefsUtil.intPref(app, "promotion_sid", -1));

        // Back on the home screen asks for a rating first; OK opens the rating link and leaves.
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Rate us", ((TextView) rate.findViewById(R.id.fb_cust_title)).getText().toString());
        ((AlertDialog) rate).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(10, 50);
        assertEquals("https://play.example/rate", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void promotionsAlreadySeenOrForThisVersionAreNotShown() throws Exception {
        // Stored ids equal to the served ones mark each entry as already seen.
        PrefsUtil.intPref(app, "promotion_sid", 3);
        PrefsUtil.intPref(app, "sponsored_sid", 2);
        PrefsUtil.intPref(app, "sp_ratings_id", 4);
        // Greetings has a new id (6) but carries a ver_name, and the test expects it to stay
        // hidden as well.
        serve("{\"app_promotion\":{\"id\":3,\"app_url\":\"https://play.example/other\"},"
                + "\"sponsored_ads\":{\"sid\":2,\"ok_url\":\"https://sponsor.example/\"},"
                + "\"greetings\":{\"id\":6,\"ver_name\":\"3.0.2\",\"title\":\"Update\"},"
                + "\"rate_exit\":{\"id\":4,\"url\":\"https://play.example/rate\"}}");
        PhfmFolderActivity home = startApp();

        assertEquals(View.GONE, home.findViewById(R.id.app_promotion).getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(PromoInfo.current);
        // The rating id 4 has been seen, so Back leaves without a prompt.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aBannerWithNoFillFallsBackToThePrimaryNetwork() throws Exception {
        serve("{\"ads\":" + ADS + "}");
        PhfmFolderActivity home = startApp();
        assertNotNull(AdManager.instance);

        // The next folder screen takes the rotating network (fb); its no-fill brings the primary (AdMob).
        home.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.lxfm_fol_act_menu_special));
        Activity folder = launch(shadowOf(home).getNextStartedActivity());
        settle(10, 50);
        View slot = folder.findViewById(R.id.ads_container_layout);
        ViewGroup container = slot.findViewById(R.id.ads_container);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(1, container.getChildCount());
        com.google.android.gms.ads.AdView admob = (com.google.android.gms.ads.AdView) container.getChildAt(0);
        // fb had no fill first, so the banner left in the slot is AdMob's.
        assertEquals("adm-banner", admob.adUnitId);
        // It failed too, and the primary is not tried again.
        assertTrue(admob.destroyed);
    }

    @Test
    public void theConversionCountdownTriesAnInterstitialAndConvertsWithoutOne() throws Exception {
        serve("{\"show_countdown\":2,\"ads\":" + ADS + "}");
        startApp();

        // The player, opened as the browser opens a video; its MP3 button, then "Save MP3".
        PappExo exo = openPlayer(makeVideo());
        // The MP3 button is pressed only after the player has this, so the button acts on a ready
        // player.
        waitForSlowly(() -> exo.player.I0() != null);
        exo.findViewById(R.id.papp_id_exo_btn_mp3).performClick();
        AlertDialog convert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The Save button is pressed only after the progress bar is hidden.
        waitForSlowly(() -> convert.findViewById(R.id.hvid_convert_pb).getVisibility() != View.VISIBLE);
        convert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(10, 50);

        // The conversion goes on: its service is started and the countdown overlay shows.
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(HvidFFmpegService.class.getName(), job.getComponent().getClassName());
        View overlay = exo.findViewById(R.id.hvid_countdown);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Neither network filled an interstitial, so none was shown; fb was asked for one.
        assertEquals(0L, AdManager.lastInterstitialTime);
        assertEquals("fb-inter", AdManager.instance.facebookAds.interstitialAd.placementId);
        // The overlay's rectangle: fb (no rectangle id) had no fill, so AdMob's rectangle was tried.
        ViewGroup container = overlay.findViewById(R.id.ads_container);
        assertEquals("adm-rect", ((com.google.android.gms.ads.AdView) container.getChildAt(0)).adUnitId);
        // The countdown runs out and offers its close button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.hvid_countdown_button).getVisibility());
    }

    @Test
    public void adsAreLeftOffInTheCountriesTheConfigNames() throws Exception {
        // With no_ads_which set to locale, "us" matches the test's default en-US locale.
        serve("{\"no_ads\":[\"pk\",\"us\"],\"no_ads_which\":\"locale\",\"ads\":" + ADS + "}");
        startApp();
        assertNull(AdManager.instance);

        // "pk" alone does not match that locale, so ads start.
        serve("{\"no_ads\":[\"pk\"],\"no_ads_which\":\"locale\",\"ads\":" + ADS + "}");
        startApp();
        assertNotNull(AdManager.instance);
    }

    @Test
    public void inAppReviewIsAskedOnlyAfterItsInterval() throws Exception {
        serve("{\"in_app_review\":3600000}");
        // The last prompt was 60 s ago, and the interval is 3600000 ms (one hour), so the prompt
        // is not due.
        String recent = String.valueOf(System.currentTimeMillis() - 60000);
        PrefsUtil.stringPref(app, "sp_last_shown", recent);
        startApp();
        // The value is left unchanged because no review flow ran.
        assertEquals(recent, PrefsUtil.stringPref(app, "sp_last_shown", null));

        // An hour and more since the last prompt: the review flow runs (the stand-in Play Store
        // is missing, so it ends in its error) and the time is stored again.
        long before = System.currentTimeMillis();
        // 3700000 ms is 61 min 40 s ago, which is past the one-hour interval.
        PrefsUtil.stringPref(app, "sp_last_shown", String.valueOf(before - 3700000));
        startApp();
        assertTrue(Long.parseLong(PrefsUtil.stringPref(app, "sp_last_shown", null)) >= before);
    }

    /**
     * Needs ffmpeg on the PATH. It writes a 2 s, 320x240, 15 fps H.264 clip with a sine-wave AAC
     * track, and -shortest cuts the clip to the shorter stream.
     */
    private File makeVideo() throws Exception {
        File video = new File(tmp.getRoot(), "clip.mp4");
        Process make = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=320x240:rate=15", "-f", "lavfi", "-i", "sine=duration=2",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", video.getPath())
                .inheritIO().start();
        // A nonzero exit code fails the test here, before the player ever sees a broken file.
        assertEquals(0, make.waitFor());
        return video;
    }

    /**
     * Overwrites the served config; only the next fetch sees the new body.
     */
    private void serve(String json) throws Exception {
        Files.write(config.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private int configFetches() {
        String log = new String(serverLog.toByteArray(), StandardCharsets.UTF_8);
        // The limit -1 keeps trailing empty pieces, so a log ending in the request still counts.
        // For example, two requests split into 3 pieces, giving 2.
        return log.split("GET /static/video_url.json", -1).length - 1;
    }
}
