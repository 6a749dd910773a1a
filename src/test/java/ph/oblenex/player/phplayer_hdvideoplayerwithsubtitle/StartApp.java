package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.launch;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.makeVideo;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README "Start"): launches the app under Robolectric as Android would, from the
 * manifest's launcher activity, on sample videos it makes, follows it to the All Videos list, prints
 * that screen and writes target/start-screen.png. Its name keeps it out of the plain `mvn test`;
 * run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The sample media the start makes, relative to the emulated external storage. */
    private static final String[] SAMPLES = {"Movies/Sunrise.mp4", "Movies/Harbour.mp4", "DCIM/Camera/VID_0001.mp4"};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        for (String sample : SAMPLES) {
            // Each sample is a 2 s video at 320x240.
            makeVideo(new File(root, sample), 2, "320x240", 15);
            System.out.println("sample video: " + new File(root, sample));
        }
        // The device's part: storage access granted, a media provider behind MediaStore.
        setUpMediaStore();

        // The launcher's part: the manifest's MAIN/LAUNCHER activity, as the home screen finds it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one MAIN/LAUNCHER activity must exist, otherwise the start is ambiguous.
        assertEquals("launcher activities: " + launchers, 1, launchers.size());
        // NEW_TASK matches how a home screen starts an app from outside its task.
        launch.setClassName(app, launchers.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println("launcher activity: " + launch.getComponent().getClassName());
        Activity splash = launch(launch);
        System.out.println("splash shows: " + visibleTexts(splash.getWindow().getDecorView()));

        // The splash posts its startup after a second; Android starts whatever it asks for next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started nothing", next);
        System.out.println("splash started: " + next.getComponent().getClassName() + " " + next.getExtras()
                + (splash.isFinishing() ? "; splash finished" : ""));
        Activity home = launch(next);

        // A first run opens the Video Folders tab; the start taps All Videos as a user would.
        RecyclerView list = home.findViewById(R.id.lxfm_folder_activity_rv);
        waitForRows(list);
        System.out.println("first screen (Video Folders tab) rows: " + rows(list));
        System.out.println("tapping the All Videos tab");
        home.findViewById(R.id.lxfm_home_media).performClick();
        // This allows up to 100 extra waits until every sample has a row on screen.
        for (int i = 0; i < 100 && rows(list).size() < SAMPLES.length; i++) {
            waitForRows(list);
        }

        View screen = home.getWindow().getDecorView().getRootView();
        System.out.println("=== " + home.getClass().getSimpleName() + ": All Videos ===");
        System.out.println("visible texts: " + visibleTexts(screen));
        List<String> rows = rows(list);
        System.out.println("list rows (" + list.getAdapter().getItemCount() + "):");
        for (String row : rows) {
            System.out.println("  " + row);
        }
        File png = new File("target/start-screen.png");
        writePng(screen, png);
        System.out.println("screen written to " + png.getAbsolutePath() + " (" + screen.getWidth() + "x"
                + screen.getHeight() + ")");
    }

    /** Lets the list's loader (off the main thread) finish and its result reach the main looper. */
    private static void waitForRows(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each call runs at least five rounds (250 ms of sleep and 500 ms of looper time),
            // even when rows already show, so a list still showing earlier rows has time to
            // reload.
            if (list.getChildCount() > 0 && i >= 4) {
                return;
            }
        }
    }

    /** Each row on screen as its visible texts, joined. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", visibleTexts(list.getChildAt(i))));
        }
        return rows;
    }

    private static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        // A hidden view and everything under it are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void writePng(View view, File file) throws Exception {
        // The view must be laid out first, because createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target directory may not exist yet. The path is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
