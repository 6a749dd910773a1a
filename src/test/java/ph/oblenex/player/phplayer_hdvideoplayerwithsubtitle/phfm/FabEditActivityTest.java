/*
 * Runs the trim and crop editor on media that ffmpeg generates, and checks what it saves with
 * ffprobe. open grants read permissions, builds the activity with the editor's extras and waits
 * until the player's source reports a positive duration. typeTime and touch set the range through
 * the UI, and source reads it back. save presses the header button and confirms the convert dialog
 * once its progress bar hides; it then runs the recorded HvidFFmpegService by hand until its
 * static running flag drops, and returns the file named in intent_output.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.alertText;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.ffprobe;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.idle;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.setUpMediaStore;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.convert.MediaSource;
import app.convert.ThumbnailTask;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed.HvidFFmpegService;

/**
 * The trim and crop editor opened as the folder screen's floating buttons open it: the range set by
 * typed times or a dragged handle, a crop preset, and "Save" running ffmpeg on exactly that range;
 * the thumbnail strip's worker on a content uri whose item is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class FabEditActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typedRangeAndSquareCropSaveThatPartCropped() throws Exception {
        // Four seconds at 320x240: the range from 1 s to 3 s gives a 2 s output, and a square crop
        // can be at most 240 on a side.
        FabEditActivity editor = open(make("clip.mp4", "testsrc=duration=4:size=320x240:rate=15",
                "-c:v", "libx264", "-pix_fmt", "yuv420p"), null);
        // Start is typed before end: 1 s lies below the current end, and the end of 3 s then lies
        // above the new start, so neither is refused.
        typeTime(editor, true, "01", "000").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        typeTime(editor, false, "03", "000").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 3000 − 1000 ms is shown as 00:00:02.
        assertEquals("00:00:02", editor.trimFragment.totalSelectedText.getText().toString());

        editor.findViewById(R.id.hvid_play_crop).performClick();
        editor.findViewById(R.id.hvid_crop_square).performClick();
        // Lets the preset choice apply before saving.
        idle();
        File out = save(editor);

        // TestMedia.ffprobe joins the values with commas: width and height of the first video
        // stream come first, then the format duration.
        String[] probe = ffprobe(out, "stream=width,height:format=duration").split(",");
        assertEquals(probe[0], probe[1]);
        assertTrue(Arrays.toString(probe), Integer.parseInt(probe[0]) <= 240);
        // The duration must be within 0.15 s of the 2 s range.
        assertEquals(2.0, Double.parseDouble(probe[2]), 0.15);
        // The countdown overlay shows over the editor while the job runs.
        assertNotNull(editor.countdownView);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.hvid_countdown).getVisibility());
    }

    @Test
    public void gifOfTheRangeADraggedHandleLeaves() throws Exception {
        FabEditActivity editor = open(make("clip.mp4", "testsrc=duration=4:size=320x240:rate=15",
                "-c:v", "libx264", "-pix_fmt", "yuv420p"), "gif");
        // The step is half the distance between the two handles, so the end moves toward the
        // middle of the strip; the check accepts any length between 1 and 3 s.
        View right = editor.trimFragment.dragRight;
        // Touch x is in the handle's own coordinates: its centre on down, then shifted left by
        // step for the move and the lift.
        float x = right.getWidth() / 2f;
        float step = (editor.trimFragment.dragRight.getX() - editor.trimFragment.dragLeft.getX()) / 2f;
        touch(right, MotionEvent.ACTION_DOWN, x);
        touch(right, MotionEvent.ACTION_MOVE, x - step);
        touch(right, MotionEvent.ACTION_UP, x - step);
        MediaSource range = source(editor);
        long length = range.getEnd() - range.getStart();
        assertTrue("range " + range.getStart() + ".." + range.getEnd(), length > 1000 && length < 3000);

        File out = save(editor);
        assertTrue(out.getName(), out.getName().endsWith(".gif"));
        // The GIF's duration is compared with the range read back from the source, within 0.2 s.
        assertEquals(length / 1000.0, Double.parseDouble(ffprobe(out, "format=duration")), 0.2);
    }

    @Test
    public void audioTrimKeepsAnMp3OfTheRange() throws Exception {
        // Audio only, a 4 s sine wave as MP3; only the end is moved, to 2.5 s, so the start stays
        // at 0 and the output spans 0 to 2500 ms.
        FabEditActivity editor = open(make("song.mp3", "sine=duration=4", "-c:a", "libmp3lame"), null);
        typeTime(editor, false, "02", "500").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File out = save(editor);
        assertTrue(out.getName(), out.getName().endsWith(".mp3"));
        assertEquals(2.5, Double.parseDouble(ffprobe(out, "format=duration")), 0.15);
    }

    @Test
    public void badTypedTimesAndCustomRatiosAreRefused() throws Exception {
        FabEditActivity editor = open(make("clip.mp4", "testsrc=duration=4:size=320x240:rate=15",
                "-c:v", "libx264", "-pix_fmt", "yuv420p"), null);
        // The end is set to 2 s first, so a start of 2.5 s comes after it and is refused.
        typeTime(editor, false, "02", "000").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog start = typeTime(editor, true, "02", "500");
        start.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Start Time must be before the trim end time.", alertText());
        // An end of 0.000 is not after the start of 0 and is refused; the same dialog then gets 5
        // s, which is past the 4 s clip.
        AlertDialog end = typeTime(editor, false, "00", "000");
        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("End Time must be after the trim start time.", alertText());
        ((EditText) end.findViewById(R.id.hvid_trimmer_sec_edit)).setText("05");
        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("End Time cannot be later than the end of the media.", alertText());
        // After three refusals the range is still 0 to 2000 ms, from the one end that was
        // accepted.
        MediaSource range = source(editor);
        assertEquals(0L, range.getStart());
        assertEquals(2000L, range.getEnd());

        editor.findViewById(R.id.hvid_play_crop).performClick();
        editor.findViewById(R.id.hvid_crop_set_own).performClick();
        idle();
        AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText width = custom.findViewById(R.id.hvid_crop_custom_width);
        EditText height = custom.findViewById(R.id.hvid_crop_custom_height);
        // Two empty fields, one empty field and a zero width each bring the same message.
        for (String[] bad : new String[][]{{"", ""}, {"4", ""}, {"0", "3"}}) {
            width.setText(bad[0]);
            height.setText(bad[1]);
            custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("Fill in both the text fields with a valid number greater than 0", alertText());
        }
        width.setText("640");
        height.setText("480");
        custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // 640x480 is kept as its reduced ratio, 4:3.
        assertEquals("[4, 3]", Arrays.toString(editor.trimFragment.windowTouchListener.activeRatio));
    }

    @Test
    public void stripOfARemovedContentItemEndsQuietly() throws Exception {
        File file = make("clip.mp4", "testsrc=duration=2:size=160x120:rate=10", "-c:v", "libx264", "-pix_fmt", "yuv420p");
        FabEditActivity editor = open(file, null);
        // The media provider is registered only after open has loaded the file by its path.
        setUpMediaStore();
        // An item id the media provider no longer has: its query has no row.
        MediaSource gone = new MediaSource(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/999", "video/mp4", file.getPath());
        // The task runs directly on the test thread, so its effects are visible once run returns.
        new ThumbnailTask(gone, editor.trimFragment, 0, 0, 0, 0f).run();
        // With no row to read, the source keeps the uri's last segment as its file and −1 as an
        // unknown duration, and run returns without throwing.
        assertEquals("999", gone.file.getPath());
        assertEquals(-1L, gone.totalDuration);
    }

    private FabEditActivity open(File file, String toType) throws Exception {
        // The permissions come first because the activity opens the file as soon as it is set up.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        // What FabController.openEditor starts.
        Intent intent = new Intent(app, FabEditActivity.class).putExtra("intent_file", file.getAbsolutePath())
                .putExtra("intent_to_type", toType);
        FabEditActivity editor = Robolectric.buildActivity(FabEditActivity.class, intent).setup().get();
        // Waits for the player's source and its probed length, since range checks and saves both
        // need the length.
        waitFor(() -> editor.trimFragment.playerHolder.player.I0() != null && source(editor).totalDuration > 0);
        idle();
        return editor;
    }

    private static MediaSource source(FabEditActivity editor) {
        // Reaches the player's current source and casts it to the app's MediaSource.
        return (MediaSource) editor.trimFragment.playerHolder.player.I0().p.w;
    }

    /** Taps the start or end label and types seconds and milliseconds into its dialog. */
    private static AlertDialog typeTime(FabEditActivity editor, boolean start, String sec, String ms) {
        editor.findViewById(start ? R.id.hvid_timer_left_cont : R.id.hvid_timer_right_cont).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.hvid_trimmer_sec_edit)).setText(sec);
        ((EditText) dialog.findViewById(R.id.hvid_trimmer_ms_edit)).setText(ms);
        return dialog;
    }

    private static void touch(View view, int action, float x) {
        // Down time and event time are the same, y is the view's vertical centre and the meta
        // state is 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x,
                view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The header's save button, the convert dialog's save, and the service it starts, to the end. */
    private File save(FabEditActivity editor) throws Exception {
        editor.findViewById(R.id.hvid_edit_action_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is pressed only after the progress bar is hidden.
        waitFor(() -> dialog.findViewById(R.id.hvid_convert_pb).getVisibility() != View.VISIBLE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent job = shadowOf(app).getNextStartedService();
        // If no job started, the message includes the last alert, which gives the editor's reason
        // for refusing.
        assertNotNull("no conversion started: " + alertText(), job);
        // Robolectric only records the start, so the service is built here from the same intent
        // and its command is run.
        Robolectric.buildService(HvidFFmpegService.class, job).create().startCommand(0, 1);
        // The conversion is done once the service's static running flag is false; waitFor allows
        // up to 400 looper rounds.
        waitFor(() -> !HvidFFmpegService.running);
        File out = new File(job.getStringExtra("intent_output"));
        assertTrue(out + " missing", out.isFile());
        return out;
    }

    private static File make(String name, String lavfi, String... codec) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        file.getParentFile().mkdirs();
        String[] head = {"ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", lavfi};
        // One slot is left after the head and codec arguments for the output path; for song.mp3
        // the command becomes ffmpeg -y -v error -f lavfi -i sine=duration=4 -c:a libmp3lame
        // followed by the path under Movies.
        String[] cmd = Arrays.copyOf(head, head.length + codec.length + 1);
        System.arraycopy(codec, 0, cmd, head.length, codec.length);
        cmd[cmd.length - 1] = file.getPath();
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return file;
    }
}
