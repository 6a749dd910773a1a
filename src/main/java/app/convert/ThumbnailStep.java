package app.convert;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.media3.common.MediaItem;

/**
 * ThumbnailTask's steps on the UI thread. Step 0 (the source is probed) loads it into the preview
 * player with its MediaSource as the item's tag and sets the time labels; step 1 adds the frame
 * just grabbed to the strip; step 2 (all frames done) hides the progress bar.
 */
public final class ThumbnailStep implements Runnable {
    public final ThumbnailTask task;
    public final int step;

    public ThumbnailStep(ThumbnailTask task, int step) {
        this.task = task;
        this.step = step;
    }

    @Override
    public void run() {
        VideoTrimFragment f = task.host;
        // A posted step can run after the fragment is released. Its player and views are then left
        // alone.
        if (f.released) {
            return;
        }
        MediaSource video = task.video;
        switch (step) {
            case 0: {
                // Clears any earlier source's frames before step 1 adds new ones.
                f.thumbContainer.removeAllViews();
                // A content uri takes priority; otherwise the file is used.
                Uri uri = video.uri != null ? video.uri : Uri.fromFile(video.file);
                // The tag carries the source, so the player's current item can be traced back to
                // it.
                MediaItem item = new MediaItem.Builder().setUri(uri).setTag(video).build();
                f.playerHolder.player.setMediaItem(item);
                f.playerHolder.player.prepare();
                f.playerHolder.showTime(0L, true);
                // false selects the end label, matching showTime(time, isLeft) elsewhere.
                f.playerHolder.showTime(video.totalDuration, false);
                f.updateTimeLabels(video.totalDuration);
                f.timer.setText(com.bumptech.glide.d_2.Q(f.sBuilder, f.formatter, 0L));
                if (!video.isVideo()) {
                    // Audio has no frames: the strip stays empty and the wave picture shows.
                    f.soundWave.setVisibility(View.VISIBLE);
                    f.progressBar.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                ImageView image = new ImageView(f.context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Every frame gets the task's fixed size. A null bitmap still adds an empty slot,
                // so later frames keep their places.
                image.setLayoutParams(new LinearLayout.LayoutParams(task.width, task.height));
                if (task.thumbnail != null) {
                    image.setImageBitmap(task.thumbnail);
                }
                f.thumbContainer.addView(image);
                break;
            }
            // Any step other than 0 or 1 counts as "all frames done".
            default:
                f.progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
