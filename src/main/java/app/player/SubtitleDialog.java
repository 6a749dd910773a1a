/*
 * Builds and drives the subtitle chooser. `showDialog` inflates the layout and stores the progress
 * bar, title view and list in the `SubtitleDialog` instance. It then either shows a given online
 * list or starts `loadSubtitles`, which shows the progress bar and runs a `SubtitleLoadTask` on a
 * background executor. `updateList` hides the progress bar and creates or refills the adapter. The
 * title text doubles as the current directory, and "Storage" marks the top level that
 * `openParentDirectory` climbs to. `applySubtitle` rebuilds the player's item list with or without
 * a subtitle, and `refreshButton` drops a subtitle whose file is gone.
 */
package app.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.common.PlayerUtils;
import app.media.task.CacheFileUtil;
import app.player2.ArtworkCache;
import app.media.FutureUtil;
import app.media.NotificationHelper;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * Dialog for choosing a subtitle file.
 */
public final class SubtitleDialog {


    /**
     * Set at construction; every static helper reaches the activity and its player through this
     * field.
     */
    public final PappExo player;
    /**
     * `adapter` is replaced whenever `updateList` resets, and otherwise refilled in place.
     */
    public SubtitleFolderAdapter adapter;
    /**
     * Stays null until `showDialog` assigns it after the alert is shown; `updateList` does nothing
     * while it is null.
     */
    public RecyclerView recyclerView;

    /**
     * Its text is the directory being browsed, or the video file name in online mode.
     */
    public TextView titleView;

    public ProgressBar progressBar;

    /** Whether the subtitle list has been loaded. */
    public boolean loaded;

    /** Whether the subtitle adapter has been set. */
    public boolean adapterSet;

    /** Whether the local/online popup menu is open; its dismiss listener clears it. */
    public boolean menuShown;

    public SubtitleDialog(PappExo player) {
        this.player = player;
    }

    /**
     * `progressBar` must already be set by `showDialog`. The load task gets both the name to
     * select and the name of the folder just left.
     */
    public static void loadSubtitles(String currentPath, String selectedFileName, String initialFileName, SubtitleDialog dialog, boolean isInitialLoading) {
        dialog.progressBar.setVisibility(View.VISIBLE);

        CacheFileUtil.getExecutor().execute(new SubtitleLoadTask(currentPath, initialFileName, selectedFileName, dialog, isInitialLoading));
    }

    public static boolean openParentDirectory(PappExo player, SubtitleDialog dialog) {
        // The directory being browsed is read back from the title text.
        var currentPath = dialog.titleView.getText().toString();

        // "Storage" is the top level, so there is nothing to go up to and false is returned.
        if (currentPath.equals("Storage")) {
            return false;
        }

        var selectedFileName = new File(currentPath).getName();

        // `getParent()` is null for a single-segment path such as "Movies", which also ends the
        // climb with false.
        var prePath = new File(dialog.titleView.getText().toString()).getParent();
        if (prePath == null) {
            return false;
        }

        // Going up from a storage root leads to the "Storage" list, not to the file-system parent.
        // For example, a title equal to a root's absolute path (case ignored) sets `prePath` to
        // "Storage".
        var roots = FutureUtil.scanStorageRoots(player);
        for (var root : roots) {
            if (currentPath.equalsIgnoreCase(root.getAbsolutePath())) {
                prePath = "Storage";
                break;
            }
        }

        // A parent of "/" is also shown as the "Storage" list.
        if (prePath.equals("/")) {
            prePath = "Storage";
        }

        dialog.titleView.setText(prePath);

        // The folder just left is passed as the initial file name; the selection is the current
        // subtitle's name, if that file lives in `prePath`.
        loadSubtitles(prePath, getSelectedFileName(player, prePath), selectedFileName, dialog, false);

        return true;
    }


    /**
     * Show the subtitle dialog with a specified file path.
     *
     * @param dialog The subtitle dialog.
     * @param videoPath The given file path.
     * @param online The online subtitle list, or null to browse local files.
     */
    public static void showDialog(SubtitleDialog dialog, String videoPath, ArrayList online) {
        // Stays null except when browsing a local video's folder, where the video's own name is
        // preselected.
        String selectedFileName = null;
        var player = dialog.player;
        var view = LayoutInflater.from(player).inflate(R.layout.phpl_subtitle_dia, null);
        dialog.progressBar = view.findViewById(R.id.papp_id_exo_sub_pb);
        dialog.titleView = view.findViewById(R.id.papp_id_exo_sub_title);
        ImageButton modeButton = view.findViewById(R.id.papp_id_exo_sub_icon);
        ImageButton backButton = view.findViewById(R.id.papp_id_exo_sub_back);
        ImageButton deleteButton = view.findViewById(R.id.papp_id_exo_sub_delete);
		Button pickSubtitleFile = view.findViewById(R.id.system_file_picker);
        String videoParent;
        // There are three modes: the online list, the video's own folder, or the saved subtitle
        // directory when no path is given.
        if (online != null) {
            modeButton.setImageResource(R.drawable.papp_ic_online);
            // In online mode the title shows the video file name. Back is gone, while delete is
            // invisible so it still takes up its layout space.
            var item = (MediaItem) player.player.I0().p.w;
            var file = item.file;
            dialog.titleView.setText(file.getName());
            backButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.INVISIBLE);
            selectedFileName = null;
            videoParent = null;
        } else if (videoPath != null) {
            var file = new File(videoPath);
            videoParent = file.getParent();
            selectedFileName = file.getName();
            dialog.titleView.setText(videoParent);
        } else {
            videoParent = PappExo.getSubtitleDir();
            dialog.titleView.setText(videoParent);
            selectedFileName = null;
        }

        // button showing current layout type
        modeButton.setOnClickListener(new SubtitleItemClickListener(dialog, player, 0));

        // button to open parent directory
        backButton.setOnClickListener(new SubtitleItemClickListener(dialog, player, 1));

        // "Confirm" gets no listener here; the show listener set below receives the alert and the
        // online list.
        Dialog alert = new AlertDialog.Builder(player)
                .setOnKeyListener(new DialogKeyListener(online, dialog, player))
                .setOnDismissListener(new DialogDismissListener(dialog, player, 1, 0))

                .setView(view)
                .setPositiveButton("Confirm", null)
                .setNegativeButton("Cancel", new CancelClickListener(8))
                .create();

        alert.setOnShowListener(new DialogShowListener(player, alert, dialog, online, 1));
        alert.show();


        // Looked up only after `show()`; until then, `updateList` returns early.
        dialog.recyclerView = view.findViewById(R.id.papp_id_exo_sub_rv);

        // use LinearLayoutManager for List
        var manager = new LinearLayoutManager(player);
        dialog.recyclerView.setLayoutManager(manager);

        // Online results go straight to a reset list with no selection. Local folders load in the
        // background with the initial-loading flag set.
        if (online != null) {
            updateList(dialog, true, online, -1, -1, false);


        } else {
            loadSubtitles(videoParent, selectedFileName, null, dialog, true);
        }

        deleteButton.setOnClickListener(new DeleteClickListener(dialog, online, alert, 0));

		// The picker button becomes visible only when a system picker is available.
		if (CacheFileUtil.isSystemPickerAvailable()) {
            pickSubtitleFile.setVisibility(View.VISIBLE);
			pickSubtitleFile.setOnClickListener(new androidx.appcompat.widget.c_2(player, alert, 5));
        }
    }

    /**
     * A reset builds a new adapter and sets `adapterSet`, keeping the adapter's default selection
     * when `selectedIndex` is -1. Otherwise the items are replaced with a copy of `listData`, -1
     * included as the selection. A selected index takes priority over `previousIndex` when
     * scrolling.
     */
    public static void updateList(SubtitleDialog dialog, boolean isReset, ArrayList listData, int selectedIndex, int previousIndex, boolean rootMode) {
        if (dialog.recyclerView == null) {
            return;
        }

        // Hidden here because this is where both the background load and the online path end.
        dialog.progressBar.setVisibility(View.GONE);

        if (isReset) {
            dialog.adapter = new SubtitleFolderAdapter(dialog, listData);
            dialog.adapter.rootMode = rootMode;
            if (selectedIndex != -1) {
                dialog.adapter.selectedIndex = selectedIndex;
            }

            dialog.recyclerView.setAdapter(dialog.adapter);
            dialog.adapterSet = true;
        } else {
            dialog.adapter.rootMode = rootMode;
            dialog.adapter.items = new ArrayList<>(listData);
            dialog.adapter.selectedIndex = selectedIndex;
            dialog.adapter.d();
        }

        if (selectedIndex != -1) {
            // scroll to the selected file
            dialog.recyclerView.scrollToPosition(selectedIndex);
        } else if (previousIndex != -1) {
            // scroll to the previous path when entering a directory
            dialog.recyclerView.scrollToPosition(previousIndex);
        }
    }

    /**
     * Set the subtitle files to the player.
     *
     * @param player The player.
     * @param subtitleFile The subtitle file, or null for none.
     */
    public static void applySubtitle(PappExo player, SubtitleFile subtitleFile) {
        // Every item in the player is re-added, and only the current one is rebuilt. For example,
        // with 3 items and current index 1, items 0 and 2 are reused unchanged. A null subtitle
        // rebuilds the item from its `MediaItem` without one.
        var nPlayer = player.player;
        var index = nPlayer.T();

        var count = nPlayer.O0();
        var mediaItems = new ArrayList<f1.n0_2>(count);
        for (var idx = 0; idx < count; idx++) {
            if (idx == index) {
                // if no selected, generate media item without subtitle.
                if (subtitleFile == null) {
                    mediaItems.add(NotificationHelper.toPlayerItem(player, (MediaItem) nPlayer.J0(idx).p.w));
                } else {
                    // generate media item with modified subtitle.
                    var file = new File(subtitleFile.path);
                    var name = file.getName();
                    // The extension keeps its dot. For "movie.SRT" it is ".SRT", which maps to
                    // "application/x-subrip". A name with no dot makes `lastIndexOf` return -1, so
                    // `max` yields 0, the whole name is used, and the type is null.
                    var minetype = getSubtitleMimeType(name.substring(Math.max(0, name.lastIndexOf("."))));
                    var builder = new f1.a0_2(nPlayer.J0(idx));
                    var subtitleBuilder = new f1.l0_2(Uri.fromFile(file));
                    subtitleBuilder.d = minetype;
                    subtitleBuilder.a = 1;
                    builder.h = p8.m0_2.m(Collections.singletonList(new f1.m0_2(subtitleBuilder)));
                    mediaItems.add(builder.a());
                }
            } else {
                mediaItems.add(nPlayer.J0(idx));
            }
        }

        // Replaces the items at the same index and playback position, so playback resumes where it
        // was.
        nPlayer.v0(index, nPlayer.getCurrentPosition(), mediaItems);
        nPlayer.d();
    }

    /**
     * If the first attached subtitle's file no longer exists, the "__remove__" marker is stored
     * under the video's file key and the item is rebuilt without a subtitle. The button background
     * then shows whether a subtitle is present; with no subtitle attached it is turned off.
     */
    public static void refreshButton(PappExo player) {
        var mediaItem = player.player.I0();
        var visible = false;
        var list = mediaItem.p.u;
        if (list.size() > 0) {
            var file = (list.get(0)).o.getPath();
            // set visible if subtitle exists
            if (new File(file).exists()) {
                visible = true;
            } else {
                var mediaSource = (MediaItem) mediaItem.p.w;
                PlayerUtils.putString(player, PlayerUtils.fileKey(mediaSource.file, mediaSource.byteLength), "__remove__", "sp_subtitle_modifier");
			    applySubtitle(player, null);
            }
        }

        var button = player.subtitleButton;
        if (visible) {
            ArtworkCache.setRippleBackground(button, true);
        } else {
            ArtworkCache.setRippleBackground(button, false);
        }
    }

    /**
     * Matching ignores case; an unknown extension returns null, which `applySubtitle` still sets
     * on the subtitle config.
     */
    public static String getSubtitleMimeType(String extension) {
        return switch (extension.toLowerCase()) {
            case ".srt" -> "application/x-subrip";
            case ".vtt" -> "text/vtt";
            case ".ass", ".ssa" -> "text/x-ssa";
            case ".ttml", ".xml", ".dfxp" -> "application/ttml+xml";
            default -> null;
        };
    }

    /**
     * Returns the current subtitle's file name only when that file sits in `videoParent`, so a
     * listing of any other folder gets null.
     */
    public static String getSelectedFileName(PappExo player, String videoParent) {
        var url = player.player.I0().p.u;
        // get current suitable video file name
        if (url.size() > 0) {
            var path = (url.get(0)).o.getPath();
            var file = new File(path);
            if (videoParent.equals(file.getParent())) {
                return file.getName();
            }
        }

        return null;
    }
}
