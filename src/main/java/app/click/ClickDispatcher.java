/*
 * One View.OnClickListener shared by many unrelated screens: caseId picks a branch in onClick, and
 * target is cast to the type that branch expects, so the two must be paired at construction.
 * Branches handle dialog buttons, toolbar collapse, track-selection toggling, menu item actions,
 * storage permission requests, stopping the floating service, back navigation, the trim/convert
 * editor toolbar, the file browser's floating buttons and cancelling a progress dialog. Several
 * branches change state held on the target, such as the override map, isDisabled or progressState,
 * and then notify it. Any caseId without its own case finishes a PhfmFolderActivitySearch.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import com.google.android.gms.internal.ads.vd;

import app.track.FolderItem;
import app.track.SelectionOverride;

import app.media.task.MediaTask;
import app.media.task.CacheFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.media.FutureUtil;
import app.media.CommandButtonList;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.floatinglayout.service.FloatingService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;

import app.player.PlaylistFragment;
import app.player.StartupTask;
import app.player.SubtitleSelector;

import app.player2.ArtworkCache;
import app.actions.MultiCallback;
import app.convert.ActionCallable;
import app.convert.ConvertDialog;
import app.convert.CropLayout;
import app.convert.MediaSource;
import app.convert.SpeedDialog;
import app.convert.WindowTouchListener;
import app.convert.VideoTrimFragment;
import geometry.Dimensions;
import ui.ActivityUtils;
import app.filebrowser.CancelButtonBinder;
import app.filebrowser.FabController;
import app.filebrowser.FolderAdapter;
import app.navigation.MenuItemView;
import app.navigation.MenuPresenter;
import app.controls.ControlsHolder;
import app.trackui.TrackTag;
import app.util.DialogLabels;
import app.util.AppUtils;
import app.widget.ActionItem;

public final class ClickDispatcher
        implements View.OnClickListener {
    /**
     * Public and non-final, so reassigning it changes what the same listener does; target must
     * then match the new branch's type, or the cast in onClick throws ClassCastException on the
     * next click.
     */
    public int caseId;
    /**
     * Its concrete type depends on caseId, for example AlertButtons for 0, Toolbar for 1,
     * TrackSelectionState for 2 and FabController for 10; it is only cast inside onClick.
     */
    public final Object target;

    public ClickDispatcher(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Shortcut constructor that fixes the listener to branch 2, the track-selection toggle.
     */
    public ClickDispatcher(TrackSelectionView view) {
        this(2, view);
    }

    @Override
    public void onClick(View v) {
        // i is reused as a scratch variable: branch 2 stores the clicked track index in it and
        // branch 3 a mode value.
        int i = this.caseId;
        // Default labels for the editor dialog in branch 9; they survive unchanged only when
        // targetType is "resize".
        String saveLabel = "Save Resize";
        String titleLabel = "Resize/Compress Video";
        Object host = this.target;

        switch (i) {

            // Dialog buttons: the stored message for the clicked button is copied with
            // Message.obtain, so the template stays reusable after the copy is sent.
            case 0:
                AlertButtons alertButtons = (AlertButtons) host;
                Message message = null;
                Message positiveMessage;
                Message negativeMessage;
                Message neutralMessage;

                if (v == alertButtons.positiveButton && (positiveMessage = alertButtons.positiveMessage) != null) {
                    message = Message.obtain(positiveMessage);

                } else if (v == alertButtons.negativeButton && (negativeMessage = alertButtons.negativeMessage) != null) {
                    message = Message.obtain(negativeMessage);

                } else if (v == alertButtons.neutralButton && (neutralMessage = alertButtons.neutralMessage) != null) {
                    message = Message.obtain(neutralMessage);

                }

                if (message != null) {
                    message.sendToTarget();
                }
                // Always posted, even when no button matched or its message was null; for example,
                // a click on a view that is none of the three buttons still sends what=1 with the
                // dialog interface.
                alertButtons.handler.obtainMessage(1, alertButtons.dialogInterface).sendToTarget();
                return;

            case 1:
                ((Toolbar) host).collapseActionView();
                return;

            case 2:
                app.trackui.TrackSelectionState trackSelectionView = (app.trackui.TrackSelectionState) host;

                CheckedTextView checkedTextView = trackSelectionView.disableView;
                HashMap hashMap = trackSelectionView.overrides;
                // The disable view sets isDisabled and drops every override. The default view clears
                // isDisabled and drops every override. Any other view is treated as a track row.
                if (v == checkedTextView) {
                    trackSelectionView.isDisabled = true;
                    hashMap.clear();

                } else if (v == trackSelectionView.defaultView) {
                    trackSelectionView.isDisabled = false;
                    hashMap.clear();

                } else {
                    trackSelectionView.isDisabled = false;
                    Object tag = v.getTag();
                    // Throws NullPointerException when a track row has no tag, before the cast to
                    // TrackTag.
                    tag.getClass();
                    TrackTag trackTag = (TrackTag) tag;
                    // Overrides are keyed by the group's trackGroup, so each group holds at most
                    // one SelectionOverride in the map.
                    FolderItem folderItem = trackTag.group.trackGroup;
                    SelectionOverride selectionOverride = (SelectionOverride) hashMap.get(folderItem);
                    // From here on, i is the clicked row's track index within its group.
                    i = trackTag.trackIndex;
                    if (selectionOverride == null) {
                        // Unless allowMultipleOverrides is set, overrides in other groups are dropped first,
                        // so only this group keeps a selection.
                        if (!trackSelectionView.allowMultipleOverrides && hashMap.size() > 0) {
                            hashMap.clear();
                        }
                        // The first selection in a group starts with this single track index.
                        hashMap.put(folderItem, new SelectionOverride(folderItem, CommandButtonList.of(i)));

                    } else {
                        CommandButtonList trackIndices = selectionOverride.trackIndices;
                        ArrayList selected = new ArrayList<>(trackIndices);

                        // Checked rows are treated as a request to remove this track, and
                        // unchecked rows as a request to add it.
                        boolean isChecked = ((CheckedTextView) v).isChecked();
                        int adaptive = 0;
                        if (trackSelectionView.allowAdaptiveSelections && trackTag.group.adaptiveSupported) {
                            adaptive = 1;
                        }
                        int i3 = 0;

                        // More than one track may be selected when the group is adaptive, or when
                        // allowMultipleOverrides is set and more than one group is listed.
                        if (adaptive != 0 || (trackSelectionView.allowMultipleOverrides && trackSelectionView.trackGroups.size() > 1)) {
                            i3 = 1;
                        }
                        // Removal only takes effect in multi-select mode; in single-select mode,
                        // clicking an already checked track changes nothing. Removing the last
                        // index drops the group's entry, so selected [2] plus a click on track 2
                        // leaves no entry for this group.
                        if (isChecked && i3 != 0) {
                            // Integer.valueOf forces remove(Object) instead of remove(int), so the
                            // track number itself is removed rather than the element at that
                            // position.
                            selected.remove(Integer.valueOf(i));
                            if (selected.isEmpty()) {
                                hashMap.remove(folderItem);

                            } else {
                                hashMap.put(folderItem, new SelectionOverride(folderItem, selected));

                            }

                        } else if (!isChecked) {
                            // Adaptive groups accumulate indices: [0, 2] plus a click on track 1
                            // gives [0, 2, 1]. Otherwise the click replaces the group's selection
                            // with just this track.
                            if (adaptive != 0) {
                                selected.add(Integer.valueOf(i));
                                hashMap.put(folderItem, new SelectionOverride(folderItem, selected));

                            } else {
                                hashMap.put(folderItem, new SelectionOverride(folderItem, CommandButtonList.of(i)));
                            }
                        }
                    }
                }
                // Runs after every path of the toggle, including the disable and default rows, so
                // the view is notified of each click.
                trackSelectionView.onSelectionChanged();
                return;

            // Toggles between two values: a current value of 2 passes 1 to Q, a value of 1 passes
            // 2, and any other value does nothing.
            case 3:
                com.google.android.material.datepicker.k_2 datePicker = ((com.google.android.material.datepicker.k_2) host);
                i = datePicker.l0;

                if (i == 2) {
                    datePicker.Q(1);

                } else if (i == 1) {
                    datePicker.Q(2);
                }
                return;

            // Menu rows: v must be a MenuItemView. If performItemAction reports that it did not
            // handle the item, the item is marked checked instead.
            case 4:
                ActionItem menuItemImpl = ((MenuItemView) v).getItemData();
                MenuPresenter menuView = (MenuPresenter) host;

                boolean performItemAction = menuView.menu.performItemAction(menuItemImpl, menuView.presenter, 0);

                if (!performItemAction) {
                    menuItemImpl.setChecked(true);
                }
                return;

            case 5:
                ((AlertDialogHolder) host).dismiss();
                return;

            // Storage access: below API 33 it requests WRITE_EXTERNAL_STORAGE with request code 1.
            // From API 33 on, it requests the three READ_MEDIA permissions with code 34, so
            // results arrive under a different code depending on the device's API level.
            case 6:
                int sdkInt = Build.VERSION.SDK_INT;

                if (sdkInt < 33) {
                    androidx.core.app.ActivityCompat.requestPermissions(((StartupTask) host).activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

                } else {
                    String[] permissions = {"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO"};
                    Activity appCompatActivity = ((StartupTask) host).activity;
                    androidx.core.app.ActivityCompat.requestPermissions(appCompatActivity, permissions, 34);
                }
                return;

            case 7:
                // The service is stopped using the context taken from the controller, which is
                // reached through ControlsHolder's target cast to SubtitleSelector.
                vd ad = ((SubtitleSelector) ((ControlsHolder) host).target).controller;
                // Throws NullPointerException if controller is null, before the service is stopped.
                ad.getClass();
                Context context = ad.o;
                context.stopService(new Intent(context, FloatingService.class));
                return;

            case 8:
                // Calls onBackPressed on what the fragment returns, and does nothing when that is
                // null.
                androidx.activity.k_2 componentActivity = ((PlaylistFragment) host).i();

                if (componentActivity != null) {
                    componentActivity.onBackPressed();
                }
                return;

            // Editor toolbar of the VideoTrimFragment reached through MultiCallback's target. Any
            // pending runnable on the overlay's owner view is removed first, so a delayed action
            // from an earlier click cannot fire after this one. Most actions then make that view
            // visible before starting work.
            case 9: {
                WindowTouchListener touchListener = ((VideoTrimFragment) ((MultiCallback) host).target).windowTouchListener;
                ArtworkCache overlay = touchListener.overlay;
                ((View) overlay.owner).removeCallbacks((Runnable) overlay.state);

                switch (v.getId()) {
                    case R.id.hvid_edit_action_btn:
                        ((View) overlay.owner).setVisibility(View.VISIBLE);
                        CropLayout cropLayout = ((VideoTrimFragment) ((MultiCallback) host).target).windowTouchListener.cropLayout;
                        // The player's current item is cast to MediaSource, which supplies the
                        // uri, file and mimeType used below and receives the crop set next.
                        MediaSource mediaSource = (MediaSource) ((VideoTrimFragment) ((MultiCallback) host).target).playerHolder.player.I0().p.w;
                        Dimensions cropSelection = null;
                        // Without a crop layout, crop is reset to null, so a crop from an earlier
                        // edit is not carried into this one.
                        if (cropLayout != null) {
                            WindowTouchListener cropListener = ((VideoTrimFragment) ((MultiCallback) host).target).windowTouchListener;
                            cropSelection = new Dimensions(cropListener, cropLayout, mediaSource);
                        }
                        mediaSource.crop = cropSelection;
                        Uri uri = mediaSource.uri;

                        if (uri == null) {
                            uri = Uri.fromFile(mediaSource.file);
                        }

                        String uriText = uri.toString();
                        ActionCallable onDone = new ActionCallable(overlay, 0);

                        // Labels follow targetType: gif, mp3 and mp4 get fixed titles, resize
                        // keeps the defaults, and anything else gets a generic title. For example,
                        // "trim" gives "Trim/crop trim" and "Save trim".
                        String trimTitle = "Trim/crop " + ((VideoTrimFragment) ((MultiCallback) host).target).targetType;
                        String saveText = "Save " + ((VideoTrimFragment) ((MultiCallback) host).target).targetType;

                        if ("gif".equals(((VideoTrimFragment) ((MultiCallback) host).target).targetType)) {
                            titleLabel = "Make GIF from Video";
                            saveLabel = saveText;

                        } else if ("mp3".equals(((VideoTrimFragment) ((MultiCallback) host).target).targetType)) {
                            titleLabel = "Convert to MP3";
                            saveLabel = saveText;

                        } else if ("mp4".equals(((VideoTrimFragment) ((MultiCallback) host).target).targetType)) {
                            titleLabel = "Convert to MP4";
                            saveLabel = saveText;

                        } else if (!"resize".equals(((VideoTrimFragment) ((MultiCallback) host).target).targetType)) {
                            titleLabel = trimTitle;
                            saveLabel = saveText;
                        }

                        DialogLabels actionLabels = new DialogLabels(titleLabel, saveLabel, 26);
                        VideoTrimFragment trimFragment = ((VideoTrimFragment) ((MultiCallback) host).target);
                        // No reference to the dialog is kept; onDone, built on the overlay, is
                        // passed in for its completion.
                        new ConvertDialog(trimFragment, uriText, mediaSource.mimeType, 3, trimFragment.targetType, onDone, actionLabels);
                        return;

                    case R.id.hvid_edit_info:
                        ((View) overlay.owner).setVisibility(View.VISIBLE);
                        ((VideoTrimFragment) ((MultiCallback) host).target).progressBar.setVisibility(View.VISIBLE);
                        MediaSource source = (MediaSource) ((VideoTrimFragment) ((MultiCallback) host).target).playerHolder.player.I0().p.w;
                        // Shows the progress bar, then runs a MediaTask for the current source on
                        // the executor from CacheFileUtil instead of on the click's thread.
                        CacheFileUtil.getExecutor().execute(new MediaTask(source, (VideoTrimFragment) ((MultiCallback) host).target, 15));
                        return;

                    case R.id.hvid_edit_quality:
                        ((View) overlay.owner).setVisibility(View.VISIBLE);

                        ActionCallable qualityCallback = new ActionCallable(overlay, 1);

                        new SpeedDialog(v.getContext(), qualityCallback);
                        return;

                    case R.id.hvid_edit_back:
                        // Outside PappExo the activity is simply finished. Inside it,
                        // backStackCount is reset and the loop runs once per count from C(), so
                        // three entries give three calls to v.
                        Activity hostActivity = ((VideoTrimFragment) ((MultiCallback) host).target).i();

                        if (!(hostActivity instanceof PappExo)) {
                            hostActivity.finish();
                            return;
                        }
                        ((VideoTrimFragment) ((MultiCallback) host).target).backStackCount = 0;
                        // PappExo must be a BaseActivity for this cast to succeed.
                        androidx.fragment.app.r0_2 fragmentManager = ((BaseActivity) hostActivity).p();
                        for (int count = fragmentManager.C(); count > 0; count--) {
                            fragmentManager.v(new androidx.fragment.app.q0_2(fragmentManager, -1, 0), false);
                        }
                        return;

                    case R.id.hvid_edit_save_folder:
                        // Here the overlay is hidden rather than shown, and the folder browser
                        // opens at the edit save path.
                        overlay.hide();
                        Context context2 = ((VideoTrimFragment) ((MultiCallback) host).target).context;

                        PhfmFolderActivity.startFolder(context2, AppUtils.getEditSavePath(context2), false, true);
                        return;
                }
                return;
            }

            case 10: {
                // File browser floating buttons: the expand button reveals the secondary buttons,
                // and every other button checks the selected file before opening the matching
                // editor or converter.
                FabController fabController = (FabController) host;
                if (v.getId() == R.id.lxfm_fab_exapnd) {
                    View[] fabButtons = fabController.mainButtons;
                    // Expand only while the secondary buttons are still hidden
                    if (((View) fabButtons[1].getParent()).getVisibility() != 0) {
                        // Free space between the app bar and the bottom view. If the buttons need
                        // more, the scroll container is shrunk to fit; 500 px free with viewHeight
                        // 640 gives a 500 px container.
                        int space = fabController.bottomView.getTop() - fabController.appBarLayout.getBottom();
                        if (space < fabController.viewHeight) {
                            View container = fabController.scrollView;
                            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                            layoutParams.height = space;
                            container.setLayoutParams(layoutParams);
                        }
                        int length = fabButtons.length;
                        // Index 0 is skipped and its parent left as it is; only the remaining
                        // buttons' parents are shown.
                        for (int index = 0; index < length; index++) {
                            if (index != 0) {
                                ((View) fabButtons[index].getParent()).setVisibility(View.VISIBLE);
                            }
                        }
                        // Returning here skips collapseLabels. When the buttons are already
                        // expanded, the click instead falls through to collapseLabels below.
                        return;
                    }
                } else {
                    File file = fabController.getSelectedFile();
                    String mimeType;
                    String error;
                    // A file is usable only if it exists and the MIME type derived from its name
                    // starts with audio or video; every other case sets the generic error.
                    if (file != null && file.exists()) {
                        mimeType = FutureUtil.getMimeType(file.getName());
                        error = mimeType != null && (mimeType.startsWith("audio") || mimeType.startsWith("video")) ? null
                                : "Unknown error";
                    } else {
                        error = "Unknown error";
                        mimeType = null;
                    }
                    PhfmFolderActivity folderActivity = fabController.activity;
                    // On error the alert names the first cause found, in this order: nothing
                    // selected by long press, more than one item selected, a file that no longer
                    // exists, or a type that is neither audio nor video. If none applies, it shows
                    // Unknown error.
                    if (error != null) {
                        FolderAdapter adapter = folderActivity.fileAdapter;
                        String hint;
                        if (adapter.actionMode == null) {
                            hint = "Long press on any video/audio file to select first and proceed.";
                        } else {
                            hint = null;
                        }
                        if (hint == null) {
                            ArrayList selectedItems = adapter.positions;
                            if (selectedItems != null && selectedItems.size() > 1) {
                                hint = "Select only one file at a time";
                            }
                            if (hint == null) {
                                File selectedFile = fabController.getSelectedFile();
                                if (selectedFile != null) {
                                    if (!selectedFile.exists()) {
                                        hint = "Selected file no longer exists";
                                    }
                                    if (hint == null) {
                                        String selectedType = FutureUtil.getMimeType(selectedFile.getName());
                                        if (selectedType == null || !selectedType.startsWith("audio") && !selectedType.startsWith("video")) {
                                            hint = "Select a file that is either a video/audio to proceed.";
                                        }
                                    }
                                }
                            }
                        }
                        ActivityUtils.showAlert(v.getContext(), "Message", hint != null ? hint : "Unknown error");
                        return;
                    }
                    // mimeType is non-null here, because error is null only after mimeType passed
                    // the audio/video check.
                    boolean isAudio = mimeType.startsWith("audio");
                    String unsupported;
                    switch (v.getId()) {
                        case R.id.lxfm_fab_crop:
                            FabController.openEditor(folderActivity, file, null);
                            unsupported = null;
                            break;
                        case R.id.lxfm_fab_gif: {
                            if (isAudio) {
                                unsupported = "This operation is not supported for audio files.";
                                break;
                            }
                            FabController.openEditor(folderActivity, file, "gif");
                            unsupported = null;
                            break;
                        }
                        case R.id.lxfm_fab_mp3: {
                            // MP3 conversion is refused only for audio already named .mp3; other
                            // audio, such as song.wav, can still be converted.
                            if (isAudio && file.getName().toLowerCase().endsWith(".mp3")) {
                                unsupported = "This operation is not supported for audio files.";
                                break;
                            }
                            DialogLabels labels = new DialogLabels("Convert to MP3", "Save MP3", 26);
                            String fileUri = Uri.fromFile(file).toString();
                            // Mode 2 here, where branch 9 passes 3, with no completion callback.
                            new ConvertDialog(fabController.activity, fileUri, mimeType, 2, "mp3", null, labels);
                            unsupported = null;
                            break;
                        }
                        case R.id.lxfm_fab_mp4: {
                            if (isAudio) {
                                unsupported = "This operation is not supported for audio files.";
                                break;
                            }
                            DialogLabels labels = new DialogLabels("Convert to MP4", "Save MP4", 26);
                            String fileUri = Uri.fromFile(file).toString();
                            new ConvertDialog(fabController.activity, fileUri, mimeType, 2, "mp4", null, labels);
                            unsupported = null;
                            break;
                        }
                        case R.id.lxfm_fab_resize: {
                            if (isAudio) {
                                unsupported = "This operation is not supported for audio files.";
                                break;
                            }
                            DialogLabels labels = new DialogLabels("Resize/Compress Video", "Save Resize", 26);
                            String fileUri = Uri.fromFile(file).toString();
                            new ConvertDialog(fabController.activity, fileUri, mimeType, 2, "resize", null, labels);
                            unsupported = null;
                            break;
                        }
                        // Unknown ids land here. The message is only shown for audio files, so a
                        // video file reaching default gets no alert and the labels still collapse.
                        default:
                            unsupported = "This operation is not supported for audio files.";
                            break;
                    }
                    // When the unsupported message is shown, collapseLabels is skipped, leaving
                    // the buttons as they are.
                    if (isAudio && unsupported != null) {
                        ActivityUtils.showAlert(v.getContext(), "Message", unsupported);
                        return;
                    }
                }
                // Reached after the expand button when the buttons are already expanded, or after
                // an action started without a message.
                fabController.collapseLabels();
                return;
            }

            case 11: {
                // Cancel button of a progress view: the first click, while progressState.p is
                // false, sets the "Aborting..." text and hides the other four views.
                CancelButtonBinder binder = (CancelButtonBinder) host;
                if (!binder.progressState.p) {
                    androidx.appcompat.widget.w_2 views = binder.dialogHolder;
                    ((TextView) views.d).setText("Aborting...");
                    ((TextView) views.c).setVisibility(View.GONE);
                    ((ProgressBar) views.e).setVisibility(View.GONE);
                    ((TextView) views.a).setVisibility(View.GONE);
                    ((TextView) views.b).setVisibility(View.GONE);
                    // Set last, so later clicks find it true and return without touching the views
                    // again.
                    binder.progressState.p = true;
                }
                return;
            }

            default:
                ((PhfmFolderActivitySearch) host).finish();
                return;
        }
    }

}
