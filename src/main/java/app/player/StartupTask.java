/*
 * Runs one of two startup steps for MainActivity, chosen by mode. Mode 0 checks permission, using
 * d_2.o when CacheFileUtil says all-files access is needed and d_2.n otherwise. Without permission
 * it sets permissionPending and shows the permission panel, whose button receives this task
 * through ClickDispatcher. With permission it starts a subtitle scan and opens the video folder.
 * Other modes open the video folder unless the activity is finishing.
 */
package app.player;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.d_2;

import java.io.File;

import app.click.ClickDispatcher;
import app.media.task.CacheFileUtil;
import app.subtitle.SubtitleScanTask;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.MainActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class StartupTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public StartupTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                boolean permissionGranted;
                if (CacheFileUtil.needsAllFilesAccess()) {
                    permissionGranted = d_2.o(activity);
                } else {
                    permissionGranted = d_2.n(activity);
                }
                if (!permissionGranted) {
                    activity.permissionPending = true;
                    activity.findViewById(R.id.android_30_perm).setVisibility(View.VISIBLE);
                    Button permissionButton = activity.findViewById(R.id.android_30_perm_btn);
                    permissionButton.setOnClickListener(new ClickDispatcher(6, this));
                }
                if (permissionGranted) {
                    // The scan runs on the shared thread pool only if the .subtitle directory
                    // exists; the video folder opens either way.
                    File subtitleDir = new File(activity.getExternalFilesDir(".subtitle"), "/");
                    if (subtitleDir.exists()) {
                        new SubtitleScanTask(1, subtitleDir).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    activity.openVideoFolder();
                }
                return;
            default:
                // Skipped once the activity is finishing, so a late run does not open the folder
                // on a closing screen.
                if (!activity.isFinishing()) {
                    activity.openVideoFolder();
                }
        }
    }
}
