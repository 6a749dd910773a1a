/*
 * Dispatches on action to one of many small UI jobs, each of which casts payload to the type that
 * job expects. A caller must therefore pair every action number with the matching payload type, or
 * run throws ClassCastException. The jobs cover the floating player window, the conversion
 * dialog's media details, a countdown, the file browser's refresh after a scan or a transfer, the
 * scrollbar thumb and the image viewer's chrome. Some jobs schedule more work: action 1 posts
 * action 0 for the same selector, and action 5 re-posts itself each second until its count falls
 * below zero.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.google.android.gms.internal.ads.dj0;
import com.google.android.gms.internal.ads.vd;

import geometry.SizeChange;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.convert.ConvertDialog;
import app.convert.ConvertInfoLoader;
import app.convert.CropLayout;
import app.convert.CountdownView;
import app.convert.MenuClickListener;
import app.convert.PlaybackController;
import app.convert.ProportionCheckListener;
import app.convert.RatioItem;
import app.convert.VideoTrimFragment;
import app.filebrowser.BaseAsyncTask;
import app.filebrowser.FileItem;
import app.filebrowser.FileTransferTask;
import app.filebrowser.FolderAdapter;
import app.filebrowser.MissingFileScanner;
import app.filebrowser.ScrollbarTouchHandler;
import app.media.NotificationHelper;
import app.media.task.MediaTask;
import app.player2.ArtworkCache;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.floatinglayout.service.FloatingService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivityImageViewer;

// Multi-purpose runnable that executes one of many actions
public final class MultiActionRunnable implements Runnable {
    public final Object payload;
    public final int action;

    public MultiActionRunnable(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Restart the floating service with the window params
                vd subtitleProvider = ((SubtitleSelector) this.payload).controller;
                // startService hands the intent to FloatingService whether or not the service is
                // already running.
                Context context = subtitleProvider.o;
                Intent intent = new Intent(context, FloatingService.class);
                intent.putExtra("extra_window_params", true);
                context.startService(intent);
                break;
            case 1:
                // Apply size change to subtitle selector view
                SizeChange sizeChange = (SizeChange) this.payload;
                SubtitleSelector selector = (SubtitleSelector) sizeChange.session;
                int width = sizeChange.width;
                int height = sizeChange.height;
                Context ctx = selector.context;
                View subtitleView = selector.view;
                ctx.getResources().getDimensionPixelSize(R.dimen.pappExoFloatingMin);
                ViewGroup.LayoutParams lp = subtitleView.getLayoutParams();
                lp.width = width;
                lp.height = height;
                subtitleView.setLayoutParams(lp);
                // Posting runs action 0 on the view's thread after this call returns, so the
                // service start comes after the new layout params have been set.
                subtitleView.post(new MultiActionRunnable(0, selector));
                break;
            case 2:
                // Hide the three views
                dj0 ratingViews = (dj0) this.payload;
                ((View) ratingViews.t).setVisibility(View.GONE);
                ((View) ratingViews.u).setVisibility(View.GONE);
                ((View) ratingViews.v).setVisibility(View.GONE);
                break;
            case 3:
                // Update UI with video thumbnail and duration
                app.convert.ConvertInfoLoader loader = (app.convert.ConvertInfoLoader) this.payload;
                ConvertDialog convertDialog = (ConvertDialog) loader.params;
                // With dismissed set, the loader's results are dropped and none of the panels
                // below are shown.
                if (!convertDialog.dismissed) {
                    // Fills the thumbnail and file name first; the remaining panels depend on what
                    // the loader found.
                    convertDialog.thumbnail.setImageBitmap(loader.thumbnail);
                    ConvertDialog dialog = loader.params;
                    dialog.nameInput.setText(loader.fileName);
                    dialog.nameInput.setVisibility(View.VISIBLE);
                    // Known dimensions replace the loader's resolution text, e.g. 1920 and 1080 give
                    // "1920 x 1080".
                    if (dialog.width > 0 && dialog.height > 0) {
                        loader.resolution = dialog.width + " x " + dialog.height;
                    }
                    String format = loader.resolution;
                    // A null resolution keeps the resolution line hidden, and mp3 or audio targets
                    // keep it hidden as well; savedType must be non-null for these checks.
                    if (format != null) {
                        ConvertDialog convertDialog2 = (ConvertDialog) loader.params;
                        int sdOption = VideoTrimFragment.DEFAULT_STATE;
                        if (!convertDialog2.savedType.equals("mp3") && !((ConvertDialog) loader.params).savedType.equals("audio")) {
                            ConvertDialog convertDialog3 = (ConvertDialog) loader.params;
                            convertDialog3.resolutionText.setVisibility(View.VISIBLE);
                            convertDialog3.resolutionText.setText("Resolution : " + loader.resolution);
                        }
                    }
                    if (loader.durationText != null) {
                        ConvertDialog dialog2 = loader.params;
                        dialog2.durationText.setText("Duration : " + loader.durationText);
                        dialog2.durationText.setVisibility(View.VISIBLE);
                    }
                    // The size line is filled for every target type, unlike resolution and
                    // duration, which need loader values.
                    dialog.sizeText.setText("Size : " + dialog.currentSize);
                    boolean isGif = loader.isGif;
                    if (isGif) {
                        ConvertDialog dialog3 = loader.params;
                        // GIF output starts with 10 fps in the editable field and shows the fps
                        // controls.
                        dialog3.fpsInput.setText(String.valueOf(10));
                        dialog3.fpsContainer.setVisibility(View.VISIBLE);
                    }
                    String format2 = loader.resolution;
                    // The resize section appears only with a known resolution and only for GIF or
                    // video output.
                    if (format2 != null && (isGif || loader.isVideoOutput)) {
                        ConvertDialog dialog4 = (ConvertDialog) loader.params;
                        int sdOption2 = VideoTrimFragment.DEFAULT_STATE;
                        boolean is4k = false;
                        // Any mp4 target counts as 4K while XLARGE_DIM is positive.
                        if ("mp4".equals(dialog4.savedType) && ConvertDialog.XLARGE_DIM > 0) {
                            is4k = true;
                        }
                        boolean isVideo = loader.isVideoOutput;
                        boolean isResize = loader.isResize;
                        boolean calculate = isGif || isResize || is4k;
                        if (calculate) {
                            ConvertDialog dialog5 = loader.params;
                            int w = dialog5.width;
                            int h = dialog5.height;
                            // The limit k follows a priority order: GIF uses MEDIUM_DIM, otherwise
                            // resize uses LARGE_DIM, otherwise 4K uses XLARGE_DIM.
                            int k = 0;
                            if (isGif) {
                                k = ConvertDialog.MEDIUM_DIM;
                            } else if (isResize) {
                                k = ConvertDialog.LARGE_DIM;
                            } else if (is4k) {
                                k = ConvertDialog.XLARGE_DIM;
                            }
                            // target caps the longer side at k, so sources already below the limit
                            // keep their size; a square source simply gets target for both sides.
                            int target = Math.min(k, Math.max(w, h));
                            int calcH;
                            if (w == h) {
                                calcH = target;
                            } else {
                                // Width-bound case: with k at 1280 a 1920x1080 source gives target
                                // 1280, scale 1280/1920 and calcH floor(0.667*1080) = 720.
                                float scale = target / (w * 1.0f);
                                calcH = (int) Math.floor(scale * h);
                                // For a 1080x1920 portrait source, calcH would come out at 2275,
                                // which is above 1280, so the branch below swaps the roles to
                                // produce 720x1280.
                                if (calcH > target) {
                                    // Height-bound: fit the width to the limit instead
                                    int calcW = (int) Math.floor(target / (h * 1.0f) * w);
                                    calcH = target;
                                    target = calcW;
                                }
                            }
                            ConvertDialog dialog6 = (ConvertDialog) loader.params;
                            dialog6.widthInput.setText(String.valueOf(target));
                            dialog6.heightInput.setText(String.valueOf(calcH));
                        }
                        // Plain video conversion with no size limit pre-fills the source's own
                        // width and height.
                        if (isVideo && !isResize && !is4k) {
                            ConvertDialog dialog7 = (ConvertDialog) loader.params;
                            dialog7.widthInput.setText(String.valueOf(dialog7.width));
                            dialog7.heightInput.setText(String.valueOf(dialog7.height));
                        }
                        if (isVideo) {
                            ConvertDialog dialog8 = (ConvertDialog) loader.params;
                            dialog8.proportionCheck.setVisibility(View.VISIBLE);
                            dialog8.aspectRatioContainer.setVisibility(View.VISIBLE);
                            Context ctx2 = dialog8.context;
                            // RatioItem.items is shared static state and is rebuilt from empty on
                            // each load so that entries do not pile up. The list order is Same as
                            // Source, the JSON entries, the four defaults unless clear_all is set,
                            // this phone's two ratios, and then Custom Ratio.
                            RatioItem.items.clear();
                            RatioItem.addItem("Same as Source", null);
                            JSONObject json = RatioItem.ratioJson;
                            boolean skipDefaults = false;
                            if (json != null) {
                                // When ratioJson is set it must hold an aspect_ratios array. Each
                                // entry is read as [label, width, height], and a missing number
                                // defaults to 1.
                                JSONArray arr = json.optJSONArray("aspect_ratios");
                                int len = arr.length();
                                int idx = 0;
                                while (idx < len) {
                                    JSONArray arr2 = arr.optJSONArray(idx);
                                    String label = arr2.optString(0);
                                    int[] ratio2 = new int[2];
                                    ratio2[0] = arr2.optInt(1, 1);
                                    ratio2[1] = arr2.optInt(2, 1);
                                    RatioItem.addItem(label, ratio2);
                                    idx++;
                                }
                                // clear_all removes only the four built-in defaults; the phone
                                // ratios and Custom Ratio are still added.
                                if (RatioItem.ratioJson.optBoolean("clear_all", false)) {
                                    skipDefaults = true;
                                }
                            }
                            if (!skipDefaults) {
                                RatioItem.addItem("1:1 Square(for Fb,Insta,etc)", new int[]{1, 1});
                                RatioItem.addItem("16:9 Landscape(for Youtube)", new int[]{16, 9});
                                RatioItem.addItem("9:16 Portrait(for Stories, Statuses, TikTok)", new int[]{9, 16});
                                RatioItem.addItem("4:3 Landscape", new int[]{4, 3});
                            }
                            int[] portrait = new int[2];
                            int[] landscape = new int[2];
                            int[] screen = com.bumptech.glide.d_2.k(ctx2);
                            int screenW = screen[0];
                            int screenH = screen[1];
                            // The two values from d_2.k are divided by CropLayout.gcd of them. If
                            // that gives 120 for 1080x2400, the grid is 9x20, listed as 9:20
                            // Portrait and 20:9 Landscape.
                            int gcd = CropLayout.gcd(Math.max(screenW, screenH), Math.min(screenW, screenH));
                            int gridW = screenW / gcd;
                            int gridH = screenH / gcd;
                            int big = Math.max(gridW, gridH);
                            int small = Math.min(gridW, gridH);
                            String portraitLabel2 = small + ":" + big + " Portrait(This phone)";
                            portrait[0] = small;
                            portrait[1] = big;
                            RatioItem.addItem(portraitLabel2, portrait);
                            String landscapeLabel = big + ":" + small + " Landscape(This phone)";
                            landscape[0] = big;
                            landscape[1] = small;
                            RatioItem.addItem(landscapeLabel, landscape);
                            RatioItem.addItem("Custom Ratio", null);
                            // The dialog starts with the label of the first list entry selected.
                            RatioItem firstRatio = (RatioItem) RatioItem.items.get(0);
                            dialog8.aspectRatioValue.setText(firstRatio.label);
                            dialog8.aspectRatioClick.setOnClickListener(new MenuClickListener(dialog8, 2));
                        }
                        ConvertDialog dialog9 = (ConvertDialog) loader.params;
                        dialog9.resizeTitle.setVisibility(View.VISIBLE);
                        dialog9.resizeContainer.setVisibility(View.VISIBLE);
                        new com.google.android.gms.internal.ads.e0_2(dialog9);
                    }
                    // Whichever branches ran, the progress bar is replaced by the scroll view and
                    // the settings panel once the details are filled in.
                    loader.params.progressBar.setVisibility(View.GONE);
                    loader.params.scrollView.setVisibility(View.VISIBLE);
                    loader.params.settingsPanel.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                ((ProportionCheckListener) this.payload).state.p = false;
                break;
            case 5:
                // Countdown timer update
                CountdownView countdown = (CountdownView) this.payload;
                int seconds = countdown.remainingSeconds;
                // The number shown is the count before it is decremented, so starting from 3 the
                // user sees 3, 2, 1 and 0, and the tick at -1 hides the timer and shows the
                // settings button.
                if (seconds < 0) {
                    countdown.timerContainer.setVisibility(View.GONE);
                    countdown.settingsButton.setVisibility(View.VISIBLE);
                } else {
                    countdown.timerText.setText(String.valueOf(seconds));
                    countdown.remainingSeconds = seconds - 1;
                    // Removing pending posts of this same runnable first keeps at most one tick
                    // queued, so extra posts cannot speed up the countdown.
                    countdown.rootView.removeCallbacks(this);
                    countdown.rootView.postDelayed(this, 1000L);
                }
                break;
            case 6:
                ArtworkCache cache = (ArtworkCache) this.payload;
                cache.hide();
                break;
            case 7:
                PlaybackController controller = (PlaybackController) this.payload;
                PlaybackController.updateProgress(controller);
                break;
            case 8:
                BaseAsyncTask asyncTask = (BaseAsyncTask) this.payload;
                Uri.fromFile(null).toString();
                throw null;
            case 9:
                // Apply renamed files and remove missing ones after the scan
                MissingFileScanner scanner = (MissingFileScanner) this.payload;
                // If the activity is finishing, the whole update is skipped and the adapter is
                // left untouched.
                if (scanner.activity.isFinishing()) {
                    return;
                }
                PhfmFolderActivity activity = scanner.activity;
                activity.loadingBar.setVisibility(View.GONE);
                // Each pinned position's item takes its new path from redirects, looked up by its
                // old absolute path, so every such path needs an entry there.
                Iterator it = scanner.pinned.iterator();
                while (it.hasNext()) {
                    Integer idx = (Integer) it.next();
                    FolderAdapter model = (FolderAdapter) scanner.adapter;
                    FileItem item = (FileItem) model.items.get(idx);
                    String redirect = (String) scanner.redirects.get(item.file.getAbsolutePath());
                    item.file = new File(redirect);
                    item.name = item.file.getName();
                    model.e(idx);
                }
                ArrayList missingIndices = scanner.pinnedPositions;
                Iterator missIt = missingIndices.iterator();
                while (missIt.hasNext()) {
                    Integer idx = (Integer) missIt.next();
                    FolderAdapter model3 = (FolderAdapter) scanner.adapter;
                    model3.insertOrRemove(null, idx);
                    int intIdx = idx.intValue();
                    model3.a.f(intIdx);
                }
                FolderAdapter model4 = (FolderAdapter) scanner.adapter;
                ActionMode mainCallback = model4.actionMode;
                if (mainCallback != null) {
                    NotificationHelper.updateActionMode(mainCallback, model4);
                }
                NotificationHelper.refreshAdapter(model4);
                // With selectedIndex at -1, the saved scroll position for the current folder is
                // dropped.
                if (model4.selectedIndex == -1) {
                    model4.scrollPositions.remove(activity.getCurrentPath());
                }
                break;
            case 10:
                // Dismiss dialog and finish the action mode
                FileTransferTask task = (FileTransferTask) this.payload;
                ((AlertDialog) task.dialogHolder.f).dismiss();
                // The action mode is finished only if one is active; the adapter refresh below
                // runs either way.
                FolderAdapter model5 = (FolderAdapter) task.adapter;
                ActionMode showResultCallback = model5.actionMode;
                if (showResultCallback != null) {
                    showResultCallback.finish();
                }
                NotificationHelper.refreshAdapter(model5);
                break;
            case 11:
                ScrollbarTouchHandler handler = (ScrollbarTouchHandler) this.payload;
                handler.pendingAnimation = false;
                handler.animateThumb();
                break;
            // Actions 12 and 13 both call d_2.q with the folder activity's current sortOrder and
            // false; they differ only in the payload type that holds the activity.
            case 12:
                MediaTask currentTask = (MediaTask) this.payload;
                PhfmFolderActivity folderActivity = (PhfmFolderActivity) currentTask.owner;
                com.bumptech.glide.d_2.q(folderActivity, folderActivity.sortOrder, false);
                break;
            case 13:
                android.support.v4.media.TaskRunnable task2 = (android.support.v4.media.TaskRunnable) this.payload;
                PhfmFolderActivity folderActivity2 = (PhfmFolderActivity) task2.second;
                com.bumptech.glide.d_2.q(folderActivity2, folderActivity2.sortOrder, false);
                break;
            // Any action not matched above, negatives included, hides the image viewer's chrome.
            default:
                PhfmFolderActivityImageViewer viewer = (PhfmFolderActivityImageViewer) this.payload;
                PhfmFolderActivityImageViewer.hideChrome(viewer);
                break;
        }
    }
}
