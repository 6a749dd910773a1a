/*
 * Checks the settings screen's reward points and its privacy row against a config served by a
 * local HTTP server. Before each test the server starts with CONFIG as its config file, and it
 * stops after. Each test writes a reward record with writeRewards, then calls startApp, after
 * which AdManager.instance shows whether ads were turned on. openSettings then opens the settings
 * screen from the home menu. A test may rewrite the config file between startApp calls so that the
 * next start fetches the new content.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.startApp;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.startLocalServer;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.stopLocalServer;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitForSlowly;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.player.AdManager;
import app.util.AppUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * The settings screen's reward points (milestone and ad-free period from the remote config served
 * by stubs/server/LocalServer) and its privacy page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRewardsTest {

    /**
     * reward_milestone 100 is the cost of one redemption (150 points become 50 in the first test),
     * and reward_duration 600000 ms is the ten-minute ad-free period that the redeem times below
     * are measured against.
     */
    private static final String CONFIG = "{\"ads\":{\"reward_milestone\":100,\"reward_duration\":\"600000\","
            + "\"fullscreen_interval\":\"60000\",\"admob\":{\"banner_id\":\"adm-banner\"}}}";

    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private File config;

    @Before
    public void startServer() throws Exception {
        setUpMediaStore();
        config = tmp.newFile("video_url.json");
        // Written before the server starts, so the first startApp fetches this content.
        Files.write(config.toPath(), CONFIG.getBytes(StandardCharsets.UTF_8));
        server = startLocalServer(tmp.newFolder("subs"), config);
    }

    @After
    public void stopServer() {
        stopLocalServer(server);
    }

    @Test
    public void redeemingPointsTurnsAdsOffForTheRewardPeriod() throws Exception {
        // 150 points, no redeem time and a matching checksum: enough for one 100-point redemption,
        // and ads are on at this start.
        writeRewards(150, "null", true);
        PhfmFolderActivity home = startApp();
        assertNotNull(AdManager.instance);

        PhfmFolderActivitySettings settings = openSettings(home);
        TextView value = settings.findViewById(R.id.lxfm_fol_act_set_reward_value);
        assertEquals("Rewards Collected : 150", value.getText().toString());
        settings.findViewById(R.id.lxfm_fol_act_set_reward_wrapper).performClick();
        AlertDialog rewards = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Total Rewards Accumulated : 150",
                ((TextView) rewards.findViewById(R.id.reward_text)).getText().toString());
        rewards.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The redemption updates the record asynchronously, so this waits until the stored points
        // read 50 (150 minus 100).
        waitForSlowly(() -> AppUtils.readActivationState(app).startsWith("50_"));
        assertEquals("Rewards Collected : 50", value.getText().toString());
        assertTrue(message().startsWith("Points successfully redeemed"));

        // The next start is inside the ten minutes: no ads, a timer brings them back afterwards.
        home = startApp();
        assertNull(AdManager.instance);
        assertNotNull(home.refreshTimer);
        // Cancelled so the pending timer does not run during the rest of the test.
        home.refreshTimer.cancel();
        assertEquals("Rewards Collected : 50", ((TextView) openSettings(home)
                .findViewById(R.id.lxfm_fol_act_set_reward_value)).getText().toString());
    }

    @Test
    public void forgedPointsOrDatesDoNotPassTheGate() throws Exception {
        // Points whose checksum does not match count as none, and redeeming them is refused.
        writeRewards(1000, "null", false);
        PhfmFolderActivitySettings settings = openSettings(startApp());
        assertEquals("Rewards Collected : 0",
                ((TextView) settings.findViewById(R.id.lxfm_fol_act_set_reward_value)).getText().toString());
        settings.findViewById(R.id.lxfm_fol_act_set_reward_wrapper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the refusal dialog is shown before message() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message(), message().startsWith("Accumulated reward points is not sufficient"));

        // A redeem time with a forged checksum, one in the future and one past the period: ads stay on.
        long now = System.currentTimeMillis();
        // now + 86400000 is one day ahead; now - 700000 is 100 s past the 600000 ms
        // reward_duration; now - 1000 would be inside the period but gets the bad checksum.
        long[] times = {now - 1000, now + 86400000L, now - 700000};
        boolean[] valid = {false, true, true};
        for (int i = 0; i < times.length; i++) {
            // The redeem time is encoded with transformCode as the points are, so only the
            // checksum flag and the time differ between the three records.
            writeRewards(0, String.valueOf(AppUtils.transformCode(times[i], true)), valid[i]);
            startApp();
            assertNotNull("redeem time " + i, AdManager.instance);
        }
        // An ended period is cleared from the record.
        waitForSlowly(() -> AppUtils.readActivationState(app).equals("0_null"));

        // A config without a reward milestone hides the rewards row.
        Files.write(config.toPath(), "{\"ads\":{\"fullscreen_interval\":\"60000\"}}".getBytes(StandardCharsets.UTF_8));
        // The config without reward_milestone is picked up because startApp fetches it again.
        assertEquals(View.GONE, openSettings(startApp()).findViewById(R.id.lxfm_fol_act_set_reward_wrapper).getVisibility());
    }

    @Test
    public void privacyRowOpensThePrivacyPageOnTheServer() throws Exception {
        PhfmFolderActivitySettings settings = openSettings(startApp());
        settings.findViewById(R.id.lxfm_fol_act_set_privacy_wrapper).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected link is built from the server's bound port, so the privacy page must come
        // from the local server.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/static/privacy.html", view.getDataString());
    }

    /** The reward record in the app's own format: checksum_points_redeemTime, points and time encoded. */
    private void writeRewards(int points, String redeemTime, boolean validChecksum) throws Exception {
        // The install id both locates the activation file and takes part in the checksum.
        String installId = AppUtils.getInstallId(app);
        String encoded = String.valueOf(AppUtils.transformCode(points, true));
        // The checksum is the String hashCode of encoded points, redeem time, install id and the
        // literal suffix. Adding 1 for an invalid record makes it differ from the matching value
        // by exactly one, even when the sum overflows.
        int checksum = (encoded + redeemTime + installId + "hello").hashCode() + (validChecksum ? 0 : 1);
        Files.write(AppUtils.getActivationFile(app, installId).toPath(),
                (checksum + "_" + encoded + "_" + redeemTime).getBytes(StandardCharsets.UTF_8));
    }

    private String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the AlertDialog's message view. This reads the latest dialog, so
        // call it only after that dialog is shown.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static PhfmFolderActivitySettings openSettings(PhfmFolderActivity home) {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.lxfm_fol_act_menu_settings));
        Intent open = shadowOf(home).getNextStartedActivity();
        // Robolectric only records the started intent, so the settings screen is built from it and
        // setup() takes it through create, start and resume.
        return (PhfmFolderActivitySettings) Robolectric.buildActivity(PhfmFolderActivitySettings.class, open).setup().get();
    }
}
