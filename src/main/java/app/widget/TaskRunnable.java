/*
 * Runs one of five unrelated jobs, picked by the mode number, and reads its inputs from four
 * untyped fields whose meaning depends on that mode. Mode 0 closes a menu while the popup's
 * ignoreClose flag is raised, then opens an enabled submenu item. Mode 1 enables or disables
 * constraint proxy receivers from a broadcast's extras. Mode 2 stores worker progress inside a
 * database transaction and completes a future. Mode 3 resolves artwork for a media item and posts
 * it back to an image view. Any other mode positions trim drag handles and starts thumbnail
 * generation.
 */
package app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import worker.*;
import worker.ConstraintProxyUpdateReceiver;

import app.convert.ThumbnailTask;
import app.convert.VideoTrimFragment;
import app.convert.MediaSource;

import app.media.task.CacheFileUtil;
import app.media.task.MediaTask;

import app.click.MenuHoverCallback;

import app.player.MediaItem;

import app.util.WorkProgress;
import app.util.WorkSpecEntry;

import future.SettableResult;

import androidx.media3.common.MediaMetadata;

import worker.ProgressData;
import worker.WorkLogger;

import workdb.WorkStore;

import workutil.ComponentHelper;
import workutil.ProgressUpdater;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class TaskRunnable implements Runnable {

    /**
     * Each branch of run casts these fields to the types it expects, so a field whose type does
     * not match the mode throws ClassCastException.
     */
    public final Object host;
    public final Object payload;
    public final Object context;
    public final Object callback;

    /**
     * Values 0 to 3 select the specific jobs in run; any other value selects the trim-timeline
     * job.
     */
    public final int mode;

    public TaskRunnable(Object host, Object payload, Object context, Object callback, int mode) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds the artwork job: fixes mode to 3 and stores the image view as host, the metadata as
     * payload, the context, and the media item as callback.
     */
    public TaskRunnable(MediaMetadata mediaMetadata, Context mContext,
                        MediaItem playerMediaItem, ImageView mImageView) {
        this.mode = 3;
        this.payload = mediaMetadata;
        this.context = mContext;
        this.callback = playerMediaItem;
        this.host = mImageView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 : {
                final ConvertParams params = (ConvertParams) payload;
                if (params != null) {
                    final MenuHoverCallback hoverCallback = (MenuHoverCallback) host;
                    ((ListPopupHelper) hoverCallback.owner).ignoreClose = true;
                    params.menu.close(false);
                    ((ListPopupHelper) hoverCallback.owner).ignoreClose = false;
                }
                // Runs even when params is null; only an enabled item with a submenu is passed on,
                // with flag value 4.
                final MenuItem menuItem = (MenuItem) context;
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuModel) callback).performItemAction(menuItem, null, 4);
                }
                break;
            }

            case 1: {
                // The finally block finishes the pending broadcast result even if reading extras
                // or toggling a component throws.
                try {
                    // A missing extra reads as false, which disables the matching proxy component.
                    final boolean batteryNotLow =
                            ((Intent) payload).getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    final boolean batteryCharging =
                            ((Intent) payload).getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    final boolean storageNotLow =
                            ((Intent) payload).getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    final boolean networkState =
                            ((Intent) payload).getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    final String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow
                            + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy ("
                            + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                    WorkLogger.get().debug(ConstraintProxyUpdateReceiver.TAG, message);
                    ComponentHelper.setComponentEnabled((Context) context,
                            ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    ComponentHelper.setComponentEnabled((Context) context,
                            ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    ComponentHelper.setComponentEnabled((Context) context,
                            ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    ComponentHelper.setComponentEnabled((Context) context,
                            ConstraintProxy$NetworkStateProxy.class, networkState);
                } finally {
                    ((BroadcastReceiver.PendingResult) callback).finish();
                }
                break;
            }

            case 2: {
                final UUID   uuid   = (UUID) payload;
                final String str    = uuid.toString();
                final WorkLogger logger = WorkLogger.get();
                final String TAG    = ProgressUpdater.TAG;
                // The cast in this message throws before any database work if context is not
                // ProgressData.
                logger.debug(TAG, "Updating progress for " + uuid + " (" + (ProgressData) context + ")");
                ProgressUpdater mWorkMgrImpl = (ProgressUpdater) host;
                final WorkStore workDatabase = mWorkMgrImpl.database;
                final WorkStore v2 = mWorkMgrImpl.database;
                // Reading the spec, writing progress and completing the future share one
                // transaction, marked successful only after all three succeed.
                workDatabase.beginTransaction();
                try {
                    final WorkSpecEntry workSpec =
                            ((ProgressUpdater) host).database.workSpecDao().getWorkSpec(str);
                    // A missing spec for the id is treated as an error; the throw lands in the
                    // catch below, which fails the future.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only when state is 2, which the warning reports as
                    // RUNNING; any other state completes the future without writing.
                    if (workSpec.state == 2) {
                        final WorkProgress            workProgress   =
                                new WorkProgress(str, (ProgressData) context);
                        ((ProgressUpdater) host).database.workProgressDao().insert(workProgress);
                    } else {
                        WorkLogger.get().warning(TAG,
                                "Ignoring setProgressAsync(...). WorkSpec (" + str + ") is not in a RUNNING state.");
                    }
                    ((SettableResult) callback).set(null);
                    ((ProgressUpdater) host).database.setTransactionSuccessful();
                } catch (final Throwable t) {
                    // A failure is logged and handed to the future rather than rethrown, so the
                    // endTransaction after the block runs without setTransactionSuccessful.
                    try {
                        WorkLogger.get()
                                .error(ProgressUpdater.TAG, "Error updating Worker progress", t);
                        ((SettableResult) callback).setException(t);
                    } catch (final Throwable t2) {
                        // Only when logging or failing the future itself throws is the transaction
                        // ended here, before that second error propagates.
                        v2.endTransaction();
                        throw t2;
                    }
                }
                v2.endTransaction();
                break;
            }

            case 3: {
                // Artwork bytes embedded in the metadata are the first choice.
                final byte[] artData = ((MediaMetadata) payload).
                        artworkData;
                Drawable mediaArtDrawable = null;
                if (artData != null) {
                    mediaArtDrawable =
                            new BitmapDrawable(((Context) context).getResources(),
                                    BitmapFactory.decodeByteArray(artData, 0,
                            artData.length));
                }
                // fall back to the item's own artwork, then to the default one
                if (mediaArtDrawable == null) {
                    // The second choice is a bitmap loaded from the media item's file through the
                    // cache helper.
                    final Bitmap bitmap =
                            CacheFileUtil.loadBitmap(
                                    (Context) context,
                                    ((MediaItem) callback).file);
                    if (bitmap != null) {
                        mediaArtDrawable =
                                new BitmapDrawable(((Context) context).getResources(), bitmap);
                    }
                }
                if (mediaArtDrawable == null) {
                    final ArrayList audioList = PappAudioService.playlist;
                    final File file =
                            CacheFileUtil.getCacheFile(
                                    (Context) context,
                                    "default_artwork");
                    // The last choice is the cached default artwork file; createFromPath returns
                    // null if that file cannot be decoded. The result, possibly null, is then
                    // posted to the image view as a MediaTask with mode 7.
                    mediaArtDrawable = Drawable.createFromPath(file.getAbsolutePath());
                }
                ((ImageView) host)
                        .post(new MediaTask(this, mediaArtDrawable, 7,
                        0));
                break;
            }

            default: {
                final VideoTrimFragment videoTrimFragment = (VideoTrimFragment) host;
                // The left edge is the strip's x minus one handle width plus the adjustment, and
                // the right edge is the strip's right minus the adjustment. For example, strip x
                // 40, handle width 30 and adjustment 5 give a leftEdge of 15.
                final float timelineX = videoTrimFragment.thumbContainer.getX();
                videoTrimFragment.dragListener.leftEdge = timelineX - videoTrimFragment.dragLeft.getWidth()
                        + videoTrimFragment.dragHandleAdjust;
                videoTrimFragment.dragListener.rightEdge = videoTrimFragment.thumbContainer.getRight()
                        - videoTrimFragment.dragHandleAdjust;
                // Moves both handles to the stored edges, then realigns the middle drag to them.
                videoTrimFragment.dragLeft.setX(videoTrimFragment.dragListener.leftEdge);
                videoTrimFragment.dragRight.setX(videoTrimFragment.dragListener.rightEdge);
                videoTrimFragment.alignMiddleDrag(true);
                final MediaSource mediaSource = new MediaSource(
                        (String) payload, (String) context,
                        (String) callback);
                // Resets the saved seek position to -1 and shows the progress bar while thumbnails
                // are built.
                videoTrimFragment.playerHolder.lastSeekPosition = -1L;
                videoTrimFragment.progressBar.setVisibility(View.VISIBLE);
                float scale;
                int   thumbWidth;
                int   maxThumbnails;
                int   thumbHeight;
                // Non-video sources get zero sizes, count and scale, but the thumbnail task is
                // still submitted.
                if (mediaSource.isVideo()) {
                    thumbHeight = videoTrimFragment.getResources().getDimensionPixelSize(
                            R.dimen.hvid_image_thumb_height);
                    // Thumbnails are square at scale 1 unless the requested orientation is 1, the
                    // portrait constant, in which case the width dimension and scale 1.5 are used.
                    if (videoTrimFragment.i().getRequestedOrientation() != 1) {
                        scale = 1.0F;
                        thumbWidth = thumbHeight;
                    } else {
                        thumbWidth = videoTrimFragment.getResources().getDimensionPixelSize(
                                R.dimen.hvid_image_thumb_width);
                        scale = 1.5F;
                    }
                    // enough thumbnails to cover the whole timeline
                    final int width = videoTrimFragment.thumbContainer.getWidth();
                    final int count = width / thumbWidth;
                    // Rounds the count up: a width of 1000 and thumbWidth 120 give 8 with
                    // remainder 40, so 9 thumbnails.
                    maxThumbnails = width % thumbWidth != 0 ? count + 1 : count;
                } else {
                    thumbWidth = 0;
                    thumbHeight = 0;
                    maxThumbnails = 0;
                    scale = 0.0F;
                }
                // Thumbnail extraction runs on the cache helper's executor, not on the calling
                // thread.
                CacheFileUtil.getExecutor().
                        execute(new ThumbnailTask(mediaSource, videoTrimFragment,
                                thumbWidth, thumbHeight, maxThumbnails, scale));
                break;
            }
        }
    }
}
