/*
 * Drives the convert dialog end to end against a real clip. Before each test, host ffmpeg writes a
 * two-second 960x540 MKV, the media store is prepared and the all-videos folder screen opens.
 * open() builds a ConvertDialog on the clip's uri and returns once its progress bar is hidden.
 * save() presses Save and returns the service intent that started, and run() feeds that intent to
 * HvidFFmpegService, waits for its running flag to drop and returns the output file. Outputs are
 * checked with ffprobe, so ffmpeg and ffprobe must be on the host path.
 */
package app.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.alertText;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.ffprobe;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.idle;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.openAllVideosHome;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;

import android.app.Application;
import android.app.Notification;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;
import app.util.DialogLabels;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed.HvidFFmpegService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity1CustAct;

/**
 * The folder screen's convert dialog (what ClickDispatcher case 10 opens for the selected file):
 * MP4 and resize outputs of the sizes asked, an MP3 in the save folder, the encoder quality
 * reaching ffmpeg, the running conversion's notification, countdown and refusal of a second job,
 * the checked mistakes, a content uri whose video is gone, and the save-folder picker's keys.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertDialogTest {

    /**
     * Robolectric's application; its shadow records the services started, which save() and the
     * refusal checks read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PhfmFolderActivity1CustAct folder;
    /**
     * The source clip, rewritten before each test and deleted by the removed-video test.
     */
    private File video;

    @Before
    public void openFolderScreen() throws Exception {
        video = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mkv");
        video.getParentFile().mkdirs();
        // Two seconds of test pattern at 10 fps and 960x540 plus a sine tone; -shortest stops at
        // the shorter input and -y overwrites the previous test's clip.
        Process make = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=960x540:rate=10", "-f", "lavfi", "-i", "sine=duration=2",
                "-c:v", "mpeg4", "-c:a", "mp3", "-shortest", video.getPath()).inheritIO().start();
        // A nonzero ffmpeg exit fails setup rather than leaving the tests without a source.
        assertEquals(0, make.waitFor());
        // Runs after the clip exists; the removed-video test later expects a row in the media
        // store's video table.
        setUpMediaStore();
        folder = openAllVideosHome();
    }

    @Test
    public void toMp4WritesAnH264Mp4CappedAt720() throws Exception {
        AlertDialog dialog = open("mp4");
        Intent job = save(dialog);
        File out = run(job);
        assertTrue(out.getName(), out.getName().equals("clip.mp4"));
        // Fields come back comma-joined: codec, width, height, then the format name, which for MP4
        // is itself a comma list, hence the contains check rather than an index.
        String[] probe = ffprobe(out, "stream=codec_name,width,height:format=format_name").split(",");
        assertEquals(Arrays.toString(probe), "h264", probe[0]);
        assertEquals(Arrays.toString(probe), "720", probe[1]);
        // Width 720 keeps 16:9, so the height is 540 × 720 / 960 = 405; the delta of 1 accepts 404
        // to 406.
        assertEquals(405, Integer.parseInt(probe[2]), 1);
        assertTrue(Arrays.toString(probe), Arrays.asList(probe).contains("mp4"));
    }

    @Test
    public void resizeToATypedWidthKeepsTheProportion() throws Exception {
        AlertDialog dialog = open("resize");
        EditText width = dialog.findViewById(R.id.hvid_convert_resize_width);
        // Width gets focus before the text changes; the height is then expected to follow as 160 ×
        // 540 / 960 = 90.
        width.requestFocus();
        width.setText("160");
        assertEquals("90", ((EditText) dialog.findViewById(R.id.hvid_convert_resize_height)).getText().toString());
        File out = run(save(dialog));
        assertEquals("160,90", ffprobe(out, "stream=width,height"));
    }

    @Test
    public void toMp3WritesAnMp3OfTheVideoInTheSaveFolder() throws Exception {
        File mp3 = run(save(open("mp3")));
        // The MP3's folder must equal the edit save path exactly.
        assertEquals(new File(AppUtils.getEditSavePath(app)).getAbsolutePath(), mp3.getParent());
        String[] probe = ffprobe(mp3, "format=format_name,duration").split(",");
        assertEquals(Arrays.toString(probe), "mp3", probe[0]);
        // The duration must be within 0.3 s of the two-second source.
        assertEquals(2.0, Double.parseDouble(probe[1]), 0.3);
    }

    @Test
    public void chosenEncoderQualityReachesFfmpeg() throws Exception {
        AlertDialog dialog = open("mp4");
        dialog.findViewById(R.id.hvid_convert_dia_settings).performClick();
        idle();
        AlertDialog quality = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) quality.findViewById(R.id.hvid_convert_speed_spseek)).setProgress(0);
        ((SeekBar) quality.findViewById(R.id.hvid_convert_speed_qseek)).setProgress(10);
        // With speed at 0 and quality at 10 the label reads ultra good; confirming maps these to
        // the flags checked below.
        assertEquals("ultra good", ((TextView) quality.findViewById(R.id.hvid_convert_speed_qval)).getText().toString());
        quality.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<String> cmd = Arrays.asList(save(dialog).getStringArrayExtra("intent_cmd"));
        // indexOf plus one reads the value after each flag; a missing flag gives index 0, the
        // first argument, so the assertion fails with the whole command in its message.
        assertEquals(cmd.toString(), "18", cmd.get(cmd.indexOf("-crf") + 1));
        assertEquals(cmd.toString(), "veryslow", cmd.get(cmd.indexOf("-preset") + 1));
    }

    @Test
    public void runningConversionShowsProgressCountsDownAndRefusesASecond() throws Exception {
        // The mp4 dialog is opened first and left open, so it can be saved while the resize job
        // runs.
        AlertDialog second = open("mp4");
        AlertDialog first = open("resize");
        Intent job = save(first);
        // The folder screen gets the countdown as a dialog of its own.
        android.app.Dialog countdown = ShadowDialog.getLatestDialog();
        TextView timer = countdown.findViewById(R.id.hvid_countdown_timer);
        View close = countdown.findViewById(R.id.hvid_countdown_button);
        // The countdown starts at COUNTDOWN_SECONDS with its close button hidden.
        assertEquals(String.valueOf(CountdownView.COUNTDOWN_SECONDS), timer.getText().toString());
        assertEquals(View.GONE, close.getVisibility());

        // Hands the saved job intent to the service as start id 1 with no flags.
        ServiceController<HvidFFmpegService> service = Robolectric.buildService(HvidFFmpegService.class, job).create();
        service.startCommand(0, 1);
        assertTrue(HvidFFmpegService.running);
        Notification progress = shadowOf(service.get()).getLastForegroundNotification();
        // Right after start, the foreground notification reads 0% against a maximum of 100.
        assertTrue(progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("0%"));
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        // A second save while the first job runs is answered by an alert and starts no service.
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(alertText(), alertText().startsWith("Video conversion in progress."));
        assertNull(shadowOf(app).getNextStartedService());

        // Blocks until the service clears its running flag.
        waitFor(() -> !HvidFFmpegService.running);
        // The end notification waits for the media scanner's uri, which Robolectric's scanner
        // never calls back with; the finished file is handed to the scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(job.getStringExtra("intent_output")));
        assertTrue(shadowOf(service.get()).isForegroundStopped());

        // It ticks once a second down to 0, then the close button replaces the timer.
        for (int i = 0; i < CountdownView.COUNTDOWN_SECONDS + 3 && close.getVisibility() != View.VISIBLE; i++) {
            // Each pass advances the main looper one second; the loop stops early once the close
            // button shows, and N + 3 passes for an N-second countdown leave slack.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("0", timer.getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(countdown.isShowing());
    }

    @Test
    public void badFpsSizeAndNameAreRefusedWithTheirMessages() throws Exception {
        // The gif type is opened here for its fps, width and name fields.
        AlertDialog dialog = open("gif");
        EditText fps = dialog.findViewById(R.id.hvid_convert_gif_fps);
        EditText width = dialog.findViewById(R.id.hvid_convert_resize_width);
        EditText name = dialog.findViewById(R.id.hvid_convert_name);
        View save = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Fields are broken one at a time, each earlier one repaired first, so every alert names
        // just the field under test.
        fps.setText("0");
        save.performClick();
        assertEquals("FPS must be greater than 0.", alertText());
        fps.setText("10");
        width.setText("0");
        save.performClick();
        assertEquals("Size must be greater than 0.", alertText());
        width.setText("200");
        // A whitespace-only name counts as empty.
        name.setText("  ");
        save.performClick();
        assertEquals("File name cannot be left empty", alertText());
        // Refusals keep the dialog open and start no conversion.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void contentUriOfARemovedVideoStillFillsTheDialog() throws Exception {
        Uri item;
        // Takes the first video row's id to build a content uri for it.
        try (Cursor rows = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, null, null, null)) {
            assertTrue(rows.moveToFirst());
            item = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, rows.getLong(0));
        }
        // Removed after it was listed: the item's query now has no row.
        assertTrue(video.delete());
        // The dialog still opens on the dead uri and names the output from the uri's last segment,
        // the row id, plus .mp4.
        AlertDialog dialog = open(item.toString(), "mp4");
        assertEquals(item.getLastPathSegment() + ".mp4",
                ((EditText) dialog.findViewById(R.id.hvid_convert_name)).getText().toString());
    }

    @Test
    public void saveFolderPickerStaysOpenOnOtherKeysAndBackClimbs() throws Exception {
        AppUtils.showSaveLocationDialog(folder);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        TextView path = picker.findViewById(R.id.lxfm_sto_dia_ptext);
        // Waits for the path view's tag, which holds the folder shown, before sending any keys.
        waitFor(() -> path.getTag() != null);
        String shown = (String) path.getTag();
        // An unrelated key neither closes the picker nor changes the folder.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(picker.isShowing());
        assertEquals(shown, path.getTag());
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(new File(shown).getParent(), path.getTag());
        assertTrue(picker.isShowing());
    }

    /** The dialog ClickDispatcher case 10 opens for the selected file, once the probe has filled it. */
    private AlertDialog open(String type) throws Exception {
        return open(Uri.fromFile(video).toString(), type);
    }

    /** The dialog opened on src (a file: or content: uri, as the player hands it), once the probe has filled it. */
    private AlertDialog open(String src, String type) throws Exception {
        // Builds the dialog on the given uri with a Matroska mime type; the constructor shows it,
        // so the latest dialog is taken.
        new ConvertDialog(folder, src, "video/x-matroska", 2, type, null,
                new DialogLabels("Convert", "Save", 26));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Polls until the progress bar leaves VISIBLE; GONE and INVISIBLE both end the wait.
        waitFor(() -> dialog.findViewById(R.id.hvid_convert_pb).getVisibility() != View.VISIBLE);
        return dialog;
    }

    private Intent save(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the service start is recorded before it is read.
        idle();
        Intent job = shadowOf(app).getNextStartedService();
        // A refusal leaves no intent, and the failure message then carries the alert text.
        assertNotNull("no conversion started: " + alertText(), job);
        return job;
    }

    private static File run(Intent job) throws Exception {
        // Each call builds a fresh service instance from the job intent.
        Robolectric.buildService(HvidFFmpegService.class, job).create().startCommand(0, 1);
        waitFor(() -> !HvidFFmpegService.running);
        File out = new File(job.getStringExtra("intent_output"));
        assertTrue(out + " missing", out.isFile());
        return out;
    }
}
