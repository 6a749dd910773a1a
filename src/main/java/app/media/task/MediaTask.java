/*
 * Runs one of many small jobs through a single Runnable. The integer taskId picks the branch in
 * run(), and payload and owner carry that job's input and target, cast to whatever type the branch
 * expects. The jobs deliver Future and listener results, apply folder listings to the file-browser
 * adapters, scan media files, drive subtitle and media-info flows, apply a server config JSON to
 * static settings, and measure views. Some branches build a follow-up MediaTask and post it
 * through a view, so its second half runs on the UI thread: 9 posts 8, and 15 posts 14. The two
 * constructors take owner and payload in opposite order.
 */
package app.media.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.f_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.gw0;
import com.google.android.gms.internal.ads.li0;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import app.player.MultiActionRunnable;
import app.player.Dispatcher;
import app.player.VolumeBrightnessOverlay;
import app.player.PromoInfo;
import app.player.MediaItem;
import app.player.PlayerLaunchTask;
import app.player.SubtitleLoader;
import app.player.SubtitleDialog;
import app.player.SubtitleSearchTask;
import app.player.DialogDismissListener;
import app.player.SearchCallback;
import app.player.CancelClickListener;
import app.player.AdManager;
import app.player.SubtitleLoadTask;
import app.actions.FailureHandler;
import app.filebrowser.FolderAdapter;
import app.filebrowser.FolderDialogs;
import app.filebrowser.FolderListTask;
import app.filebrowser.FolderLoadTask;
import app.filebrowser.FolderModel;
import app.filebrowser.FileListLoader2;
import app.filebrowser.ScanState;
import app.filebrowser.FileTransferTask;
import app.filebrowser.ScanCompletedListener;
import app.filebrowser.StorageAdapter;
import app.filebrowser.FabController;
import app.convert.RatioItem;
import app.convert.ConvertDialog;
import app.convert.CountdownView;
import app.convert.VideoTrimFragment;
import app.convert.MediaSource;
import app.convert.CropLayout;
import app.convert.WindowTouchListener;
import accountcommon.PlayerSettings;
import app.common.RequestInfo;
import app.config.ConfigResponse;
import app.background.DurationLoaderTask;
import app.util.AppUtils;
import ui.ActivityUtils;
import prefs.PrefsUtil;
import app.callbacks.TaskCallback;
import app.player2.ArtworkCache;
import app.concurrent.BaseFuture;
import app.concurrent.DirectFuture;
import app.concurrent.FailureValue;
import app.concurrent.ResultCallback;
import app.futures.FailureAccess;
import app.tasks.CallbackHolder;
import app.tasks.CompleteCallback;
import app.tasks.SuccessCallback;
import app.tasks.FailureCallback;
import app.media.FutureUtil;
import app.media.NotificationHelper;

public final class MediaTask implements Runnable {

    /**
     * Input for the job, typed by taskId. For example, it is a Future for 4, a File for 23, an
     * Intent for 10, and an ArrayList for the listing jobs 19, 20, 21 and 24.
     */
    public final Object payload;
    /**
     * Target the result is applied to. For 8 and 14 it is instead the MediaTask that posted this
     * one, and the screen sits in that task's own owner.
     */
    public final Object owner;
    /**
     * Selects the branch in run() and in toString(). Any id not matched explicitly, such as 25 or
     * 26, falls through to refreshAdapter().
     */
    public final int taskId;

    /**
     * Takes payload first, then owner; the four-argument constructor below takes them the other
     * way round.
     */
    public MediaTask(Object payload, Object owner, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Task 2: reads and calls the listener while holding the holder's lock, so it cannot
     * interleave with code that changes the listener under the same lock. A null listener makes
     * this a no-op; otherwise it receives payload.c().
     */
    private void deliverResult() {
        synchronized (((CallbackHolder) owner).lock) {
            Object listener = ((CallbackHolder) owner).listener;
            if (listener != null) {
                ((SuccessCallback) listener).onSuccess(((androidx.emoji2.text.s_2) payload).c());
            }
        }
    }

    /**
     * Task 3: uses the same lock and null check as deliverResult, but treats the listener as a
     * FailureCallback backed by FailureHandler and passes it payload.d().
     */
    private void deliverError() {
        synchronized (((CallbackHolder) owner).lock) {
            Object listener = ((CallbackHolder) owner).listener;
            if (listener != null) {
                FailureCallback callback = (FailureCallback) listener;
                ((FailureHandler) callback).onFailure(((androidx.emoji2.text.s_2) payload).d());
            }
        }
    }

    /**
     * Task 20: applies a loaded folder listing to the main browser adapter. It drops the result if
     * the activity is finishing or has since moved to another path, so a slow load for an old
     * folder cannot overwrite the current one.
     */
    private void applyFolderView() {
        FileListLoader2 req = (FileListLoader2) owner;
        if (req.owner.activity.isFinishing()) return;
        if (!req.owner.activity.getCurrentPath().equals(req.dirPath)) return;

        // The value from c() is read before the new items go in. In root view it is compared with
        // 1, otherwise with activity.layoutType, and the layout manager is rebuilt only on a
        // mismatch.
        int prevLayout = req.owner.c();
        req.owner.activity.loadingBar.setVisibility(View.GONE);
        req.owner.setItems((ArrayList) payload);

        // -1 means no selection. Any other value becomes the selected index and later the scroll
        // target.
        if (req.position != -1) {
            req.owner.selectedIndex = req.position;
        }
        // While an action mode is open, its title is refreshed to match the new items.
        if (req.owner.actionMode != null) {
            clicks.FolderClickHandler.updateTitle(req.owner);
        }

        if (req.owner.isRootView) {
            if (prevLayout != 1) {
                // The 1 passed to LinearLayoutManager is its vertical orientation, and false means
                // the order is not reversed.
                req.owner.activity.recyclerView.setLayoutManager(new LinearLayoutManager(req.owner.activity, 1, false));
            }
        } else {
            if (prevLayout != req.owner.activity.layoutType) {
                int colCount = NotificationHelper.gridSpanCount(req.owner.activity);
                req.owner.activity.recyclerView.setLayoutManager(new GridLayoutManager(req.owner.activity, colCount));
            }
        }

        req.owner.notifyDataSetChanged();
        NotificationHelper.refreshAdapter(req.owner);

        // The list is made visible only on forced reloads; other calls leave its visibility as it
        // was.
        if (req.forceReload) {
            req.owner.activity.recyclerView.setVisibility(View.VISIBLE);
        }
        // Breadcrumbs are rebuilt only when a selected path is set and differs from the loaded
        // directory; a null or equal path keeps them.
        if (req.selectedPath != null && !req.dirPath.equals(req.selectedPath)) {
            FutureUtil.buildBreadcrumbs(req.owner.activity, req.dirPath);
        }

        // Scroll state saved in folderCache under this key is restored first. Without it, the list
        // scrolls to the selected position, or to the top when position is -1.
        Parcelable state = (Parcelable) FolderAdapter.folderCache.get(req.key);
        if (state != null) {
            req.owner.activity.recyclerView.getLayoutManager().onRestoreInstanceState(state);
        } else {
            req.owner.activity.recyclerView.scrollToPosition(req.position != -1 ? req.position : 0);
        }
        req.owner.activity.updateWarningVisibility();
    }

    /**
     * Task 21: hands the loaded list to CacheFileUtil.restoreItems along with the transfer task's
     * adapter.
     */
    private void updateList() {
        CacheFileUtil.restoreItems(((FileTransferTask) owner).adapter, (ArrayList) payload);
    }

    /**
     * Task 22: owner's second slot holds the FolderAdapter, and payload is the message text. The
     * info dialog is skipped once the activity is finishing.
     */
    private void showMessage() {
        android.support.v4.media.TaskRunnable result = (android.support.v4.media.TaskRunnable) owner;
        if (!((FolderAdapter) result.second).activity.isFinishing()) {
            ((FolderAdapter) result.second).activity.loadingBar.setVisibility(View.GONE);
            FutureUtil.showInfoDialog(((FolderAdapter) result.second).activity, (String) payload, null);
        }
    }

    /**
     * Task 23: takes a single file, or for a directory the files CacheFileUtil.collectFiles
     * gathers into scanState.entries. It keeps those whose MIME type is audio, video or image,
     * sends one change notice per kind seen, and asks the system MediaScanner to index the kept
     * paths.
     */
    private void scanMediaFiles() {
        // Two parallel lists: the path at index n in arrayList has its MIME type at index n in
        // arrayList2, as scanFile expects.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        File file = (File) payload;
        File[] arrayOfFile;
        if (file.isDirectory()) {
            ScanState scanState = new ScanState(false, false, false, true);
            CacheFileUtil.collectFiles(file, null, scanState);
            arrayOfFile = (File[]) scanState.entries.toArray(new File[0]);
        } else {
            arrayOfFile = new File[]{file};
        }
        int i = arrayOfFile.length;
        int m_audio = 0;
        int m_video = 0;
        int m_image = 0;
        for(int j = 0; j < i; j++) {
            String str = arrayOfFile[j].getAbsolutePath();
            String mimeType = FutureUtil.getMimeType(str);
            int k;
            // A path with no known MIME type is skipped entirely and counts toward no kind.
            if (mimeType != null) {
                // The top-level type is the text before the slash; for example, video/mp4 gives
                // video. The switch maps audio to 0, image to 1, video to 2 and anything else to
                // -1.
                String type = mimeType.substring(0, mimeType.indexOf("/"));
                switch (type) {
                    default:
                        k = -1;
                        break;
                    case "video":
                        k = 2;
                        break;
                    case "image":
                        k = 1;
                        break;
                    case "audio":
                        k = 0;
                        break;
                }

                // The flags only record that at least one file of a kind was seen, so each kind
                // gets one notification however many files match.
                if (k != 0) {
                    if (k == 1) {
                        m_image = 1;
                    } else if (k == 2) {
                        m_video = 1;
                    }
                } else {
                    m_audio = 1;
                }
                // Only audio, video and image files are queued for scanning.
                if (k != -1) {
                    arrayList.add(str);
                    arrayList2.add(mimeType);
                }
            }
        }
        // Categories passed to notifyMediaChanged: 1 for video, 2 for audio, 3 for image.
        if (m_video != 0) {
            CacheFileUtil.notifyMediaChanged((PhfmFolderActivity) owner, 1);
        }
        if (m_audio != 0) {
            CacheFileUtil.notifyMediaChanged((PhfmFolderActivity) owner, 2);
        }
        if (m_image != 0) {
            CacheFileUtil.notifyMediaChanged((PhfmFolderActivity) owner, 3);
        }
        // scanFile is called only when at least one file qualified, with ScanCompletedListener as
        // its completion callback.
        if (arrayList.size() > 0) {
            MediaScannerConnection.scanFile((PhfmFolderActivity) owner, (String[]) arrayList.toArray(new String[0]), (String[]) arrayList2.toArray(new String[0]), new ScanCompletedListener());
        }
        PhfmFolderActivity folderActivity = (PhfmFolderActivity) owner;
        // With the home screen resumed, MultiActionRunnable action 12 for this task is posted on
        // the loading bar to run after 3000 ms. Otherwise only the static pendingRefresh flag is
        // set.
        if (folderActivity.homeState != null && folderActivity.homeState.resumed) {
            folderActivity.loadingBar.postDelayed(new MultiActionRunnable(12, this), 3000L);
        } else {
            PhfmFolderActivity.pendingRefresh = true;
        }
    }

    /**
     * Task 24: builds a new StorageAdapter for the folder dialog from the listing and attaches it
     * to the dialog's list. The path goes into pathText's tag, not its text.
     */
    private void setupAdapter() {
        ((FolderDialogs) ((RequestInfo) owner).target).pathText.setTag((String) ((RequestInfo) owner).path);
        ((FolderDialogs) ((RequestInfo) owner).target).adapter = new StorageAdapter((FolderDialogs) ((RequestInfo) owner).target , (ArrayList) payload);

        // -1 means nothing selected. Any other position must be a valid index into payload,
        // because it is also used below to fetch the File that rememberPosition stores with the
        // path.
        if ((-1) != ((RequestInfo) owner).position) {
            ((FolderDialogs) ((RequestInfo) owner).target).adapter.selectedIndex = ((RequestInfo) owner).position;
        }

        ((FolderDialogs) ((RequestInfo) owner).target).recyclerView.setAdapter(((FolderDialogs) ((RequestInfo) owner).target).adapter);

        if (((RequestInfo) owner).position != -1) {
            ((FolderDialogs) ((RequestInfo) owner).target).recyclerView.scrollToPosition(((RequestInfo) owner).position);
            ((FolderDialogs) ((RequestInfo) owner).target).adapter.rememberPosition(((RequestInfo) owner).position, (File) ((ArrayList) payload).get(((RequestInfo) owner).position), (String) ((RequestInfo) owner).path);
        }
    }

    /**
     * Default branch: applies a listing to the folder dialog's adapter only if the dialog still
     * shows the requested folder, which is path when set and parentPath when path is null. The
     * doubled negation reduces to a plain equals check. Example: with path null and parentPath
     * /sdcard, a dialog at /sdcard gets the items, while one at /sdcard/Music drops them.
     */
    private void refreshAdapter() {
        if ((((FolderListTask) owner).path != null) ? !(!((FolderListTask) owner).dialogs.getCurrentPath().equals(((FolderListTask) owner).path)) : !(!((FolderListTask) owner).dialogs.getCurrentPath().equals(((FolderListTask) owner).parentPath))) {

            ((FolderListTask) owner).dialogs.adapter.setItems((ArrayList) payload);

            if (((FolderListTask) owner).selectedIndex != -1) {
                ((FolderListTask) owner).dialogs.adapter.selectedIndex = (((FolderListTask) owner).selectedIndex);
            }
            ((FolderListTask) owner).dialogs.adapter.notifyDataSetChanged();
            // Path text and scroll state are touched only when path is set. A state saved in
            // adapter.selections under key is restored; otherwise the list scrolls to
            // selectedIndex, or to 0 when it is -1.
            if (((FolderListTask) owner).path != null) {
                ((FolderListTask) owner).dialogs.pathText.setText(((FolderListTask) owner).path);
                // The dialog's list must use a LinearLayoutManager or a subclass of it, or this
                // cast throws.
                LinearLayoutManager layoutManager = (LinearLayoutManager)((FolderListTask) owner).dialogs.recyclerView.getLayoutManager();
                Parcelable state = (Parcelable) ((FolderListTask) owner).dialogs.adapter.selections.get(((FolderListTask) owner).key);
                if (state != null) {
                    layoutManager.onRestoreInstanceState(state);
                } else {
                    ((FolderListTask) owner).dialogs.recyclerView.scrollToPosition(((FolderListTask) owner).selectedIndex != -1 ? ((FolderListTask) owner).selectedIndex : 0);
                }
            }
        }
    }

    // Each taskId selects one job; payload and owner carry that job's data.
    @Override
    public final void run() {
        int i = this.taskId;
        // Only task 4 uses failure, to hold an exception already stored in a finished future.
        Throwable failure = null;
        // Task 0: passes the pending event's data, label and time to the forwarder's target.
        if (i == 0) {
            EventForwarder forwarder = (EventForwarder) payload;
            PendingEvent event = (PendingEvent) owner;
            forwarder.target.onEvent(event.data, (String)event.label, event.time);
        } else if (i == 1) {
            // Task 1: works like deliverResult, but the completion listener gets the whole payload
            // rather than one value read from it.
            synchronized (((CallbackHolder) owner).lock) {
                Object listener = ((CallbackHolder) owner).listener;
                if (listener != null) {
                    ((CompleteCallback) listener).onComplete((androidx.emoji2.text.s_2)payload);
                }
            }
        } else if (i == 2) {
            deliverResult();
        } else if (i == 3) {
            deliverError();
        } else if (i == 4) {
            // Task 4: reports a Future's outcome to the ResultCallback in owner, calling either
            // onFailure or onSuccess and never both.
            Future future = (Future) payload;
            // Fast path: a DirectFuture already holding a FailureValue hands its exception
            // straight to onFailure without waiting. A null stored exception, or any other future,
            // goes on to the blocking read below.
            if (future instanceof FailureAccess) {
                BaseFuture obj = (BaseFuture) (FailureAccess) future;
                if (obj instanceof DirectFuture) {
                    Object obj2 = obj.value;
                    if (obj2 instanceof FailureValue) {
                        failure = ((FailureValue)obj2).exception;
                    }
                }
                if (failure != null) {
                    ((ResultCallback)owner).onFailure(failure);
                    return;
                }
            }
            Object value;
            try {
                // ExecutionException is unwrapped so the callback sees the original cause, while a
                // RuntimeException or Error raised by the read is passed on as it is.
                value = FutureUtil.getUninterruptibly((Future)payload);
            } catch (ExecutionException exc) {
                ((ResultCallback)owner).onFailure(exc.getCause());
                return;
            } catch (RuntimeException e) {
                ((ResultCallback)owner).onFailure(e);
                return;
            } catch (Error e2) {
                ((ResultCallback)owner).onFailure(e2);
                return;
            }
            ((ResultCallback)owner).onSuccess(value);
        } else if (i == 5) {
            // Task 5: applies the server config response. The activity used throughout comes from
            // owner's p field.
            Activity activity = (Activity) ((f_2)owner).p;
            if (activity instanceof PhfmFolderActivity) {
                FolderModel homeState = ((PhfmFolderActivity)activity).homeState;
                // The config is not applied when the folder screen is resumed but already
                // finishing.
                if (homeState != null && homeState.resumed && activity.isFinishing()) {
                    return;
                }
            }
            ConfigResponse response = (ConfigResponse) payload;
            String error = (String) response.error;
            // A response error is only logged, and nothing is applied.
            if (error != null) {
                Log.d("====jude error===>", error);
            } else {
                String body = (String) response.body;
                // sCachedFlag is static and is set before parsing, so once a body has been seen
                // later responses return here, even if this parse stops partway.
                if (AppUtils.sCachedFlag) {
                    return;
                }
                AppUtils.sCachedFlag = true;
                try {
                    String countryIso;
                    // Each key is optional, and most optX defaults keep the current static value
                    // when a key is missing. A JSONException or NumberFormatException ends the
                    // whole block, leaving earlier keys applied and later ones untouched.
                    JSONObject jSONObject = new JSONObject(body);
                    String optString = jSONObject.optString("seek_param_sync");
                    // An empty seek_param_sync keeps the current value.
                    if (!optString.isEmpty()) {
                        // Example: "1500" sets SKIP_THRESHOLD_MS to 1500. A non-numeric value
                        // throws and stops parsing here.
                        Dispatcher.SKIP_THRESHOLD_MS = Long.parseLong(optString);
                    }
                    // This key defaults to false rather than to the current value, so an absent
                    // key resets the flag.
                    d_2.o = jSONObject.optBoolean("refresh_media_on_resume", false);
                    d_2.s = jSONObject.optString("ffmpeg_vsync", d_2.s);
                    d_2.r = jSONObject.optBoolean("ffmpeg_profile", d_2.r);
                    RatioItem.ratioJson = jSONObject.optJSONObject("resize_ratios");
                    ConvertDialog.SMALL_DIM = jSONObject.optInt("blur_size", ConvertDialog.SMALL_DIM);
                    // An in-app review is requested only for a positive value, which is passed on
                    // to AppUtils.requestInAppReview.
                    long optLong = jSONObject.optLong("in_app_review", -1L);
                    if (optLong > 0) {
                        AppUtils.requestInAppReview((Activity) ((f_2)owner).p, optLong);
                    }

                    PappExo.saveProgress = jSONObject.optBoolean("progress_save", PappExo.saveProgress);
                    CountdownView.COUNTDOWN_SECONDS = jSONObject.optInt("show_countdown", CountdownView.COUNTDOWN_SECONDS);
                    // The default is null, so a response without battery_optimization clears any
                    // earlier text.
                    CountdownView.BATTERY_WARNING_HTML = jSONObject.optString("battery_optimization", null);
                    ConvertDialog.XLARGE_DIM = jSONObject.optInt("ffmpeg_max_mp4", ConvertDialog.XLARGE_DIM);
                    ConvertDialog.MEDIUM_DIM = jSONObject.optInt("ffmpeg_max_gif", ConvertDialog.MEDIUM_DIM);
                    ConvertDialog.LARGE_DIM = jSONObject.optInt("ffmpeg_max_resize", ConvertDialog.LARGE_DIM);
                    d_2.u = jSONObject.optInt("ffmpeg_trim_exception", d_2.u);
                    d_2.t = jSONObject.optBoolean("ffmpeg_codec_copy_audio", d_2.t);
                    // When present, the extra command arrays replace the stored arrays whole,
                    // keeping their order; absent keys keep the old arrays.
                    JSONArray optJSONArray = jSONObject.optJSONArray("ffmpeg_extra_cmd1");
                    if (optJSONArray != null) {
                        ArrayList arrayList = new ArrayList();
                        for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                            arrayList.add(optJSONArray.getString(i2));
                        }
                        d_2.p = (String[]) arrayList.toArray(new String[0]);
                    }
                    JSONArray optJSONArray2 = jSONObject.optJSONArray("ffmpeg_extra_cmd2");
                    if (optJSONArray2 != null) {
                        ArrayList arrayList2 = new ArrayList();
                        for (int i3 = 0; i3 < optJSONArray2.length(); i3++) {
                            arrayList2.add(optJSONArray2.getString(i3));
                        }
                        d_2.q = (String[]) arrayList2.toArray(new String[0]);
                    }
                    // The promotion is offered only on the folder screen, and only while that
                    // screen is not finishing.
                    if (((Activity) ((f_2)owner).p) instanceof PhfmFolderActivity) {
                        JSONObject optJSONObject = jSONObject.optJSONObject("app_promotion");
                        if (optJSONObject != null && !((Activity) ((f_2)owner).p).isFinishing()) {
                            int promotionId = optJSONObject.optInt("id", -1);
                            int intPreference = PlayerSettings.accessIntPreference((Activity) ((f_2)owner).p, "promotion_sid", -1);
                            // Shown when the id is -1 (missing) or higher than the stored
                            // promotion_sid. For example, with 3 stored, id 4 shows it and id 3
                            // does not.
                            if (promotionId == -1 || promotionId > intPreference) {
                                AppUtils.showAppPromotion((Activity) ((f_2)owner).p, optJSONObject, promotionId);
                            }
                        }
                    }

                    // A missing or -1 show_playback changes nothing. Otherwise the value is passed
                    // to PrefsUtil under sp_show_playback, and it becomes
                    // PhfmFolderActivity.showPlaybackPref only when the sp_media_auto lookup gives
                    // -1.
                    int optInt = jSONObject.optInt("show_playback", -1);
                    if (optInt != -1) {
                        PrefsUtil.intPref((Activity) ((f_2)owner).p, "sp_show_playback", optInt);
                        if (PrefsUtil.intPref((Activity) ((f_2)owner).p, "sp_media_auto", -1) == -1) {
                            PhfmFolderActivity.showPlaybackPref = optInt;
                        }
                    }

                    JSONObject optJSONObject2 = jSONObject.optJSONObject("sponsored_ads");
                    if (optJSONObject2 != null && !((Activity) ((f_2)owner).p).isFinishing()) {
                        // Same rule as the promotion, but read from sid and compared with
                        // sponsored_sid.
                        int sponsoredId = optJSONObject2.optInt("sid", -1);
                        int intPreference1 = PlayerSettings.accessIntPreference((Activity) ((f_2)owner).p, "sponsored_sid", -1);
                        if (sponsoredId == -1 || sponsoredId > intPreference1) {
                            AppUtils.showSponsoredDialog((Activity) ((f_2)owner).p, optJSONObject2);
                        }
                    }
                    JSONObject optJSONObject3 = jSONObject.optJSONObject("rate_exit");
                    if (optJSONObject3 != null) {
                        int rateId = optJSONObject3.optInt("id", -1);
                        int intPreference2 = PlayerSettings.accessIntPreference((Activity) ((f_2)owner).p, "sp_ratings_id", -1);
                        if (rateId == -1 || rateId > intPreference2) {
                            // The exit rating prompt is not shown here; it is stored in
                            // PromoInfo.current as kind 1.
                            PromoInfo.current = PromoInfo.fromJson(optJSONObject3, rateId, 1);
                        }
                    }
                    JSONObject optJSONObject4 = jSONObject.optJSONObject("greetings");
                    if (optJSONObject4 != null && !((Activity) ((f_2)owner).p).isFinishing()) {
                        int greetingId = optJSONObject4.optInt("id", -1);
                        // A match on this fixed ver_name forces the id to 0, which neither test
                        // below accepts, so that greeting is skipped.
                        if (optJSONObject4.optString("ver_name").equals("3.0.2")) {
                            greetingId = 0;
                        }
                        int intPreference3 = PlayerSettings.accessIntPreference((Activity) ((f_2)owner).p, "sp_greetings_id", -1);
                        // An id of -2 always shows the greeting; any other id must be positive and
                        // above sp_greetings_id, so a missing id (-1) never shows. For example,
                        // with 5 stored, id 6 shows and id 5 does not.
                        if (greetingId == -2 || greetingId > 0 && greetingId > intPreference3) {
                            PromoInfo greeting = PromoInfo.fromJson(optJSONObject4, greetingId, 2);
                            // The JSON's ads flag is copied onto the greeting's shown field before
                            // the dialog is built.
                            greeting.shown = optJSONObject4.optBoolean("ads");
                            AppUtils.showGreetingsDialog((Activity) ((f_2)owner).p, greeting);
                        }
                    }
                    JSONObject optJSONObject5 = jSONObject.optJSONObject("ads");
                    JSONArray optJSONArray3 = jSONObject.optJSONArray("no_ads");
                    // Drop the ads config when the device country is listed in "no_ads".
                    if (optJSONArray3 != null) {
                        String noAdsWhich = jSONObject.optString("no_ads_which", null);
                        Context context = (Activity) ((f_2)owner).p;
                        // With no no_ads_which, the country comes from the SIM, then the network,
                        // then the first configured locale, each step used only when the one
                        // before gave none (null or empty, as with no SIM).
                        if (noAdsWhich == null) {
                            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            if (telephony != null) {
                                countryIso = telephony.getSimCountryIso();
                                if (countryIso != null) {
                                    countryIso = countryIso.trim();
                                }
                            } else {
                                countryIso = null;
                            }
                            if (countryIso == null || countryIso.isEmpty()) {
                                TelephonyManager telephony2 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                if (telephony2 != null) {
                                    countryIso = telephony2.getNetworkCountryIso();
                                    if (countryIso != null) {
                                        countryIso = countryIso.trim();
                                    }
                                } else {
                                    countryIso = null;
                                }
                                if (countryIso == null || countryIso.isEmpty()) {
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        countryIso = context.getResources().getConfiguration().getLocales().get(0).getCountry().trim();
                                    } else {
                                        countryIso = context.getResources().getConfiguration().locale.getCountry().trim();
                                    }
                                }
                            }
                        } else {
                            // The switch on hashCode is confirmed by equals, so only the exact
                            // strings sim, network and locale pick a mode. Any other value leaves
                            // mode at -1 and the country null, so the ads config is kept.
                            int mode = -1;
                            switch (noAdsWhich.hashCode()) {
                                case 113879:
                                    if (noAdsWhich.equals("sim")) {
                                        mode = 1;
                                        break;
                                    }
                                    break;
                                case 1843485230:
                                    if (noAdsWhich.equals("network")) {
                                        mode = 2;
                                        break;
                                    }
                                    break;
                                case -1097462182:
                                    if (noAdsWhich.equals("locale")) {
                                        mode = 0;
                                        break;
                                    }
                                    break;
                            }
                            if (mode != 0) {
                                if (mode != 1) {
                                    if (mode != 2) {
                                        countryIso = null;
                                    } else {
                                        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                        if (telephony != null) {
                                            countryIso = telephony.getNetworkCountryIso();
                                            if (countryIso != null) {
                                                countryIso = countryIso.trim();
                                            }
                                        } else {
                                            countryIso = null;
                                        }
                                    }
                                } else {
                                    TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                    if (telephony != null) {
                                        countryIso = telephony.getSimCountryIso();
                                        if (countryIso != null) {
                                            countryIso = countryIso.trim();
                                        }
                                    } else {
                                        countryIso = null;
                                    }
                                }
                            } else if (Build.VERSION.SDK_INT >= 24) {
                                countryIso = context.getResources().getConfiguration().getLocales().get(0).getCountry().trim();
                            } else {
                                countryIso = context.getResources().getConfiguration().locale.getCountry().trim();
                            }
                        }
                        // A case-insensitive match with any listed code drops the ads object. For
                        // example, country us with no_ads ["US","CA"] removes it.
                        if (countryIso != null) {
                            int index = 0;
                            while (true) {
                                if (index >= optJSONArray3.length()) {
                                    break;
                                } else if (countryIso.equalsIgnoreCase(optJSONArray3.optString(index, null))) {
                                    optJSONObject5 = null;
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                    }
                    JSONObject jSONObject2 = optJSONObject5;
                    if (jSONObject2 != null) {
                        // When present, reward_duration becomes the static reward length;
                        // reward_milestone is stored as given, or -1 when absent.
                        String optString2 = jSONObject2.optString("reward_duration");
                        int optInt2 = jSONObject2.optInt("reward_milestone", -1);
                        if (!optString2.isEmpty()) {
                            AppUtils.sCachedLong = Long.parseLong(optString2);
                        }
                        AppUtils.sCachedInt = optInt2;
                        // The activation state is split on underscores and its second field is
                        // used. The literal text null means no reward is recorded, and the ads
                        // object is kept as it is.
                        String rewardState = AppUtils.readActivationState((Activity) ((f_2)owner).p).split(Pattern.quote("_"))[1];
                        if (!"null".equals(rewardState)) {
                            // AppUtils.transformCode turns the stored value into a start time, and
                            // elapsed is now minus that time. Example: a reward length of 1800000
                            // with a start 600000 ms ago gives elapsed 600000, inside the window,
                            // so ads stay off.
                            long j = AppUtils.transformCode(Long.parseLong(rewardState), false);
                            long elapsed = System.currentTimeMillis() - j;
                            JSONObject activeAds = null;
                            if (elapsed > 0 && elapsed < AppUtils.sCachedLong) {
                                // Reward still running: ads resume when the timer fires
                                if (((Activity) ((f_2)owner).p) instanceof PhfmFolderActivity) {
                                    // Only on the folder screen, the timer is kept in refreshTimer
                                    // and fires after the full reward length rather than the time
                                    // remaining.
                                    PhfmFolderActivity folderActivity = (PhfmFolderActivity) (Activity) ((f_2)owner).p;
                                    (folderActivity.refreshTimer = new Timer()).schedule(new li0(this, folderActivity, jSONObject2, 1), AppUtils.sCachedLong);
                                }
                            } else {
                                activeAds = jSONObject2;
                            }
                            // Only when ads are active again does AppUtils.startCacheWriteTask
                            // run.
                            if (activeAds != null) {
                                AppUtils.startCacheWriteTask(0, 0L, (Activity) ((f_2)owner).p, false);
                            }
                            // During a running reward this becomes null, so no AdManager is
                            // created below.
                            jSONObject2 = activeAds;
                        }
                    }
                    // AdManager.instance is replaced only when an ads object survived both the
                    // country check and the reward check.
                    if (jSONObject2 != null) {
                        AdManager.instance = new AdManager((Activity) ((f_2)owner).p, (JSONObject) jSONObject2);
                    }
                } catch (JSONException | NumberFormatException e3) {
                    // A number the config gets wrong is a config error too.
                    e3.printStackTrace();
                }
            }
        } else if (i == 6) {
            // Task 6: owner's second slot holds an error text and its third the player. With no
            // error, payload goes to SubtitleDialog.showDialog; with one, an alert shows it. The
            // progress bar is hidden and holdPlayback is cleared in both cases.
            android.support.v4.media.TaskRunnable result = (android.support.v4.media.TaskRunnable) owner;
            ((PappExo) result.third).progressBar.setVisibility(View.GONE);
            if (((String) result.second) == null) {
                SubtitleDialog.showDialog((SubtitleDialog) ((PappExo) result.third).artworkCache.state, (String) payload, null);
            }
            if (((String) result.second) != null) {
                ActivityUtils.showAlert(((PappExo) result.third), "Error", (String) result.second);
            }
            ((PappExo)result.third).holdPlayback = false;
        }
        else if (i == 7) {
            ((ImageView) ((app.widget.TaskRunnable) owner).host).setImageDrawable((Drawable) payload);
        } else if (i == 8) {
            // Task 8: second half of task 9, run through progressBar.post on the UI thread. owner
            // is the task 9 instance, and that task's owner is the player.
            MediaTask parent = (MediaTask) owner;
            ((PappExo) parent.owner).progressBar.setVisibility(View.GONE);
            FutureUtil.showInfoDialog((PappExo) parent.owner, (String) payload, new TaskCallback(3, this));
        } else if (i == 9) {
            // Task 9: builds the info text for the item kept in the media item's
            // localConfiguration tag. It uses the Uri and the player's MIME type when a Uri is
            // set, otherwise the File, then posts task 8 with the text.
            MediaItem item = (MediaItem) ((androidx.media3.common.MediaItem) payload).localConfiguration.tag;
            File file = item.file;
            String info = "File=" + file.getName();
            Uri uri = item.uri;
            String result2 = uri != null ? FutureUtil.buildInfoForItem((PappExo) owner, info, item, ((PappExo) owner).mimeType) : FutureUtil.buildFileInfo((PappExo) owner, info, file, null);
            ((PappExo) owner).progressBar.post(new MediaTask(this, result2, 8, 0));
        } else if (i == 10) {
            // Task 10: a launch without a file asks for a result, with request code 263; a launch
            // with a file starts the intent without one.
            PlayerLaunchTask launch = (PlayerLaunchTask) owner;
            Intent intent = (Intent) payload;
            File file2 = launch.file;
            if (file2 == null) {
                launch.activity.startActivityForResult(intent, 263);
            } else {
                launch.activity.startActivity(intent);
            }
        } else if (i == 11) {
            // Task 11: a null hash dismisses the loader's callback and shows an error dialog.
            // Otherwise the subtitle search runs on CacheFileUtil's executor with the loader's
            // query data and the hash.
            String hash = (String) payload;
            SubtitleLoader loader = (SubtitleLoader) owner;
            if (hash == null) {
                loader.callback.dismiss();
                SubtitleDialog subtitleDialog = loader.playerUi;
                SearchCallback searchCallback = loader.dialog;
                View inflate = LayoutInflater.from(subtitleDialog.player).inflate(R.layout.phpl_simple_dia, null);
                TextView textView = (TextView) inflate.findViewById(R.id.simple_dia_title);
                ((TextView) inflate.findViewById(R.id.simple_dia_text)).setText("There is an error in hash calculation");
                textView.setText("Error");
                // DialogDismissListener receives the search callback and the subtitle dialog, so
                // closing the alert reaches both.
                new AlertDialog.Builder(subtitleDialog.player).setView(inflate).setOnDismissListener(new DialogDismissListener(searchCallback,subtitleDialog,0)).setPositiveButton("OK", new CancelClickListener(6)).create().show();
            } else {
                CacheFileUtil.executor().execute(new SubtitleSearchTask(loader.callback, loader.file, loader.query, loader.language, loader.imdbId, hash, loader.dialog, loader.playerUi));
            }
        } else if (i == 12) {
            // Task 12: forwards the loaded list, the load task's indices and its storage mode to
            // SubtitleDialog.updateList.
            SubtitleLoadTask loadTask = (SubtitleLoadTask) owner;
            SubtitleDialog.updateList(loadTask.dialog, loadTask.initialLoad, (ArrayList) payload, loadTask.selectedIndex, loadTask.previousIndex, loadTask.storageMode);
        } else if (i == 13) {
            // Task 13: measures the view in payload so the pointer's travel stays inside it.
            // Example: left 40, right 1040 and pointer width 20 give trackWidth 1000, minX 40,
            // maxX 1020 and thumbHalfWidth 10.
            VolumeBrightnessOverlay positioner = (VolumeBrightnessOverlay) owner;
            View view = (View) payload;
            positioner.trackWidth = view.getWidth();
            positioner.maxX = view.getRight() - positioner.seekPointer.getWidth();
            positioner.minX = view.getLeft();
            positioner.thumbHalfWidth = positioner.seekPointer.getWidth() / 2;
            positioner.timer1.getLeft();
            positioner.timer1.getRight();
        } else if (i == 14) {
            // Task 14: second half of task 15. A null info text shows a fixed alert instead of the
            // info dialog.
            MediaTask parent = (MediaTask) owner;
            ((VideoTrimFragment) parent.owner).progressBar.setVisibility(View.GONE);
            String info = (String) payload;
            if (info == null) {
                ActivityUtils.showAlert(((VideoTrimFragment) parent.owner).context, "Message", "Unable to retrieve media info.");
            } else {
                FutureUtil.showInfoDialog(((VideoTrimFragment) parent.owner).context, info, new TaskCallback(4, this));
            }
        } else if (i == 15) {
            // Task 15: same as task 9 for the trim screen. A null source does nothing: no
            // follow-up is posted and the progress bar is left as it is.
            MediaSource source = (MediaSource) payload;
            if (source != null) {
                File file3 = source.file;
                String info = "File=" + file3.getName();
                Uri uri2 = source.uri;
                String result3 = uri2 != null ? FutureUtil.buildInfoForItem(((VideoTrimFragment) owner).context, info, source, source.mimeType) : FutureUtil.buildFileInfo(((VideoTrimFragment) owner).context, info, file3, null);
                ((VideoTrimFragment) owner).progressBar.post(new MediaTask(this, result3, 14, 0));
            }
        } else if (i == 16) {
            // Task 16: looks up the four edge views and the crop box in the container before
            // building CropLayout from the int[] payload, then shows the container.
            WindowTouchListener overlay = (WindowTouchListener) owner;
            overlay.topEdgeView = overlay.containerView.findViewById(R.id.hvid_measure_crop_top);
            overlay.leftEdgeView = overlay.containerView.findViewById(R.id.hvid_measure_crop_left);
            overlay.bottomEdgeView = overlay.containerView.findViewById(R.id.hvid_measure_crop_bottom);
            overlay.rightEdgeView = overlay.containerView.findViewById(R.id.hvid_measure_crop_right);
            overlay.cropBox = overlay.containerView.findViewById(R.id.hvid_measure_ui);
            overlay.cropLayout = new CropLayout(overlay, (int[]) payload);
            overlay.containerView.setVisibility(View.VISIBLE);
        } else if (i == 17) {
            // Task 17: the height is stored first because applyHeight runs right after it.
            FabController panel = (FabController) owner;
            panel.viewHeight = ((View) payload).getHeight();
            panel.applyHeight();
        } else if (i == 18) {
            // Task 18: finishes the initial folder load. More than 150 loaded durations starts a
            // DurationLoaderTask on the shared thread pool, even when the activity is finishing;
            // for example, 151 starts it and 150 does not.
            FolderLoadTask task = (FolderLoadTask) owner;
            if (task.durationsLoaded > 150) {
                PhfmFolderActivity activity2 = task.activity;
                new DurationLoaderTask(2, activity2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            if (!task.activity.isFinishing()) {
                // The info label is shown only when one is set and the adapter has no items.
                if (task.activity.labelInfo != null && task.activity.fileAdapter.itemCount == 0) {
                    task.activity.infoText.setText(task.activity.labelInfo);
                    task.activity.infoText.setVisibility(View.VISIBLE);
                }
                RecyclerView.OnScrollListener decoration = (RecyclerView.OnScrollListener) payload;
                if (decoration != null) {
                    task.activity.recyclerView.addOnScrollListener(decoration);
                }
                boolean hideLoading = true;
                FolderModel folderModel = task.activity.homeState;
                // keepLoading is one-shot: it is cleared here and keeps the loading bar up for
                // this pass only.
                if (folderModel != null && folderModel.keepLoading) {
                    folderModel.keepLoading = false;
                    hideLoading = false;
                }
                if (hideLoading) {
                    task.activity.loadingBar.setVisibility(View.GONE);
                }

                task.activity.recyclerView.setAdapter(task.activity.fileAdapter);
                NotificationHelper.refreshAdapter(task.activity.fileAdapter);
                FutureUtil.buildBreadcrumbs(task.activity, task.folderPath);
                task.activity.storageScroll.setTag(task.folderPath);
                task.activity.updateWarningVisibility();
                // The storage root is loaded through CacheFileUtil.loadRoot. Other folders restore
                // their saved scroll state from folderCache when there is one.
                if (PhfmFolderActivity.storageRootPath.equals(task.folderPath)) {
                    CacheFileUtil.loadRoot(task.folderPath, task.folderPath, task.activity.fileAdapter);
                } else {
                    Parcelable state = (Parcelable) FolderAdapter.folderCache.get(task.folderPath);
                    if (state != null) {
                        task.activity.recyclerView.getLayoutManager().onRestoreInstanceState(state);
                    }
                }
            }
        } else if (i == 19) {
            // Task 19: items are applied only while the activity is alive and still on the
            // requested path, so results for a path already left are dropped.
            RequestInfo request = (RequestInfo) owner;
            if (!((FolderAdapter) request.target).activity.isFinishing()) {
                if (((FolderAdapter) request.target).activity.getCurrentPath().equals((String) request.path)) {
                    ((FolderAdapter) request.target).activity.loadingBar.setVisibility(View.GONE);
                    ((FolderAdapter) request.target).setItems((ArrayList) payload);
                    ((FolderAdapter) request.target).notifyDataSetChanged();
                }
            }
        } else if (i == 20) {
            applyFolderView();
        }
        else if (i == 21) {
            updateList();
        }
        else if (i == 22) {
            showMessage();
        }
        else if (i == 23) {
            scanMediaFiles();
        }
        else if (i == 24) {
            setupAdapter();
        } else if (i == 27) {
            // Play Core's asset pack state update, told to the registry's listeners on this thread.
            ((SubtitleController) owner).notifyListeners(payload);
        } else {
            // Reached by ids 25 and 26 and by any id not handled above.
            refreshAdapter();
        }
    }

    @Override
    public final String toString() {
        // Only task 4 has its own text: a helper named after this class with a holder carrying the
        // ResultCallback linked into it. Every other task uses Object.toString.
        int i = this.taskId;
        if (i != 4) {
            return super.toString();
        }
        gw0 helper = new gw0(MediaTask.class.getSimpleName(), 0);
        ResultCallback callback = (ResultCallback) owner;
        ArtworkCache holder = new ArtworkCache(0);
        ((ArtworkCache) helper.t).next = holder;
        helper.t = holder;
        holder.value = callback;
        return helper.toString();
    }

    /**
     * Takes owner first, then payload, the reverse of the three-argument constructor; the fourth
     * argument is not stored. Tasks 9 and 15 use this form to pass themselves as owner of the
     * follow-up.
     */
    public MediaTask(Object owner, Object payload, int taskId, int unused) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }
}
