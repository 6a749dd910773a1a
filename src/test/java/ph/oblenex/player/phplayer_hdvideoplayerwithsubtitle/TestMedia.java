package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.PlayerLaunchTask;
import app.util.AppUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;
import server.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity1CustAct;

/**
 * Helpers the Robolectric tests share: sample videos, ffprobe, permissions, storage, the local
 * server, starting the app's screens and the main looper.
 */
public final class TestMedia {

    /** The server setting as it was before startLocalServer, given back by stopLocalServer. */
    private static String serverSetting;

    /**
     * Holds only static helpers; never instantiated.
     */
    private TestMedia() {
    }

    /** Makes a 160x120, 10 fps test-pattern video of the given length at file (with its folders). */
    public static File makeVideo(File file, int seconds) throws Exception {
        return makeVideo(file, seconds, "160x120", 10);
    }

    /** Makes a test-pattern video of the given length, size ("WxH") and frame rate at file (with its folders). */
    public static File makeVideo(File file, int seconds, String size, int rate) throws Exception {
        // ffmpeg does not create missing folders. The result of mkdirs is ignored, so a folder
        // that already exists is fine.
        file.getParentFile().mkdirs();
        // "-y" overwrites a file left by an earlier run instead of stopping at ffmpeg's overwrite
        // prompt. inheritIO sends ffmpeg's error lines to the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=" + size + ":rate=" + rate, "-pix_fmt", "yuv420p",
                file.getPath()).inheritIO().start();
        // Blocks until ffmpeg exits. A non-zero exit fails the test, and the message names the
        // file.
        assertEquals("ffmpeg " + file, 0, ffmpeg.waitFor());
        return file;
    }

    /** The first video stream's entries (an ffprobe -show_entries list), one value per line joined by commas. */
    public static String ffprobe(File file, String entries) throws Exception {
        // csv=p=0:nk=1 prints bare values, with no section name or keys. stderr is merged into the
        // same stream, so any warning line would become part of the result.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "csv=p=0:nk=1", file.getPath()).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        // The output is read to its end before waitFor, so a full pipe cannot stall ffprobe.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                // Each section prints one line. For "stream=width,height:format=duration" on a
                // 240x240, 2 s file, the lines "240,240" and "2.000000" join to
                // "240,240,2.000000". No output gives "".
                out.append(out.length() > 0 ? "," : "").append(line.trim());
            }
        }
        assertEquals(0, p.waitFor());
        return out.toString();
    }

    /** Writes size zero bytes to file. */
    public static void write(File file, int size) throws Exception {
        // Replaces any existing content. A size of 0 leaves an empty file; a negative size throws
        // before the file is written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /**
     * Starts stubs/server/LocalServer on a free port over a folder of subtitles and a config file,
     * and points the app's server setting at it.
     */
    public static HttpServer startLocalServer(File subtitles, File config) throws Exception {
        // Port 0 lets the system pick a free port, so the real port is read back from the server's
        // address.
        HttpServer server = LocalServer.start(0, subtitles, config);
        // Only one earlier value is kept. Start and stop must pair; a second start before a stop
        // would save the first server's URL.
        serverSetting = System.getProperty(ServerUrls.PROPERTY);
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Stops server (null: none was started) and gives the server setting back its earlier value. */
    public static void stopLocalServer(HttpServer server) {
        // A null server returns before the setting is touched, so cleanup can pass whatever
        // startLocalServer returned, or null.
        if (server == null) {
            return;
        }
        // A delay of 0 stops at once, without waiting for exchanges in progress.
        server.stop(0);
        // An earlier unset property is cleared again rather than set to some value.
        if (serverSetting == null) {
            System.clearProperty(ServerUrls.PROPERTY);
        } else {
            System.setProperty(ServerUrls.PROPERTY, serverSetting);
        }
    }

    /** Creates, starts, resumes and shows the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; with no component, getComponent() is null
        // and this throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible in order.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher's start: the splash, then the home screen it opens, until the remote config is applied. */
    public static PhfmFolderActivity startApp() throws Exception {
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the main looper's clock 2 s, so work the splash posted for later runs and its next
        // activity is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PhfmFolderActivity home = (PhfmFolderActivity) launch(shadowOf(splash).getNextStartedActivity());
        // The home is returned only after AppUtils.sCachedFlag is set, or the assert inside
        // waitForSlowly fails.
        waitForSlowly(() -> AppUtils.sCachedFlag);
        return home;
    }

    /** The home with the extras MainActivity.openVideoFolder puts: All Videos, from MediaStore. */
    public static PhfmFolderActivity1CustAct openAllVideosHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhfmFolderActivity1CustAct.class)
                .putExtra("dir_path", "All Videos").putExtra("intent_dir_media", true)
                .putExtra("intent_mediastore", true).putExtra("intent_label_info", "All videos will appear here")
                .putExtra("intent_rv_state", true);
        return Robolectric.buildActivity(PhfmFolderActivity1CustAct.class, intent).setup().get();
    }

    /** The player opened on video as the browser opens it: a one-item playlist handed over in the intent. */
    public static PappExo openPlayer(File video) throws Exception {
        // A bare Activity acts as the browser, so the player it starts can be read from its
        // shadow.
        Activity browser = Robolectric.setupActivity(Activity.class);
        // run() is called on the test thread, not handed to an executor.
        new PlayerLaunchTask(video, browser, 0, null).run();
        return (PappExo) launch(shadowOf(browser).getNextStartedActivity());
    }

    /** Grants the app the media read permissions (video, images, audio). */
    public static void grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO");
    }

    /** Grants the media read permissions and registers the MediaStore provider over the emulated storage. */
    public static void setUpMediaStore() {
        grantMediaPermissions();
        // Registered under MediaStore.AUTHORITY so that the app's MediaStore queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Grants the app external storage read/write and the media read permissions. */
    public static void grantStoragePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO");
    }

    /** Adds the phone's primary storage volume ("Internal storage", emulated), which the app lists as its root. */
    public static void addPrimaryVolume() {
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // Mounted and primary, so the app lists it as a usable root.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated;0",
                Environment.getExternalStorageDirectory(), "Internal storage", android.os.Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    }

    /** Adds a removable volume (an SD card, a USB drive) mounted at path, which Android names by its file-system uuid. */
    public static void addRemovableVolume(String id, File path, String description) {
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // The fs uuid is the mount folder's own name: a path ending in "usb" gives the uuid "usb".
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder(id, path, description, android.os.Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsRemovable(true).setFsUuid(path.getName()).build());
    }

    /**
     * Answers the consent screen of the app's last MediaStore write or delete request as the user
     * would (resultCode); on OK it does what the system's screen does for a delete request: it
     * deletes the items through the media provider.
     */
    public static void answerMediaConsent(Activity activity, int resultCode) {
        // Runs the main looper first, so the app's consent request has been started before it is
        // read.
        idle();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ClipData items = consent.getParcelableExtra("clip_data");
        // Only OK on a delete request removes anything. Cancel, or any write request, changes
        // nothing here; the app gets the result and acts itself.
        boolean delete = resultCode == Activity.RESULT_OK && "create_delete_request".equals(consent.getAction());
        // delete is tested first, so the items are not read when nothing is to be deleted.
        for (int i = 0; delete && i < items.getItemCount(); i++) {
            activity.getContentResolver().delete(items.getItemAt(i).getUri(), null, null);
        }
        // The result arrives after the rows are deleted, so the app finds them gone when it
        // handles it.
        shadowOf(activity).receiveResult(consent, resultCode, null);
        idle();
    }

    /** The list's row whose title (lxfm_fol_act_title) reads title; fails if none does. */
    public static View row(RecyclerView list, String title) {
        // Only rows attached to the list are searched; rows scrolled out of view are not found.
        for (int r = 0; r < list.getChildCount(); r++) {
            View row = list.getChildAt(r);
            if (title.equals(((TextView) row.findViewById(R.id.lxfm_fol_act_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The list's row titles (lxfm_fol_act_title) once one reads expected, after at most tries rounds of settle(). */
    public static List<String> titles(RecyclerView list, String expected, int tries) throws InterruptedException {
        return titlesInOrder(list, expected, -1, tries);
    }

    /** The list's row titles once expected is at index at (-1: anywhere), after at most tries rounds of settle(). */
    public static List<String> titlesInOrder(RecyclerView list, String expected, int at, int tries)
            throws InterruptedException {
        // The last titles read are returned even if expected never appears, so callers must check
        // them. tries of 0 returns an empty list without settling.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tries; i++) {
            settle();
            titles.clear();
            for (int r = 0; r < list.getChildCount(); r++) {
                TextView title = list.getChildAt(r).findViewById(R.id.lxfm_fol_act_title);
                titles.add(title.getText().toString());
            }
            // indexOf finds the first match, so a duplicate title further down cannot satisfy at.
            if (at == -1 ? titles.contains(expected) : titles.indexOf(expected) == at) {
                break;
            }
        }
        return titles;
    }

    /** The visible texts in view, once one of them reads expected, after at most 100 rounds of settle(1, 50). */
    public static List<String> texts(View view, String expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // The empty list never contains expected, so at least one round always runs. Running out
        // of rounds returns the last texts without failing.
        for (int i = 0; i < 100 && !texts.contains(expected); i++) {
            settle(1, 50);
            texts.clear();
            collectTexts(view, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> out) {
        // Visibility is checked only on the TextView itself. A visible TextView inside a hidden
        // group is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The message of the last dialog shown (the app's alerts), after running the main looper. */
    public static String alertText() {
        idle();
        // Fails if no dialog has been shown. A dialog without android.R.id.message gives null.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : null;
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        // Runs only tasks due now; the looper's clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sleeps 30 ms, then runs the main looper's clock 100 ms, so background work can post back. */
    public static void settle() throws InterruptedException {
        settle(1, 30);
    }

    /** Rounds times: sleeps sleepMillis, then runs the main looper's clock 100 ms. */
    public static void settle(int rounds, long sleepMillis) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // The real sleep lets background threads finish and post. Moving the clock 100 ms then
            // runs what they posted, along with delayed tasks now due.
            Thread.sleep(sleepMillis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper (and the clock) until condition holds, up to 400 rounds of 10 ms plus a 25 ms sleep. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most about 10 s of real sleep and 4 s of looper clock. The condition is checked once
        // more and asserted, so a timeout fails the test.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Until condition holds, up to 200 rounds: runs the main looper's due tasks with its clock held,
     * so that nothing posted for later runs, then sleeps 50 ms while the app's threads work.
     */
    public static void waitForHeldClock(BooleanSupplier condition) throws InterruptedException {
        // At most about 10 s of sleep. The clock never moves, so delayed posts, such as timers,
        // never run here.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // Runs what the app's threads posted during the last sleep before the final check.
        idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Until condition holds, up to 200 rounds: sleeps 50 ms, then runs the main looper's clock 100 ms. */
    public static void waitForSlowly(BooleanSupplier condition) throws InterruptedException {
        // At most about 10 s of real sleep and 20 s of looper clock.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
