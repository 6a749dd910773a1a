/*
 * Routes many unrelated callback interfaces through one class, and a single untyped target field
 * carries the state each callback works on. A method reads target as the type it needs, so an
 * instance only works for the interfaces whose target type it was built with. Any other call fails
 * with a ClassCastException. The kind field matters in only two methods: getStreamType, and
 * onInsetsApplied, which uses it to pick the app-bar or padding-state branch. The file-browser
 * action-mode methods and the static delete helper share one flow: items are selected in a
 * FolderAdapter, an action runs on them, and onDestroyActionMode clears the selection. The
 * byte-reading methods treat target as an InputStream, and the activity methods forward each call
 * to a static accessor on an AudienceNetworkActivity.
 */
package app.actions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzam;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;
import com.google.android.gms.internal.ads.c5_2;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.m31;
import com.google.android.gms.internal.ads.ut;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import app.media.task.CacheFileUtil;

import app.media.NotificationHelper;
import app.media.FutureUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import viewcompat.Supplier;
import viewcompat.ViewLayoutCompat;
import viewcompat.ViewRegistry;
import viewcompat.ViewStateCompat;
import viewcompat.WindowInsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;

import app.player.CancelClickListener;
import app.player.SearchCallback;
import app.player.SearchClickListener;
import app.player.ToggleListener;
import app.player.SubtitleDialog;
import app.player.SearchActionListener;
import app.player.SubtitleCue;
import app.player.LanguageSelectListener;
import app.player.MediaItem;

import app.filebrowser.DialogButtonBinder;
import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;
import app.filebrowser.FolderDialogs;
import app.filebrowser.FolderModel;

import app.convert.VideoTrimFragment;

import accountcommon.AccountCallback;

import androidx.appcompat.view.ActionMode;
import api.StatusException;
import appset.AppSetIdFetcher;
import callbacks.Listener;
import common.CommonUtils;
import compat.ObjectUtils;
import app.player.ActionClickListener;
import app.click.AlertBuilder;
import app.click.AlertDialogHolder;
import dialogs.DismissClickListener;
import documents.Document;
import encoding.DocumentWriter;
import encoding.WriterOptions;
import factory.SourceFactory;
import imageheader.DataReader;
import imageheader.EndOfDataException;
import inject.ValueSource;
import insets.ProgressListener;
import layout.PaddingState;
import loader.Helper;
import app.widget.MenuModel;
import padding.Dimensions;
import providers.ContextProvider;
import state.StateController;
import tasks.TaskHandle;
import tasks.TaskResultHandler;

/**
 * The interfaces fall into groups that each need their own target type: ActionMode and navigation
 * callbacks need a FolderAdapter or PhfmFolderActivity, DataReader methods need an InputStream,
 * the lifecycle methods need an AudienceNetworkActivity, and the popup menu needs a
 * SubtitleDialog.
 */
public final class MultiCallback implements Restorable, DataReader,
        AudienceNetworkActivityApi, ValueSource, SourceFactory, c5_2,
        m31, AccountCallback, TaskResultHandler, Supplier,
        ProgressListener, PopupMenu.OnMenuItemClickListener, ActionMode.Callback, Listener,
        com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    /**
     * Only getStreamType (0 picks ByteBuffer) and onInsetsApplied (12 picks the app-bar branch)
     * read this; the swipe and trim constructors fix it at 18 and 22.
     */
    public final int kind;
    /**
     * Public and mutable, so whatever sets it must keep its runtime type in line with the methods
     * that will later be called on this instance.
     */
    public Object target;

    /**
     * The target is a Helper that is given this instance, so the Helper can call back into it
     * through the interfaces above.
     */
    public MultiCallback(int kind) {
        this.kind = 2;
        target = new Helper(this);
    }

    /**
     * General constructor; the caller chooses both the kind and a target whose type matches the
     * callbacks this instance will serve.
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Configures the behavior and keeps no reference to it, so target stays null and any method
     * that reads target fails on an instance built this way.
     */
    public MultiCallback(SwipeDismissBehavior behavior) {
        this.kind = 18;
        // getClass() throws a NullPointerException on a null behavior before any setter runs.
        behavior.getClass();
        // Each distance is clamped to the range 0 to 1; 0.1 and 0.6 are already inside it, so the
        // behavior gets exactly 0.1 and 0.6.
        behavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.1F), 1.0F));
        behavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.6F), 1.0F));
        behavior.setSwipeDirection(0);
    }

    /**
     * Wires the trim screen's five buttons to a ClickDispatcher built with code 9 and this
     * instance, so every button click reaches the trim fragment through target.
     */
    public MultiCallback(VideoTrimFragment trimFragment, View videoEditLayout) {
        this.kind = 22;
        this.target = trimFragment;

        TextView saveBtn;
        ImageButton infoBtn, infoBtn2, infoBtn3;
        View[] allViewForActionClick;

        saveBtn = (TextView)videoEditLayout.findViewById(R.id.hvid_edit_action_btn);
        infoBtn = (ImageButton)videoEditLayout.findViewById(R.id.hvid_edit_back);
        infoBtn2 = (ImageButton)videoEditLayout.findViewById(R.id.hvid_edit_info);
        infoBtn3 = (ImageButton)videoEditLayout.findViewById(R.id.hvid_edit_save_folder);
        ImageButton infoBtn4 = (ImageButton)videoEditLayout.findViewById(R.id.hvid_edit_quality);
        // findViewById returns null for an id missing from the layout, and the loop below would
        // then throw on that entry.
        allViewForActionClick = new View[]{infoBtn, infoBtn2, infoBtn3, saveBtn, infoBtn4};
        for (View actionView : allViewForActionClick) {
            actionView.setOnClickListener(new app.click.ClickDispatcher(9, this));
        }
        // The label is "save " followed by the fragment's targetType, so a targetType of mp3 reads
        // "save mp3".
        saveBtn.setText("save " + ((VideoTrimFragment)this.target).targetType);
    }

    /**
     * The status argument is ignored; like every lifecycle method below, this only forwards to the
     * activity's matching static accessor.
     */
    @Override
    public final void finish(int status) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) this.target);
    }

    /**
     * The cast to zzam throws for any other result type; after it, the value is unused and only
     * the fixed message is passed to ut.zze.
     */
    @Override
    public final void a(Object result) {
        zzam webViewResult = (zzam) result;
        ut.zze("Initialized webview successfully for SDKCore.");
    }

    /**
     * On failure it reports the throwable under its tag, passes the target's A and s fields with
     * an sgf_reason pair, and then hands the throwable to ut.zzh.
     */
    @Override
    public final void t(Throwable th) {
        zzt.zzo().h("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        zzaa signalGeneratorImpl = (zzaa) this.target;
        // getMessage() may return null, and the pair then carries null as its value.
        zzf.zzc(signalGeneratorImpl.A, signalGeneratorImpl.s, "sgf", new Pair<>("sgf_reason", th.getMessage()));
        ut.zzh("Failed to initialize webview for loading SDKCore. ", th);
    }

    /**
     * The bundle is ignored; state is restored only from the StateController that target holds.
     */
    @Override
    public final void restoreState(Bundle bundle) {
        ((StateController) this.target).loadState();
    }

    /**
     * Resolves the Context from the ContextProvider in target and returns its package name, so
     * nothing is cached between calls.
     */
    @Override
    public final Object get() {
        String packageName = ((Context) ((ContextProvider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        // A null package name becomes a NullPointerException instead of a null return.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Passes the event unchanged to the target's d method.
     */
    @Override
    public final void o(e5_2 adEvent) {
        ((fu) this.target).d(adEvent);
    }

    /**
     * Successful and canceled tasks come back unchanged, and so does any failure that is not a
     * StatusException; only status failures are remapped below.
     */
    @Override
    public final Object onTaskComplete(TaskHandle task) {
        AppSetIdFetcher fetcher = (AppSetIdFetcher) this.target;
        if (!task.isSuccessful() && !task.canceled) {
            Exception exception = task.getException();
            if (exception instanceof StatusException) {
                // Worked cases: 43001 returns the fallback fetcher's task, 43000 and 15 each
                // return a new failed task with its own message, and any other code, such as 7,
                // returns the original task.
                int code = ((StatusException) exception).status.code;
                // these status codes fall back to the other source of the app set ID
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    Exception failure;
                    if (code == 43000) {
                        failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    } else {
                        if (code != 15) {
                            return task;
                        }
                        failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                    }
                    // The original failure is replaced by the task that CommonUtils.forException
                    // builds from the new exception, so callers see the friendlier message.
                    task = CommonUtils.forException(failure);
                } else {
                    task = fetcher.fallback.fetch();
                }
            }
        }
        return task;
    }

    /**
     * Returning false tells the action mode that the menu was left unchanged on this pass.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /**
     * Returning true is what lets the action mode start, using the context menu inflated into the
     * given menu.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.fileqwert_context_qw, menu);
        return true;
    }

    /**
     * In each branch, positions holds indexes into items. An item counts as selected only when its
     * own position field equals that index, and onDestroyActionMode resets that field to -1.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        FolderAdapter folderAdapterVar;
        switch (item.getItemId()) {
            case R.id.lxfm_fol_act_ctx_all:
                folderAdapterVar = (FolderAdapter) target;
                // When every item is already selected the click is declined; otherwise, for
                // example with 3 of 5 selected, selectAll marks the rest.
                if (folderAdapterVar.positions.size() == folderAdapterVar.itemCount) {
                } else {
                    NotificationHelper.selectAll(folderAdapterVar);
                    return true;
                }
                return false;
            case R.id.lxfm_fol_act_ctx_rename:
                // Rename works on the first selected index only, and only when that item still
                // records itself as selected there.
                if (((FolderAdapter) target).positions.size() > 0) {
                    int indexToRename = ((FolderAdapter)target).positions.get(0);
                    FileItem fileItem = ((FolderAdapter)target).items.get(indexToRename);
                    if (fileItem.position == indexToRename)
                    {
                        PhfmFolderActivity activity = ((FolderAdapter)target).activity;
                        // The null argument and the current path are passed with the item; the
                        // dialog gets no other context.
                        FolderDialogs.showRenameOrCreateDialog(activity, null,
                                activity.getCurrentPath(), fileItem);
                    }
                }
                return true;

            case R.id.lxfm_fol_act_ctx_copy:
                // The boolean tells moveOrCopySelected to copy (false) or move (true); both
                // branches act on the whole selection.
                FutureUtil.moveOrCopySelected((FolderAdapter) target, false);
                return true;

            case R.id.lxfm_fol_act_ctx_move:
                FutureUtil.moveOrCopySelected((FolderAdapter) this.target, true);
                return true;

            case R.id.lxfm_fol_act_share_menu:
                // Sharing opens only the first selected item, with a MIME type guessed from its
                // name, and passes true where the info branch shows no such flag.
                if (((FolderAdapter) target).positions.size() > 0) {
                    int indexUI = ((FolderAdapter)target).positions.get(0);
                    FileItem fileItem2 = ((FolderAdapter)target).items.get(indexUI);
                    if (fileItem2.position == indexUI)
                    {
                        File file = fileItem2.file;
                        String mime = FutureUtil.getMimeType(fileItem2.name);
                        FolderAdapter adapter = (FolderAdapter)target;
                        PhfmFolderActivity acc = adapter.activity;
                        FutureUtil.openFile(acc, file,
                                true, null, mime);
                    }
                }
                return true;

            case R.id.lxfm_fol_act_info_menu:
                if (((FolderAdapter) target).positions.size() > 0) {
                    int indexOfInfo = ((FolderAdapter)target).positions.get(0);
                    FileItem fileItem = ((FolderAdapter)target).items.get(indexOfInfo);
                    if (fileItem.position == indexOfInfo)
                    {
                        // The label starts as "File=name"; replaceFirst rewrites its first "File"
                        // into "Folder" for directories, so a folder named Clips reads
                        // "Folder=Clips".
                        String fileFolder = "File=" + fileItem.name;
                        String mimeType = FutureUtil.getMimeType(fileItem.name);
                        FolderAdapter adapter = (FolderAdapter)target;
                        boolean mediaInfo = false;
                        // Folders and audio or video files get a media-info lookup on the
                        // background executor, with the loading bar shown first. Other files show
                        // buildFileInfo's text at once.
                        if (fileItem.directory) {
                            fileFolder = fileFolder.replaceFirst("File",
                                    "Folder");
                            mediaInfo = true;
                        }
                        else if (mimeType != null) {
                            if (mimeType.startsWith("audio")) {
                                mediaInfo = true;
                            }
                            else if (mimeType.startsWith("video")) {
                                mediaInfo = true;
                            }
                        }
                        if (mediaInfo) {
                            PhfmFolderActivity folderActivity = adapter.activity;
                            folderActivity.loadingBar.setVisibility(View.VISIBLE);
                            // The runnable gets the adapter, the label and the item, along with
                            // codes 15 and 0.
                            CacheFileUtil.getExecutor().execute(new android.support.v4.media.TaskRunnable(adapter, fileFolder, fileItem, 15, 0));
                        }
                        else {
                            String info = FutureUtil.buildFileInfo(adapter.activity, fileFolder, fileItem.file, fileItem.label);
                            FutureUtil.showInfoDialog(adapter.activity, info, null);
                        }
                    }
                }
                return true;

            case R.id.lxfm_fol_act_delete_menu:
                // MediaStore.createDeleteRequest exists from API 30, so the delete paths that use
                // it run only when this check passes; otherwise the confirmation dialog below is
                // used.
                if (CacheFileUtil.isAtLeastR()) {
                    PhfmFolderActivity activity = ((FolderAdapter) target).activity;
                    FolderModel homeState = activity.homeState;

                    // A listing backed by the media store goes through the system delete request,
                    // and this case always returns, so the fallback dialog never follows it.
                    if (homeState != null
                            && homeState.fromMediaStore)
                    {
                        // This repeats the outer condition, so the "Delete prohibited" message is
                        // not reached.
                        if (homeState != null && homeState.fromMediaStore) {
                            delete(activity, false);
                        } else {
                            app.dialogs.Dialogs.showMessage(activity, "Message", "Delete prohibited");
                        }
                        return true;
                    }
                    else if (activity instanceof PhfmFolderActivitySearch) {
                        PhfmFolderActivitySearch search = (PhfmFolderActivitySearch) activity;
                        if (search.mediaIds != null || search.folderMedia != null) {
                            delete(search, true);
                            return true;
                        }
                    }
                }
                // Fallback confirmation: the positive button has no listener here, and the
                // DialogButtonBinder set as the show listener receives the dialog, activity and
                // adapter once the dialog appears.
                folderAdapterVar = (FolderAdapter) target;
                PhfmFolderActivity folderActivity = folderAdapterVar.activity;
                AlertBuilder alertDialog = new AlertBuilder(folderActivity)
                        .setTitle("DELETE");
                alertDialog.params.message = "Selected item/s will be deleted.";
                // CancelClickListener is built with code 14.
                alertDialog.setNegativeButton("Cancel", new CancelClickListener(14));
                alertDialog.setPositiveButton("Confirm", null);
                AlertDialogHolder create=alertDialog.create();
                create.setOnShowListener(new DialogButtonBinder(create, folderActivity, folderAdapterVar));
                create.show();
                return true;
        }
        return false;
    }

    /**
     * Clears the selection: only items still marked selected are reset to -1 and redrawn, so
     * unaffected rows are not rebound.
     */
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        for (int t: ((FolderAdapter)target).positions)
        {
            FileItem fileItem = ((FolderAdapter)target).items.get(t);
            if (fileItem.position != -1)
            {
                fileItem.position = -1;
                ((FolderAdapter)target).notifyItemChanged(t);
            }
        }
        ((FolderAdapter)target).positions.clear();
        // positions.clear() has to come after the loop, which iterates over it. The copy panel is
        // hidden only when the adapter has no pending item, so a pending copy or move keeps its
        // panel.
        boolean config = false;
        if (((FolderAdapter)target).pending == null)
        {
            config = true;
        }
        if (config) {
            ((FolderAdapter)target).activity.hideCopyPanel();
        }
        ((FolderAdapter)target).actionMode = null;
        // The adapter's action mode is dropped first and the floating button's theme is then
        // reapplied for the normal state.
        PhfmFolderActivity folderActivity = ((FolderAdapter)target).activity;
        folderActivity.fabController.applyTheme();
    }

    /**
     * Collects media content URIs for every selected item and asks the system to confirm deleting
     * them. The result returns to the activity under request code 19203.
     */
    public static void delete(PhfmFolderActivity activity, boolean fromSearch) {
        ArrayList<Uri> uriList = new ArrayList();
        if (fromSearch) {
            PhfmFolderActivitySearch search = (PhfmFolderActivitySearch) activity;
            FolderAdapter adapter = search.fileAdapter;
            ArrayList<Integer> positions = adapter.positions;
            ArrayList<FileItem> items = adapter.items;

            for (int adapterPos: positions) {
                File file = items.get(adapterPos).file;
                // The map keys are lowercased absolute paths, so /Storage/A.mp4 is looked up as
                // /storage/a.mp4; a path stored with any other casing is not found.
                String pathKey = file.getAbsolutePath().toLowerCase();
                if (file.isDirectory()) {
                    // A selected folder contributes one URI per media entry listed under its path.
                    // Each entry's text is a file path, and its startMs is passed where the media
                    // id goes.
                    HashMap folderMap = search.folderMedia;
                    if (folderMap != null) {
                        ArrayList<SubtitleCue> folderEntries = (ArrayList)folderMap.get(pathKey);
                        if (folderEntries != null) {

                            for (SubtitleCue thumbInfo: folderEntries) {
                                uriList.add(FutureUtil.getMediaContentUri(new File(thumbInfo.text).getName(), thumbInfo.startMs));
                            }
                        }
                        // When folderMedia exists, a folder skips the id lookup even if none of
                        // its entries was listed; without folderMedia, a folder falls through to
                        // the id map.
                        continue;
                    }
                }
                HashMap idMap = search.mediaIds;
                // A file renamed in the search is no longer under its listed path and has no id.
                Long mediaId = idMap != null ? (Long) idMap.get(pathKey) : null;
                if (mediaId != null) {
                    uriList.add(FutureUtil.getMediaContentUri(file.getName(), mediaId));
                }
            }
        }
        else {
            FolderAdapter adapter = activity.fileAdapter;
            FolderModel folderModel = activity.homeState;
            ArrayList<Integer> positions = adapter.positions;
            ArrayList<FileItem> items = adapter.items;
            for (int i : positions) {
                FileItem fileItem = items.get(i);
                File file = fileItem.file;
                if (file.isDirectory()) {
                    // The caller passes false only when homeState is non-null, so folderModel can
                    // be read here without a check.
                    ArrayList<SubtitleCue> folderThumb = (ArrayList<SubtitleCue>) folderModel.mFileMap.get(file.getAbsolutePath().toLowerCase());
                    if (folderThumb != null) {
                        for (SubtitleCue folder: folderThumb) {
                            uriList.add(FutureUtil.getMediaContentUri(new File(folder.text).getName(), folder.startMs));
                        }
                    }
                }
                else {
                    // Plain files use the media id stored on their FileItem, with no map lookup.
                    uriList.add(FutureUtil.getMediaContentUri(fileItem.file.getName(), fileItem.mediaId));
                }
            }

        }
        // All selected URIs go into one request, so the user confirms them in a single system
        // dialog.
        PendingIntent intent = MediaStore.createDeleteRequest(activity.getContentResolver(), uriList);
        try {
            // No fill-in intent and zero flag values are passed, so the request is sent as the
            // system built it.
            activity.startIntentSenderForResult(intent.getIntentSender(), 19203,
                    null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // If sending fails, only the stack trace is printed; nothing is deleted and the user
            // sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Kind 24: the home screen's bottom tabs. The choice is stored (sp_home_which) and the tab's
     * list is shown; tapping the tab already shown does nothing.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        PhfmFolderActivity activity = (PhfmFolderActivity) target;
        // Any item id other than lxfm_home_media is treated as the folders tab.
        String which = item.getItemId() == R.id.lxfm_home_media ? "All Videos" : "Video Folders";
        // The value com.bumptech.glide.d_2.l returns for the label is what gets compared with the
        // current path.
        String path = com.bumptech.glide.d_2.l(which);
        if (path.equals(activity.getCurrentPath())) {
            return true;
        }
        // The choice is saved before the list opens, so a restart returns to this tab even if
        // opening the folder fails.
        prefs.PrefsUtil.stringPref(activity, "sp_home_which", which);
        CacheFileUtil.openFolder(path, "tab", activity.fileAdapter);
        return true;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ((SubtitleDialog) target).loaded = false;
        if (item.getItemId() == R.id.papp_id_exo_sub_menu_local) {
            // The local choice opens the subtitle dialog with both extra arguments null.
            SubtitleDialog.showDialog((SubtitleDialog) target, null, null);
        }
        else if (item.getItemId() == R.id.papp_id_exo_sub_menu_online) {
            // The online choice builds a search dialog whose widgets are shared through
            // searchCallback, so the listeners created below can reach them.
            SearchCallback searchCallback = new SearchCallback();
            PappExo player = ((SubtitleDialog) target).player;
            View layout = LayoutInflater.from(player).inflate(R.layout.phpl_subtitle_online, null);
            TextView title = (TextView) layout.findViewById(R.id.papp_id_exo_sub_online_title);
            searchCallback.languageContainer = layout.findViewById(R.id.papp_id_exo_sub_online_lang_cont);
            Spinner spinner = (Spinner) layout.findViewById(R.id.papp_id_exo_sub_online_spinner);
            EditText edit = (EditText) layout.findViewById(R.id.papp_id_exo_sub_online_edit);
            searchCallback.nameCheckBox = (CheckBox) layout.findViewById(R.id.papp_id_exo_sub_online_checkbox);
            searchCallback.progressBar = layout.findViewById(R.id.papp_id_exo_sub_online_pb);
            Button cancel = (Button) layout.findViewById(R.id.papp_id_exo_sub_online_cancel);
            searchCallback.confirmButton = (Button) layout.findViewById(R.id.papp_id_exo_sub_online_search);
            EditText imdb = (EditText) layout.findViewById(R.id.papp_id_exo_sub_online_imdb_id);
            searchCallback.imdbCheckBox = (CheckBox) layout.findViewById(R.id.papp_id_exo_sub_online_checkbox_imdb);

            // The current media item is taken from the player chain, and the cast fails if it
            // holds anything other than a MediaItem.
            final MediaItem mediaItem = (MediaItem) player.player.I0().p.w;
            String text = mediaItem.file.getName();
            // The title is HTML with the movie's file name in bold, passed to wrapText with flag
            // 0.
            title.setText(prefs.PrefsUtil.wrapText("Get subtitle for the movie <b>" + text + "</b> from <i>opensubtitles.com</i>", 0));

            // Each checkbox toggles its own text field, and the editor action in either field
            // starts a search through the shared callback.
            searchCallback.imdbCheckBox.setOnCheckedChangeListener(new ToggleListener(imdb, player));
            imdb.setOnEditorActionListener(new SearchActionListener(imdb, player, searchCallback));
            searchCallback.nameCheckBox.setOnCheckedChangeListener(new ToggleListener(edit, player));
            edit.setOnEditorActionListener(new SearchActionListener(edit, player, searchCallback));

            ArrayList<String> langs = new ArrayList<>();
            // The saved sp_lang code selects the spinner's starting entry; index 0 (English) is
            // used when nothing matches or nothing is saved.
            String langCode = prefs.PrefsUtil.stringPref(player, "sp_lang", null);
            int i = 0;
            int selected = 0;
            JSONArray arr = null;
            try {
                arr = new JSONArray(
                        "[{\"language_code\":\"en\",\"language_name\":\"English\"},"
                                + "{\"language_code\":\"af\",\"language_name\":\"Afrikaans\"},"
                                + "{\"language_code\":\"sq\",\"language_name\":\"Albanian\"},"
                                + "{\"language_code\":\"ar\",\"language_name\":\"Arabic\"},"
                                + "{\"language_code\":\"an\",\"language_name\":\"Aragonese\"},"
                                + "{\"language_code\":\"hy\",\"language_name\":\"Armenian\"},"
                                + "{\"language_code\":\"at\",\"language_name\":\"Asturian\"},"
                                + "{\"language_code\":\"eu\",\"language_name\":\"Basque\"},"
                                + "{\"language_code\":\"be\",\"language_name\":\"Belarusian\"},"
                                + "{\"language_code\":\"bn\",\"language_name\":\"Bengali\"},"
                                + "{\"language_code\":\"bs\",\"language_name\":\"Bosnian\"},"
                                + "{\"language_code\":\"br\",\"language_name\":\"Breton\"},"
                                + "{\"language_code\":\"bg\",\"language_name\":\"Bulgarian\"},"
                                + "{\"language_code\":\"my\",\"language_name\":\"Burmese\"},"
                                + "{\"language_code\":\"ca\",\"language_name\":\"Catalan\"},"
                                + "{\"language_code\":\"zh-CN\",\"language_name\":\"Chinese (simplified)\"},"
                                + "{\"language_code\":\"zh-TW\",\"language_name\":\"Chinese (traditional)\"},"
                                + "{\"language_code\":\"ze\",\"language_name\":\"Chinese bilingual\"},"
                                + "{\"language_code\":\"hr\",\"language_name\":\"Croatian\"},"
                                + "{\"language_code\":\"cs\",\"language_name\":\"Czech\"},"
                                + "{\"language_code\":\"da\",\"language_name\":\"Danish\"},"
                                + "{\"language_code\":\"nl\",\"language_name\":\"Dutch\"},"
                                + "{\"language_code\":\"eo\",\"language_name\":\"Esperanto\"},"
                                + "{\"language_code\":\"et\",\"language_name\":\"Estonian\"},"
                                + "{\"language_code\":\"fi\",\"language_name\":\"Finnish\"},"
                                + "{\"language_code\":\"fr\",\"language_name\":\"French\"},"
                                + "{\"language_code\":\"gl\",\"language_name\":\"Galician\"},"
                                + "{\"language_code\":\"ka\",\"language_name\":\"Georgian\"},"
                                + "{\"language_code\":\"de\",\"language_name\":\"German\"},"
                                + "{\"language_code\":\"el\",\"language_name\":\"Greek\"},"
                                + "{\"language_code\":\"he\",\"language_name\":\"Hebrew\"},"
                                + "{\"language_code\":\"hi\",\"language_name\":\"Hindi\"},"
                                + "{\"language_code\":\"hu\",\"language_name\":\"Hungarian\"},"
                                + "{\"language_code\":\"is\",\"language_name\":\"Icelandic\"},"
                                + "{\"language_code\":\"id\",\"language_name\":\"Indonesian\"},"
                                + "{\"language_code\":\"it\",\"language_name\":\"Italian\"},"
                                + "{\"language_code\":\"ja\",\"language_name\":\"Japanese\"},"
                                + "{\"language_code\":\"kk\",\"language_name\":\"Kazakh\"},"
                                + "{\"language_code\":\"km\",\"language_name\":\"Khmer\"},"
                                + "{\"language_code\":\"ko\",\"language_name\":\"Korean\"},"
                                + "{\"language_code\":\"lv\",\"language_name\":\"Latvian\"},"
                                + "{\"language_code\":\"lt\",\"language_name\":\"Lithuanian\"},"
                                + "{\"language_code\":\"lb\",\"language_name\":\"Luxembourgish\"},"
                                + "{\"language_code\":\"mk\",\"language_name\":\"Macedonian\"},"
                                + "{\"language_code\":\"ms\",\"language_name\":\"Malay\"},"
                                + "{\"language_code\":\"ml\",\"language_name\":\"Malayalam\"},"
                                + "{\"language_code\":\"ma\",\"language_name\":\"Manipuri\"},"
                                + "{\"language_code\":\"mn\",\"language_name\":\"Mongolian\"},"
                                + "{\"language_code\":\"me\",\"language_name\":\"Montenegrin\"},"
                                + "{\"language_code\":\"no\",\"language_name\":\"Norwegian\"},"
                                + "{\"language_code\":\"oc\",\"language_name\":\"Occitan\"},"
                                + "{\"language_code\":\"fa\",\"language_name\":\"Persian\"},"
                                + "{\"language_code\":\"pl\",\"language_name\":\"Polish\"},"
                                + "{\"language_code\":\"pt-PT\",\"language_name\":\"Portuguese\"},"
                                + "{\"language_code\":\"pt-BR\",\"language_name\":\"Portuguese (Brazilian)\"},"
                                + "{\"language_code\":\"pm\",\"language_name\":\"Portuguese (MZ)\"},"
                                + "{\"language_code\":\"ro\",\"language_name\":\"Romanian\"},"
                                + "{\"language_code\":\"ru\",\"language_name\":\"Russian\"},"
                                + "{\"language_code\":\"sr\",\"language_name\":\"Serbian\"},"
                                + "{\"language_code\":\"si\",\"language_name\":\"Sinhalese\"},"
                                + "{\"language_code\":\"sk\",\"language_name\":\"Slovak\"},"
                                + "{\"language_code\":\"sl\",\"language_name\":\"Slovenian\"},"
                                + "{\"language_code\":\"es\",\"language_name\":\"Spanish\"},"
                                + "{\"language_code\":\"sw\",\"language_name\":\"Swahili\"},"
                                + "{\"language_code\":\"sv\",\"language_name\":\"Swedish\"},"
                                + "{\"language_code\":\"sy\",\"language_name\":\"Syriac\"},"
                                + "{\"language_code\":\"tl\",\"language_name\":\"Tagalog\"},"
                                + "{\"language_code\":\"ta\",\"language_name\":\"Tamil\"},"
                                + "{\"language_code\":\"te\",\"language_name\":\"Telugu\"},"
                                + "{\"language_code\":\"th\",\"language_name\":\"Thai\"},"
                                + "{\"language_code\":\"tr\",\"language_name\":\"Turkish\"},"
                                + "{\"language_code\":\"uk\",\"language_name\":\"Ukrainian\"},"
                                + "{\"language_code\":\"ur\",\"language_name\":\"Urdu\"},"
                                + "{\"language_code\":\"uz\",\"language_name\":\"Uzbek\"},"
                                + "{\"language_code\":\"vi\",\"language_name\":\"Vietnamese\"},"
                                + "{\"language_code\":\"blank\",\"language_name\":\" \"}]");
                int len = arr.length();
                // Setting langCode to null after a match keeps the first match; for example, a
                // saved "de" selects German at index 28.
                for (; i < len; i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    langs.add(obj.getString("language_name"));
                    if (langCode != null
                            && langCode.equals(obj.getString("language_code"))) {
                        selected = i;
                        langCode = null;
                    }
                }
            } catch (JSONException e) {
                // On a parse error the list keeps the entries read so far; if the array itself
                // failed to parse, arr stays null and is passed to the listener as null.
                e.printStackTrace();
            }
            // The listener is given the parsed array so it can map a selected index back to its
            // language entry.
            spinner.setOnItemSelectedListener(new LanguageSelectListener(arr, searchCallback));
            // The same system layout is used for the closed spinner and its dropdown rows.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(player,
                    android.R.layout.simple_spinner_dropdown_item, langs);
            adapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setSelection(selected);
            AlertBuilder builder = new AlertBuilder(player).setView(layout);
            // The dialog is not cancelable, so it closes through the listeners attached to its own
            // buttons.
            builder.params.cancelable = false;
            builder.setPositiveButton(null, null);
            final AlertDialogHolder dialog = builder.create();
            // Both buttons get listeners only after the dialog exists, because each listener needs
            // the dialog to dismiss it.
            cancel.setOnClickListener(new DismissClickListener(searchCallback, ((SubtitleDialog) target), dialog, player));
            searchCallback.confirmButton.setOnClickListener(
                    new SearchClickListener(searchCallback,edit,text,imdb,((SubtitleDialog)target),dialog, mediaItem,player));
            dialog.show();
        }
        // The result is false for every item, so the click is always reported as unhandled.
        return false;
    }

    /**
     * The insets are added to the stored padding and written back, so every call adds them again.
     * In left-to-right layout, start 16 with a left inset of 24 becomes 40, and in right-to-left
     * the right inset goes to start.
     */
    @Override
    public final WindowInsets applyInsetPadding(View view, WindowInsets windowInsetsCompat,
                                          Dimensions viewPaddingState) {
        viewPaddingState.bottom += windowInsetsCompat.getBottomInset();
        WeakHashMap weakHashMap = ViewRegistry.viewMap;
        int viewLayoutDirection = ViewLayoutCompat.getLayoutDirection(view);
        boolean isRtl = true;
        // A layout direction of 1 is the platform's right-to-left value; every other value is
        // handled as left-to-right.
        if (viewLayoutDirection != 1) {
            isRtl = false;
        }
        int leftSystemWindowInset = windowInsetsCompat.getLeftInset();
        int rightSystemWindowInset = windowInsetsCompat.getRightInset();
        int l = viewPaddingState.start + (isRtl ? rightSystemWindowInset : leftSystemWindowInset);
        int n = viewPaddingState.end + ((!isRtl) ? rightSystemWindowInset : leftSystemWindowInset);
        viewPaddingState.start = l;
        viewPaddingState.end = n;
        ViewLayoutCompat.setPaddingRelative(view, l, viewPaddingState.top, n, viewPaddingState.bottom);
        // The insets are returned unchanged, so child views still receive them.
        return windowInsetsCompat;
    }

    @Override
    public final Class getStreamType() {
        // Kind 0 reads from a ByteBuffer; every other kind reads from an InputStream.
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    /**
     * A negative count skips nothing. Otherwise it loops until count bytes are skipped or the
     * stream ends, and it can return less than count at the end of the stream.
     */
    @Override
    public final long skipBytes(long count) throws IOException {
        if (count < 0) {
            return 0;
        }
        long totalBytesSkipped = 0;
        while (totalBytesSkipped < count) {
            long currentSkipped = ((InputStream) target).skip(count - totalBytesSkipped);
            if (currentSkipped <= 0) {
                // skip made no progress: consume a single byte or stop at the end of the stream
                if (((InputStream) target).read() != -1) {
                    // For example, with count 10, a skip of 4 and then a skip of 0 followed by a
                    // successful read gives 5 so far, and the loop goes on.
                    currentSkipped = 1;
                } else {
                    break;
                }
            }
            totalBytesSkipped += currentSkipped;
        }
        return totalBytesSkipped;
    }

    /**
     * Despite the type, this reads a single byte, returned as 0 to 255; the end of the stream
     * throws EndOfDataException instead of returning -1.
     */
    @Override
    public final short readShort() throws IOException {
        int result = ((InputStream) target).read();
        if (result == -1) {
            throw new EndOfDataException();
        } else {
            return (short) result;
        }
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        // Java evaluates left to right, so the first byte is the high one: 0x01 then 0x02 gives
        // 258.
        return readShort() << 8 | readShort();
    }

    /**
     * Reads until length bytes are in or the stream ends, and a partial read returns the shorter
     * count. Only a stream that ends before yielding any byte throws, and a length of 0 returns 0
     * without reading.
     */
    @Override
    public final int readFully(int length, byte[] bytes) throws IOException {
        int result = 0;
        int bytesRead = 0;
        while (bytesRead < length) {
            result = ((InputStream) this.target).read(bytes, bytesRead, length - bytesRead);
            if (result == -1) {
                break;
            }
            bytesRead += result;
        }
        if (bytesRead == 0 && result == -1) {
            throw new EndOfDataException();
        }
        return bytesRead;
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) this.target, prefix, fd, writer, args);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) this.target, requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) this.target, configuration);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) this.target, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) this.target, outState);
    }

    @Override
    public final void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) this.target);
    }

    @Override
    public final void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) this.target);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returns the activity's own touch result, so the caller sees whether the activity handled
        // the event.
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) this.target, motionEvent);
    }

    @Override
    public final void setProgress(int i) {
        ((StateController) this.target).onProgress(i);
    }

    @Override
    public final WindowInsets onInsetsApplied(View view, WindowInsets windowInsetsCompat) {
        int i = this.kind;
        // Kind 12 updates the app bar; any other kind writes the insets into a PaddingState.
        if (i == 12) {
            app.widget.InsetsAppBarLayout appBarLayout = (app.widget.InsetsAppBarLayout) this.target;
            appBarLayout.getClass();
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            // Insets are kept only when the bar fits system windows; otherwise the stored value
            // becomes null.
            WindowInsets windowInsetsCompat2 = ViewStateCompat.getFitsSystemWindows(appBarLayout) ? windowInsetsCompat : null;
            // Redrawing and layout run only when the insets changed, which avoids repeated layout
            // passes for identical insets.
            if (!ObjectUtils.equals(appBarLayout.lastInsets,  windowInsetsCompat2)) {
                appBarLayout.lastInsets = windowInsetsCompat2;
                // Drawing stays enabled only when there is a status-bar foreground and a positive
                // top inset, so the bar draws only when there is something to paint.
                appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
                appBarLayout.requestLayout();
            }
        } else {
            ((PaddingState) this.target).bottomInset = windowInsetsCompat.getBottomInset();
            ((PaddingState) this.target).leftInset = windowInsetsCompat.getLeftInset();
            ((PaddingState) this.target).rightInset = windowInsetsCompat.getRightInset();
            ((PaddingState) this.target).applyInsets();
        }
        // The insets are returned unconsumed in both branches.
        return windowInsetsCompat;
    }

    /**
     * Accepts only "data:image…;base64,payload": the header before the first comma must start with
     * data:image and end with ;base64, for example data:image/png;base64. Everything after that
     * comma is decoded.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        String metadata = dataUrl.substring(0, commaIndex);
        if (!metadata.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        String base64Data = dataUrl.substring(commaIndex + 1);
        // android.util.Base64 throws IllegalArgumentException for malformed input, so callers get
        // the same exception type as for a bad header.
        byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);
        return new ByteArrayInputStream(imageBytes);
    }

    @Override
    public final Object wrapBuffer(byte[] data) {
        // ByteBuffer.wrap shares the array instead of copying it, so later changes to data show
        // through the buffer.
        return ByteBuffer.wrap(data);
    }

    /**
     * Builds a new DocumentWriter for each call from the encoders and null-handling option in the
     * WriterOptions target, so no writer state carries over between documents.
     */
    public final void writeDocument(Document document, BufferedWriter writer) throws IOException {
        WriterOptions options = (WriterOptions) this.target;
        DocumentWriter wr = new DocumentWriter(writer, options.objectEncoders, options.valueEncoders, options.fallbackEncoder, options.ignoreNullValues);
        wr.write(document);
        // The DocumentWriter is closed before its underlying writer is flushed, so any output the
        // close produces is included in the flush.
        wr.close();
        wr.writer.flush();
    }
}
