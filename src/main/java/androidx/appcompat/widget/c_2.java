package androidx.appcompat.widget;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A click listener whose action is picked by o; p and q are the objects it acts on. The kinds
 * the app uses (dialog buttons and rows) are the app's and are added with their areas.
 */
public final class c_2 implements View.OnClickListener {
    public final Object p;
    public final Object q;
    public final int o;

    public c_2(Object first, Object second, int kind) {
        this.p = first;
        this.q = second;
        this.o = kind;
    }

    /**
     * Downloads an online subtitle: a small dialog shows the progress and, on failure, the
     * error with a retry button; DownloadTask applies the file when it arrives.
     */
    public static void startDownload(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo exo, app.player.SubtitleFile file) {
        // The null parent is deliberate: the layout is placed in the dialog by setView, not inside
        // an existing view tree.
        android.view.View layout = android.view.LayoutInflater.from(exo)
                .inflate(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.layout.phpl_subtitle_download, null);
        android.widget.TextView status = layout.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.papp_id_exo_sub_dl_status);
        android.widget.ProgressBar progress = layout.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.papp_id_exo_sub_dl_pb);
        android.widget.Button retry = layout.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.papp_id_exo_sub_dl_retry);
        AlertDialog host = new app.click.AlertDialogHolder(exo);
        host.setView(layout);
        host.setTitle(file.name);
        // Closing the dialog cancels a download still running (DownloadTask stops at fileId -1).
        host.setOnCancelListener(d -> file.fileId = -1L);
        retry.setOnClickListener(new app.player.DownloadClickListener(status, progress, exo, host, retry, file));
        // The dialog is shown before the first attempt, so its progress and status are visible
        // from the start.
        host.show();
        // The first attempt goes through the Retry button's own listener, so the first try and
        // later tries take one path.
        retry.performClick();
    }

    /**
     * Runs a FileTransferTask on the browser's rows: a copy or move into target (move when the
     * status says "Moving..."), or a delete when target is null. The clash rule is the copy_move
     * setting (0 replace, 1 keep both, 2 skip; keep both while unset).
     */
    public static void startTransfer(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity activity,
            app.filebrowser.FolderAdapter adapter, java.util.ArrayList items, java.io.File target, String status) {
        // With nothing marked, no dialog opens and no task runs.
        if (items.isEmpty()) {
            return;
        }
        w_2 progress = new w_2(activity, status);
        com.google.android.gms.internal.ads.gw0 state = new com.google.android.gms.internal.ads.gw0();
        app.filebrowser.FileTransferTask task = new app.filebrowser.FileTransferTask(adapter, progress, state);
        task.items = items;
        if (target == null) {
            task.deleteMode = true;
        } else {
            task.targetDir = target;
            // Only the exact text "Moving..." means move. Any other status copies.
            task.moveMode = "Moving...".equals(status);
            task.copyMode = !task.moveMode;
            int mode = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity.copyMoveMode;
            // An unset setting (-1) or any value outside 0 to 2 falls back to 1, keep both.
            task.operation = mode >= 0 && mode <= 2 ? mode : 1;
        }
        app.click.AlertDialogHolder dialog = (app.click.AlertDialogHolder) progress.f;
        // The Cancel button is bound when the dialog shows, once its buttons exist.
        dialog.setOnShowListener(new app.filebrowser.CancelButtonBinder(progress, state));
        dialog.show();
        // The task runs on the shared task executor, away from the UI thread.
        app.media.task.CacheFileUtil.getTaskExecutor().execute(task);
    }

    @Override
    public final void onClick(View view) {
        switch (o) {
            case 2: {
                // The player's first-run panel: "got it" hides it for good and starts playback.
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo exo =
                        (ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo) p;
                ((View) q).setVisibility(View.GONE);
                // Storing "1" keeps the panel hidden on later starts.
                app.dialogs.Dialogs.savePreference(exo, "sp_how_to", "1");
                // The hold is cleared before resumeIfNeeded, so that call may start playback.
                exo.holdPlayback = false;
                exo.resumeIfNeeded();
                break;
            }
            case 3: {
                // The playback-error choice: convert (1), next (2) or open with (3), kept in
                // sp_pb_err; with "remember" (sp_pb_err_remember) it applies without asking.
                app.player.SettingsDialogListener l = (app.player.SettingsDialogListener) p;
                // The first ticked box wins, in this order. With none ticked the choice is -1.
                int choice = l.conScale.isChecked() ? 1 : l.conBackToBack.isChecked() ? 2 : l.conVolume.isChecked() ? 3 : -1;
                if (choice == -1) {
                    app.dialogs.Dialogs.showMessage(l.context, "Message", "Select one of the options");
                    break;
                }
                app.dialogs.Dialogs.getIntPref(l.context, "sp_pb_err", choice);
                app.dialogs.Dialogs.getIntPref(l.context, "sp_pb_err_remember", l.conBrightness.isChecked() ? 1 : -19278);
                ((android.content.DialogInterface) q).dismiss();
                // Opened from the settings screen, only the shown value changes. Opened from the
                // player, the choice is acted on at once.
                if (l.settings != null) {
                    l.settings.playbackErrValue.setText(choice == 1 ? ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.string.papp_pb_err_convert
                            : choice == 2 ? ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.string.papp_pb_err_next
                            : ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.string.papp_pb_err_open);
                } else if (l.papPlayer != null) {
                    app.media.FutureUtil.handleMenuAction(l.papPlayer, choice, l.papPlayer.mimeType, 4);
                }
                break;
            }
            case 5: {
                // The subtitle dialog's "system picker": any file, copied into the subtitle
                // folder when it comes back (request 242); playback waits meanwhile.
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo exo =
                        (ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo) p;
                android.content.Intent pick = new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT)
                        .addCategory(android.content.Intent.CATEGORY_OPENABLE)
                        .setType("*/*");
                // The hold is set before the picker opens, so playback does not resume while the
                // picker covers the player.
                exo.holdPlayback = true;
                ((android.app.Dialog) q).dismiss();
                try {
                    exo.startActivityForResult(pick, 242);
                } catch (android.content.ActivityNotFoundException e) {
                    // With no picker available, the hold is lifted again so playback can go on.
                    exo.holdPlayback = false;
                    app.dialogs.Dialogs.showMessage(exo, "Message", "No file picker found");
                }
                break;
            }
            case 6: {
                // Deleting the subtitle file picked in the list, once confirmed. One applied to
                // the video now playing is taken off it too.
                app.player.DialogShowListener l = (app.player.DialogShowListener) p;
                app.player.SubtitleFolderAdapter adapter = (app.player.SubtitleFolderAdapter) l.dialog;
                app.player.SubtitleDialog dialog = l.controller;
                int index = adapter.selectedIndex;
                ((android.content.DialogInterface) q).dismiss();
                // A selection that is cleared (-1) or out of date does nothing.
                if (index < 0 || index >= adapter.items.size()) break;
                app.player.SubtitleFile file = adapter.items.get(index);
                java.io.File target = new java.io.File(file.path);
                androidx.media3.common.MediaItem current = dialog.player.player.getCurrentMediaItem();
                // Only the first subtitle configuration is compared, and it is matched by absolute
                // path.
                if (current != null && current.localConfiguration != null && !current.localConfiguration.subtitleConfigurations.isEmpty()
                        && target.getAbsolutePath().equals(current.localConfiguration.subtitleConfigurations.get(0).uri.getPath())) {
                    app.player.MediaItem item = (app.player.MediaItem) current.localConfiguration.tag;
                    // The video's remembered subtitle is set to REMOVE, so it no longer points at
                    // the file being deleted.
                    app.common.PlayerUtils.putString(dialog.player, app.common.PlayerUtils.fileKey(item.file, item.byteLength), app.common.PlayerUtils.REMOVE, "sp_subtitle_modifier");
                    app.player.SubtitleDialog.applySubtitle(dialog.player, null);
                    app.player2.ArtworkCache.setRippleBackground(dialog.player.subtitleButton, false);
                }
                // A failed delete counts only while the file still exists. A file already gone is
                // dropped from the list.
                if (!target.delete() && target.exists()) {
                    app.dialogs.Dialogs.showMessage(dialog.player, "Message", "The subtitle could not be deleted");
                    break;
                }
                adapter.items.remove(index);
                // The selection is cleared because the index now belongs to another row.
                adapter.selectedIndex = -1;
                adapter.d();
                break;
            }
            case 7: {
                // The subtitle dialog's "Confirm": a local file is applied to the video (and
                // remembered for it); an online result is downloaded first; nothing picked takes
                // the subtitle off.
                app.player.DialogShowListener l = (app.player.DialogShowListener) p;
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo exo =
                        (ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo) l.target;
                app.player.SubtitleDialog dialog = l.controller;
                app.player.SubtitleFolderAdapter adapter = dialog.adapter;
                // With no adapter the index is -1, and the check below stops before adapter is
                // read.
                int index = adapter == null ? -1 : adapter.selectedIndex;
                app.player.MediaItem item = (app.player.MediaItem) exo.player.I0().p.w;
                String key = app.common.PlayerUtils.fileKey(item.file, item.byteLength);
                if (index < 0 || index >= adapter.items.size()) {
                    // extra is set for the online-results list. There an empty pick is asked for
                    // again instead of taking the subtitle off.
                    if (l.extra != null) {
                        app.dialogs.Dialogs.showMessage(exo, "Message", "Select a subtitle to download");
                        break;
                    }
                    app.common.PlayerUtils.putString(exo, key, app.common.PlayerUtils.REMOVE, "sp_subtitle_modifier");
                    app.player.SubtitleDialog.applySubtitle(exo, null);
                    app.player2.ArtworkCache.setRippleBackground(exo.subtitleButton, false);
                    ((android.content.DialogInterface) q).dismiss();
                    break;
                }
                app.player.SubtitleFile file = adapter.items.get(index);
                ((android.content.DialogInterface) q).dismiss();
                if (l.extra != null) {
                    startDownload(exo, file);
                    break;
                }
                // The path is stored under the video's key, so the same video gets this subtitle
                // next time.
                app.common.PlayerUtils.putString(exo, key, file.path, "sp_subtitle_modifier");
                app.player.SubtitleDialog.applySubtitle(exo, file);
                app.player2.ArtworkCache.setRippleBackground(exo.subtitleButton, true);
                break;
            }
            case 8: {
                // A row of the subtitle list: a subtitle (or online result) row toggles its box,
                // which selects it; a folder row opens the folder.
                app.player.SubtitleViewHolder holder = (app.player.SubtitleViewHolder) p;
                app.player.SubtitleFolderAdapter adapter = (app.player.SubtitleFolderAdapter) q;
                // The position is -1 (NO_POSITION) while the list is being relaid out, and such
                // clicks are ignored.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= adapter.items.size()) break;
                app.player.SubtitleFile file = adapter.items.get(position);
                if (file.isSubtitle) {
                    holder.checkBox.toggle();
                } else {
                    app.player.SubtitleDialog dialog = adapter.dialog;
                    dialog.titleView.setText(file.path);
                    app.player.SubtitleDialog.loadSubtitles(file.path,
                            app.player.SubtitleDialog.getSelectedFileName(dialog.player, file.path), null, dialog, false);
                }
                break;
            }
            case 10: {
                // The paste clash question: the ticked rule runs the paste; "remember" stores it
                // as the copy_move setting and stops asking (copy_move_ask 0).
                app.filebrowser.DialogShowListener2 ask = (app.filebrowser.DialogShowListener2) p;
                int rule = -1;
                // Of the first three boxes, the last one ticked wins.
                for (int i = 0; i < 3; i++) {
                    if (ask.checkBoxes[i].isChecked()) {
                        rule = i;
                    }
                }
                // With no rule ticked, the dialog stays open and nothing is pasted.
                if (rule == -1) {
                    break;
                }
                // Box 3 is "remember". The static fields and the stored preferences are both
                // updated, so this session and later launches agree.
                if (ask.checkBoxes[3].isChecked()) {
                    ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity.copyMoveMode = rule;
                    ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity.copyMoveAsk = 0;
                    prefs.PrefsUtil.intPref(ask.activity, "copy_move", rule);
                    prefs.PrefsUtil.intPref(ask.activity, "copy_move_ask", 0);
                }
                ((android.content.DialogInterface) q).dismiss();
                app.media.NotificationHelper.pasteWith(ask.folder, ask.adapter, ask.operation, rule, ask.uri);
                break;
            }
            case 11: {
                // The browser's delete confirmation: the marked rows go in a FileTransferTask in
                // delete mode, with a progress dialog whose Cancel stops it.
                app.filebrowser.DialogButtonBinder binder = (app.filebrowser.DialogButtonBinder) p;
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity activity =
                        (ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity) binder.data;
                app.filebrowser.FolderAdapter adapter = (app.filebrowser.FolderAdapter) binder.owner;
                ((android.content.DialogInterface) q).dismiss();
                // The null target puts startTransfer into delete mode.
                startTransfer(activity, adapter, app.media.FutureUtil.collectSelectedItems(adapter, null, -1), null, "Deleting...");
                break;
            }
            case 12: {
                // A breadcrumb: opens the folder its tag holds; a volume's parent opens the
                // storage root instead, as back does.
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity activity =
                        (ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity) p;
                String path = (String) ((View) q).getTag();
                // A tag equal to any excluded folder is replaced by the storage root.
                for (String excluded : ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity.excludedDirs) {
                    if (excluded != null && excluded.equals(path)) {
                        path = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity.storageRootPath;
                    }
                }
                String current = activity.getCurrentPath();
                // A crumb with no tag, or one for the folder already shown, does nothing.
                if (path != null && !path.equals(current)) {
                    app.media.task.CacheFileUtil.openFolder(path, current, activity.fileAdapter);
                }
                break;
            }
            case 14: {
                // The folder picker's Confirm: the highlighted folder (or the one shown) becomes
                // the edit save folder, or receives the marked rows ("copy" / "move").
                app.filebrowser.DialogButtonBinder binder = (app.filebrowser.DialogButtonBinder) p;
                app.filebrowser.FolderDialogs dialogs = (app.filebrowser.FolderDialogs) binder.owner;
                String folder = dialogs.getCurrentPath();
                // A highlighted row takes priority over the folder being shown.
                if (dialogs.adapter != null && dialogs.adapter.selectedIndex != -1) {
                    folder = ((java.io.File) dialogs.adapter.items.get(dialogs.adapter.selectedIndex)).getAbsolutePath();
                }
                // The storage root itself cannot be the target, and neither can a missing folder.
                if (folder == null || folder.equals(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity.storageRootPath)) {
                    ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity.alertUnsupported(dialogs.context);
                    break;
                }
                String mode = (String) binder.data;
                // A null mode means the save-folder picker, so no files are transferred.
                if (mode == null) {
                    prefs.PrefsUtil.stringPref(dialogs.context, "edit_save_path", folder);
                    // The settings screen's row shows the folder chosen.
                    if (dialogs.context instanceof ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySettings)
                        ((ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySettings) dialogs.context).editSaveValue.setText(folder);
                    ((android.content.DialogInterface) q).dismiss();
                    break;
                }
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity activity =
                        (ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity) dialogs.context;
                android.net.Uri treeUri = null;
                // A folder without direct write access needs a tree URI from the user. Without one
                // the dialog stays open.
                if (!storage.MathUtils.hasWriteAccess(folder)) {
                    treeUri = storage.MathUtils.requestTreeUri(activity, folder, false, false);
                    if (treeUri == null) {
                        break;
                    }
                }
                ((android.content.DialogInterface) q).dismiss();
                app.filebrowser.FolderAdapter adapter = activity.fileAdapter;
                java.util.ArrayList items = app.media.FutureUtil.collectSelectedItems(adapter, null, -1);
                // Any mode other than "move" copies.
                startTransfer(activity, adapter, items, new java.io.File(folder), "move".equals(mode) ? "Moving..." : "Copying...");
                break;
            }
            default:
                // Only the kinds above are handled. Any other kind means the listener was built
                // wrongly.
                throw new IllegalStateException("Unknown click kind " + o);
        }
    }
}
