package app.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;
import app.util.DialogLabels;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed.HvidFFmpegService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity1CustAct;

/** The folder screen's "To MP3" converts a real video into an MP3 in the app's save folder. */
@RunWith(RobolectricTestRunner.class)
public class ConvertToMp3Test {

    @Test
    public void toMp3WritesAnMp3OfTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        Process make = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=320x240:rate=15", "-f", "lavfi", "-i", "sine=duration=2",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", video.getPath())
                .inheritIO().start();
        assertEquals(0, make.waitFor());
        setUpMediaStore();
        Intent start = new Intent(app, PhfmFolderActivity1CustAct.class)
                .putExtra("dir_path", "All Videos").putExtra("intent_dir_media", true)
                .putExtra("intent_mediastore", true).putExtra("intent_rv_state", true);
        PhfmFolderActivity1CustAct activity = Robolectric.buildActivity(PhfmFolderActivity1CustAct.class, start)
                .setup().get();

        // What ClickDispatcher case 10 does for lxfm_fab_mp3 with the file selected.
        new ConvertDialog(activity, Uri.fromFile(video).toString(), "video/mp4", 2, "mp3", null,
                new DialogLabels("Convert to MP3", "Save MP3", 26));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The probe runs on the loader's pool, then fills the dialog on the main thread.
        Button save = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        for (int i = 0; i < 200 && dialog.findViewById(
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.hvid_convert_pb).getVisibility() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent job = shadowOf(app).getNextStartedService();
        assertNotNull("no conversion started", job);
        String output = job.getStringExtra("intent_output");
        Robolectric.buildService(HvidFFmpegService.class, job).create().startCommand(0, 1);
        for (int i = 0; i < 600 && HvidFFmpegService.running; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        File mp3 = new File(output);
        assertEquals(new File(AppUtils.getEditSavePath(app)).getAbsolutePath(), mp3.getParent());
        assertTrue(mp3 + " missing", mp3.isFile());
        String probe = ffprobe(mp3);
        assertTrue(probe, probe.startsWith("mp3"));
        double seconds = Double.parseDouble(probe.substring(probe.lastIndexOf(',') + 1));
        assertTrue(probe, Math.abs(seconds - 2.0) < 0.3);
    }

    private static String ffprobe(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration",
                "-of", "csv=p=0", file.getPath()).redirectErrorStream(true).start();
        String out;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            out = r.readLine();
        }
        assertEquals(0, p.waitFor());
        return out;
    }
}
