/*
 * Loads a media file's metadata and then a strip of preview frames for a VideoTrimFragment. run()
 * first fills in the MediaSource's file name, size, duration and display size, and returns early
 * when no duration was found. It then posts ThumbnailStep 0. For videos it extracts frameCount
 * frames one at a time into a single cache file, loading each into the shared thumbnail field
 * before posting ThumbnailStep 1, and posts ThumbnailStep 2 at the end. The frame loop and these
 * posts stop once fragment.released is seen set.
 */
package app.convert;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.media.task.CacheFileUtil;
import app.player.VideoMeta;

import sizing.ScaledSize;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

public final class ThumbnailTask implements Runnable {
    /**
     * Written by the loop for each frame and read by the ThumbnailStep posted right after it; null
     * when extraction of that frame reported failure.
     */
    public Bitmap thumbnail;
    public final float scale;
    public final int frameCount, width, height;
    public final MediaSource video;
    public final VideoTrimFragment host;

    public ThumbnailTask(MediaSource video, VideoTrimFragment fragment, int width, int height,
                         int frameCount, float scale) {
        this.video = video;
        this.host = fragment;
        this.width = width;
        this.height = height;
        this.frameCount = frameCount;
        this.scale = scale;
    }

    @Override
    public void run() {
        VideoTrimFragment fragment = this.host;
        Context context = fragment.context;
        MediaSource video = this.video;
        Uri uri = video.uri;
        if (uri != null) {
            String fileName = uri.getLastPathSegment();
            ContentResolver cr = context.getContentResolver();
            // A content URI is queried for its display name and size; when the query returns no
            // cursor or no row, the last path segment stays as the name and the size stays 0.
            Cursor cursor = cr.query(uri, null, null, null, null);
            long fileSize = 0;
            if (cursor != null) {
                try {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (cursor.moveToFirst()) {
                        fileName = cursor.getString(nameIndex);
                        // The size column is read as text and parsed; a null value keeps fileSize
                        // at 0.
                        String size = cursor.getString(sizeIndex);
                        if (size != null) {
                            fileSize = Long.parseLong(size);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            video.file = new File(fileName);
            video.byteSize = fileSize;
        }

        uri = video.uri;
        if (uri == null) {
            uri = Uri.fromFile(video.file);
        }

        String uriString = uri.toString();
        VideoMeta mi = com.bumptech.glide.d_2.i(fragment.context, uriString);
        video.totalDuration = mi.durationMs;
        int rotate = 0;
        if (video.isVideo()) {
            String rotationValue = com.bumptech.glide.d_2.j(fragment.context, uri);
            boolean swapSize = false;
            if (rotationValue != null) {
                rotate = Integer.parseInt(rotationValue);
                // A 90 or 270 degree rotation swaps the stored sides, so a 1920x1080 stream shown
                // upright becomes 1080 wide and 1920 high.
                if ((rotate == 90) || (rotate == 270)) {
                    swapSize = true;
                }
            }
            video.displayHeight = swapSize ? mi.width : mi.height;
            video.displayWidth = swapSize ? mi.height : mi.width;
        }

        boolean isVideo = video.displayHeight != -1
                && video.displayWidth != -1
                && video.totalDuration != -1;
        boolean isAudio = video.totalDuration != -1;
        // isVideo already requires a known duration, so this return happens exactly when
        // totalDuration is -1.
        if (!(isVideo || isAudio)) return;

        fragment.thumbContainer.post(new ThumbnailStep(this, 0));
        if (video.isVideo()) {
            String cacheFile = CacheFileUtil.getCacheFile(fragment.context,
                    "edit_thumb.jpg").getAbsolutePath();
            ScaledSize scaled = new ScaledSize(video.displayWidth,
                    video.displayHeight, width, height);
            long timePerFrame = 0;
            // A frameCount of 0 skips the loop, so the division by frameCount below is never
            // reached.
            for (int i = 0; i < frameCount && !fragment.released; i++) {
                File fileCacheItem = new File(cacheFile);
                int deleteTryCount = 0;
                // Up to five delete attempts clear the previous frame from the shared cache file;
                // after that the loop moves on with the file still present.
                while (fileCacheItem.exists()) {
                    deleteTryCount++;
                    if (deleteTryCount > 5) break;
                    boolean result = fileCacheItem.delete();
                    if (!result) {
                        fileCacheItem = new File(cacheFile);
                    }
                }
                // With 60000 ms and 10 frames, timePerFrame is 6000: frame 0 lands at 2000, frame
                // 9 at 58000, and frames 1 to 8 at (i+1)*6000, from 12000 to 54000. A video of
                // 2000 ms or less falls back to timePerFrame for frame 0, and below 4000 ms the
                // last frame stays at the full duration.
                if (timePerFrame == 0)
                    timePerFrame = video.totalDuration / frameCount;
                long frameTime = -1;

                // First and last frames are taken 2 s in from the ends when the video is long enough
                if (i == 0) {
                    frameTime = Math.min(2000, video.totalDuration);
                    if (frameTime == video.totalDuration) {
                        frameTime = -1;
                    }
                } else if (i == frameCount - 1) {
                    frameTime = video.totalDuration;
                    long temp = frameTime - 2000;
                    if (temp >= 2000) {
                        frameTime = temp;
                    }
                }

                if (frameTime == -1) {
                    frameTime = (i + 1) * timePerFrame;
                }

                // The scaled size is multiplied by scale; only its longer side, and whether width
                // is strictly the longer, are passed on.
                int outW = Math.round(scaled.width * scale),
                        outH = Math.round(scaled.height * scale);
                int max = Math.max(outW, outH);
                boolean isW = outW > outH;

                StringBuilder timeBuilder = new StringBuilder();
                Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
                String time = com.bumptech.glide.d_2.v(timeBuilder,
                        timeFormatter, Math.round(frameTime));

                // A true result loads the cached JPEG into thumbnail; false leaves it null for
                // this frame.
                boolean cropSuccess = com.bumptech.glide.d_2.g(fragment.context,
                        uriString, max, isW, time, cacheFile);
                if (cropSuccess) {
                    thumbnail = CacheFileUtil.loadCachedThumbnail(fragment.context,
                            "edit_thumb.jpg");
                } else {
                    thumbnail = null;
                }

                // released is checked again after each extraction, so no further step is posted
                // once it is seen set.
                if (fragment.released) return;
                fragment.thumbContainer.post(new ThumbnailStep(this, 1));
            }
            if (fragment.released) return;

            fragment.thumbContainer.post(new ThumbnailStep(this, 2));
        }
    }
}
