package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;

import java.io.File;

import prefs.PrefsUtil;

/**
 * Runs one conversion that ConvertClickListener built: the ffmpeg arguments in intent_cmd,
 * writing intent_output. It stays in the foreground with a progress notification measured against
 * intent_duration (ms), and ends with a notification that opens the result. While it runs,
 * {@link #running} is set, which CacheFileUtil.isConverting reports so a second conversion is
 * refused. The output path is kept in the preference sp_conv_file until the job ends, so a
 * half-written file left by a killed process is deleted on the next start of the folder screen.
 */
public final class HvidFFmpegService extends Service {

    public static final String ACTION_CANCEL = "hvid_ffmpeg_cancel";
    public static final String CHANNEL_ID = "hvid_convert";
    /**
     * The end notification uses NOTIFICATION_ID + 1, so stopForeground removing the progress one
     * leaves it.
     */
    public static final int NOTIFICATION_ID = 8327;

    /** True from the start of a conversion until its end. */
    public static volatile boolean running;

    /** The last progress in percent (0 to 100) of the running conversion. */
    public static volatile int progress;

    public FFmpegSession session;
    public String diaTitle;
    public String title;
    public String output;
    public long duration;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // stopSelf(startId) stops only if no later start came in, so a running job is not cut
            // off.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (ACTION_CANCEL.equals(intent.getAction())) {
            if (session != null) {
                // A cancel with no session does nothing; a cancelled session still ends through
                // onEnded, which deletes the file.
                FFmpegKit.cancel(session.getSessionId());
            }
            return START_NOT_STICKY;
        }
        if (running) {
            // ConvertClickListener refuses a second job; a repeated start is ignored here too.
            return START_NOT_STICKY;
        }
        String[] cmd = intent.getStringArrayExtra("intent_cmd");
        diaTitle = intent.getStringExtra("intent_dia_title");
        title = intent.getStringExtra("intent_title");
        output = intent.getStringExtra("intent_output");
        duration = intent.getLongExtra("intent_duration", 0L);
        // Nothing starts without a command or output, and running stays false.
        if (cmd == null || output == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Set before the async start, so a start arriving meanwhile is refused.
        running = true;
        progress = 0;
        // Stored before ffmpeg writes anything, so a kill at any point leaves the path recorded.
        PrefsUtil.stringPref(this, "sp_conv_file", output);
        // The channel must exist before startForeground: on API 26 and later a notification on a
        // missing channel is rejected.
        createChannel(this);
        startForeground(NOTIFICATION_ID, progressNotification(0));
        Log.d("HvidFFmpegService", "ffmpeg " + String.join(" ", cmd));
        // FFmpegKit calls back on its own threads; posting to handler puts onEnded and
        // onStatistics on the main thread, in post order.
        session = FFmpegKit.executeWithArgumentsAsync(cmd,
                ended -> handler.post(() -> onEnded(ended)),
                log -> {
                },
                statistics -> handler.post(() -> onStatistics(statistics)));
        return START_NOT_STICKY;
    }

    /** Progress is the encoded time against the clip length, capped at 99 until ffmpeg ends. */
    public final void onStatistics(Statistics statistics) {
        // Without a clip length no percent exists; the bar stays indeterminate.
        if (!running || duration <= 0L) {
            return;
        }
        // getTime is in ms: 30000 of a 120000 ms clip gives 25; capping at 99 leaves 100 to a
        // successful end.
        int percent = (int) Math.min(99L, Math.max(0L, Math.round(statistics.getTime() * 100.0 / duration)));
        // Only a changed percent re-posts, at most about 100 updates per job.
        if (percent != progress) {
            progress = percent;
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(NOTIFICATION_ID, progressNotification(percent));
        }
    }

    public final void onEnded(FFmpegSession ended) {
        // Cleared first, so statistics posted before the end stop updating the notification.
        running = false;
        ReturnCode returnCode = ended.getReturnCode();
        final File file = new File(output);
        // Clearing the path marks the output finished or deleted, so the folder screen leaves it
        // alone.
        PrefsUtil.stringPref(this, "sp_conv_file", PrefsUtil.REMOVE_STRING);
        session = null;
        // Removes the progress notification as well as leaving the foreground.
        stopForeground(true);
        // Success also needs the file to exist; otherwise the job counts as failed.
        if (ReturnCode.isSuccess(returnCode) && file.exists()) {
            progress = 100;
            // The media store's content uri (not a file uri, which may not leave the app) opens
            // the result from the notification.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                    (path, uri) -> handler.post(() -> notifyEnded("Saved to " + file.getAbsolutePath(), uri, file.getName())));
        } else {
            // A failed or cancelled job leaves no half-written file behind.
            file.delete();
            String text = ReturnCode.isCancel(returnCode) ? "Conversion cancelled" : "Conversion failed";
            Log.w("HvidFFmpegService", text + ": " + ended.getOutput());
            notifyEnded(text, null, null);
        }
    }

    /** The end notification; a tap opens uri when there is one. Stops the service. */
    public final void notifyEnded(String text, Uri uri, String name) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(title != null ? title : diaTitle)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true);
        // Without a uri (failure, or a scan that found none) a tap only dismisses.
        if (uri != null) {
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(uri, mimeType(name));
            // GRANT_READ lets the viewer read the media store uri.
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Request code 0 with UPDATE_CURRENT: each end notification replaces the previous
            // one's intent; mutability must be stated on API 31 and later.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, view,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID + 1, builder.build());
        // Stops regardless of start id; the job is over.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // The service going away (app removed from recents, for example) ends the job with it.
        if (running && session != null) {
            FFmpegKit.cancel(session.getSessionId());
        }
        super.onDestroy();
    }

    public final Notification progressNotification(int percent) {
        // Comes back through onStartCommand as ACTION_CANCEL.
        Intent cancel = new Intent(this, HvidFFmpegService.class).setAction(ACTION_CANCEL);
        PendingIntent cancelIntent = PendingIntent.getService(this, 1, cancel,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Indeterminate when duration is unknown; setOnlyAlertOnce keeps progress updates silent.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(diaTitle)
                .setContentText(title + "  " + percent + "%")
                .setProgress(100, percent, duration <= 0L)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .addAction(0, "Cancel", cancelIntent)
                .build();
    }

    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created once; an existing channel is left as the user set it.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Video conversion",
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    public static String mimeType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".mp3") || lower.endsWith(".m4a") || lower.endsWith(".aac") || lower.endsWith(".wav")) {
            return "audio/*";
        }
        return "video/*";
    }
}
