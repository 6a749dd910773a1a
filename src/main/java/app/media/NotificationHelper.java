package app.media;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.common.PlayerUtils;
import app.dialogs.Dialogs;
import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;
import app.player.MediaItem;
import app.player.SubtitleDialog;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

/**
 * The app's shared helpers, one merged class in the shrunk build. Player part: building the
 * playlist items, handing a playlist to the player screen, starting playback at the saved
 * position, speed and pitch, and the next button's state.
 */
public final class NotificationHelper {

    /** Preference file holding the position each video was left at. */
    public static final String PROGRESS_FILE = "sp_play_progress";

    /**
     * No instances; everything here is static.
     */
    private NotificationHelper() {
    }

    /**
     * The app's description of one playlist entry: from a browser item, a content document, or a
     * plain path. index is the entry's place in the original list, kept to undo a shuffle.
     */
    public static MediaItem createMediaItem(FileItem item, String path, d2.c_2 document, int index) {
        MediaItem mediaItem;
        if (item != null) {
            mediaItem = new MediaItem(item.file);
        } else if (document != null) {
            String name = document.getName();
            // A document without a name falls back to path for the displayed name and the keys.
            mediaItem = new MediaItem(new File(name != null ? name : path));
            mediaItem.uri = document.getUri();
            mediaItem.byteLength = document.length();
        } else {
            mediaItem = new MediaItem(new File(path));
            Uri uri = Uri.parse(path);
            // A "content:" or "http:" path is played through its uri, a file path directly.
            if (uri.getScheme() != null && !"file".equals(uri.getScheme())) mediaItem.uri = uri;
        }
        // -1 marks an unknown size. Only a plain local file is measured here; an entry played
        // through a uri keeps -1 unless its document gave a length.
        if (mediaItem.byteLength == -1L && mediaItem.uri == null) mediaItem.byteLength = mediaItem.file.length();
        // The key of the browser's cached thumbnail (name and size, as FileItem.cacheKey): the
        // playlist rows and the notification's artwork read it.
        mediaItem.thumbnailUrl = item != null ? item.cacheKey : FutureUtil.makeCacheKey(mediaItem.file.getName(), mediaItem.byteLength);
        mediaItem.selectedTrack = index;
        return mediaItem;
    }

    /**
     * The player's item for an entry: its uri, the entry as tag, its name as title, and the
     * subtitle last chosen for this video when that file still exists.
     */
    public static f1.n0_2 toPlayerItem(Context context, MediaItem mediaItem) {
        // A uri set by createMediaItem wins over the file.
        Uri uri = mediaItem.uri != null ? mediaItem.uri : Uri.fromFile(mediaItem.file);
        androidx.media3.common.MediaItem.Builder builder = new androidx.media3.common.MediaItem.Builder()
                .setUri(uri)
                .setMediaId(uri.toString())
                .setTag(mediaItem)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(mediaItem.file.getName()).build());
        // Looked up under the same file-and-length key as the saved position, in its own
        // preference file.
        String subtitlePath = PlayerUtils.putString(context, PlayerUtils.fileKey(mediaItem.file, mediaItem.byteLength), null, "sp_subtitle_modifier");
        // A remembered subtitle whose file has since gone is ignored.
        if (subtitlePath != null && new File(subtitlePath).exists()) {
            String name = new File(subtitlePath).getName();
            // The extension keeps its dot, e.g. "movie.en.srt" gives ".srt". A name with no dot is
            // passed whole.
            int dot = name.lastIndexOf('.');
            // Flag 1 is media3's SELECTION_FLAG_DEFAULT, so this track is picked without the user
            // choosing it.
            builder.setSubtitleConfigurations(Collections.singletonList(
                    new androidx.media3.common.MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(new File(subtitlePath)))
                            .setMimeType(SubtitleDialog.getSubtitleMimeType(dot >= 0 ? name.substring(dot) : name))
                            .setSelectionFlags(1)
                            .build()));
        }
        return new f1.n0_2(builder.build());
    }

    /**
     * Hands a playlist to the player screen: the list is parked in PhfmFolderActivity.searchTokens
     * under a random key that the intent carries ("token_media_item"), with the start index.
     */
    public static void putPlaylistExtras(Context context, Intent intent, ArrayList items, int index, File file) {
        // The list travels by key instead of as an extra. Keys are redrawn until unused, so two
        // pending playlists never share one.
        double key = Math.random();
        while (PhfmFolderActivity.searchTokens.containsKey(key)) key = Math.random();
        PhfmFolderActivity.searchTokens.put(key, items);
        intent.putExtra("token_media_item", key);
        intent.putExtra("intent_play_pos", index);
        // A single item does not count as a playlist.
        intent.putExtra("is_playlist", items.size() > 1);
    }

    /**
     * Starts playback at item index. A negative startPosition means "where the video was left":
     * setting sp_pb 1 resumes, 2 starts over, unset asks when ask is true.
     */
    public static void startPlayback(PappExo exo, int index, long startPosition, boolean ask, View view) {
        exo.playerReady = true;
        exo.player.d();
        // An index out of range, including any index on an empty list, falls back to the first
        // item.
        if (index < 0 || index >= exo.player.O0()) index = 0;
        long position = startPosition;
        // Only a negative start looks up the saved position; an explicit one, including 0, is used
        // as given.
        if (position < 0 && exo.player.O0() > 0) {
            MediaItem item = (MediaItem) exo.player.J0(index).p.w;
            long saved = savedPosition(exo, item);
            int mode = Dialogs.getIntPref(exo, "sp_pb", -1);
            // Mode 2, an unset mode without ask, or nothing saved all fall through to position 0
            // below: startPosition -1 gives max(0, -1) = 0.
            if (saved > 0 && mode == 1) {
                position = saved;
            } else if (saved > 0 && mode == -1 && ask) {
                exo.player.s(index, 0);
                // The dialog's answer decides the position, so nothing more is done here.
                showPlaybackDialog(exo, index, saved, true, view);
                return;
            }
        }
        exo.player.s(index, Math.max(0L, position));
    }

    /**
     * Resume-or-start choice. In the player it seeks to the saved position on "Resume"; in the
     * settings (index -1) it stores the choice in sp_pb and shows it in view.
     */
    public static void showPlaybackDialog(final Context context, final int index, final long position, boolean inPlayer, final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Playback");
        // In the player it asks about this video. Elsewhere (index -1, or a context that is not
        // the player) it sets the default for every video.
        if (index >= 0 && context instanceof PappExo) {
            final PappExo exo = (PappExo) context;
            builder.setMessage("Resume from " + Dialogs.formatTime(exo.formatBuilder, exo.formatter, position) + "?")
                    .setPositiveButton("Resume", (d, w) -> exo.player.s(index, position))
                    .setNegativeButton("Start over", null);
        } else {
            builder.setItems(new String[]{"Resume", "Start over"}, (d, which) -> {
                // which is 0 or 1, kept as 1 (resume) or 2 (start over), the values startPlayback
                // reads.
                Dialogs.getIntPref(context, "sp_pb", which + 1);
                if (view instanceof TextView)
                    ((TextView) view).setText(which == 0 ? R.string.papp_playback_resume : R.string.papp_playback_start);
            });
        }
        builder.show();
    }

    /** Guava's Preconditions.checkNotNull(reference). */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    /** Stores a string preference (prefs.PrefsUtil's file). */
    public static void saveString(Context context, String key, String value) {
        Dialogs.savePreference(context, key, value);
    }

    /** Position the video was left at, 0 when none is stored. */
    public static long savedPosition(Context context, MediaItem item) {
        String value = PlayerUtils.putString(context, PlayerUtils.fileKey(item.file, item.byteLength), null, PROGRESS_FILE);
        // A stored value that is not a number counts as no saved position.
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Keeps the current position of the current item, so the next opening can resume there. */
    public static void savePlaybackState(Context context, Player player) {
        androidx.media3.common.MediaItem current = player.getCurrentMediaItem();
        // Only items built by toPlayerItem carry the app's entry as tag; any other item is not
        // saved.
        if (current == null || current.localConfiguration == null || !(current.localConfiguration.tag instanceof MediaItem))
            return;
        MediaItem item = (MediaItem) current.localConfiguration.tag;
        // Kept as a decimal string under the key savedPosition reads.
        PlayerUtils.putString(context, PlayerUtils.fileKey(item.file, item.byteLength), String.valueOf(player.getCurrentPosition()), PROGRESS_FILE);
    }

    /**
     * A video played to its end starts from the beginning next time: its saved position is
     * dropped. item null means the current one.
     */
    public static void saveProgress(Context context, Player player, MediaItem item) {
        if (item == null) {
            androidx.media3.common.MediaItem current = player.getCurrentMediaItem();
            if (current == null || current.localConfiguration == null || !(current.localConfiguration.tag instanceof MediaItem))
                return;
            item = (MediaItem) current.localConfiguration.tag;
        }
        // With the entry dropped, savedPosition gives 0 and the next opening starts at the
        // beginning.
        PlayerUtils.putString(context, PlayerUtils.fileKey(item.file, item.byteLength), PlayerUtils.REMOVE, PROGRESS_FILE);
    }

    /**
     * Speed with the pitch mode: 1 keeps the pitch ("audio" checked), 2 lets it follow the speed.
     * -1 reads the stored mode.
     */
    public static void applyPlaybackSpeed(Context context, Player player, int pitchMode, float speed) {
        if (pitchMode == -1) pitchMode = Dialogs.getIntPref(context, "sp_exo_playback_pitch", -1);
        // Any mode but 2, including unset -1, keeps pitch 1. Speed 1.5 with mode 2 gives pitch
        // 1.5.
        float pitch = pitchMode == 2 ? speed : 1f;
        player.setPlaybackParameters(new PlaybackParameters(speed, pitch));
    }

    /** Title of the screen for the item now playing. */
    public static void updateMediaInfo(PappExo exo, String mediaPath, f1.n0_2 mediaItem) {
        // Items without the app's entry as tag leave the title and button as they were.
        if (mediaItem == null || mediaItem.p == null || !(mediaItem.p.w instanceof MediaItem)) return;
        exo.titleLabel.setText(((MediaItem) mediaItem.p.w).file.getName());
        tintNextButton(exo, exo.player, exo.nextButton, R.color.pappColorHighlight);
    }

    /**
     * The next button is full strength in colorRes while there is a next item (or repeat-all
     * wraps around), dimmed otherwise.
     */
    public static void tintNextButton(Context context, Player player, View button, int colorRes) {
        if (button == null || player == null) return;
        // media3 counts the repeat mode here, so under repeat-all the last item still has a next.
        boolean hasNext = player.hasNextMediaItem();
        // Dimming only: the button still takes clicks.
        button.setAlpha(hasNext ? 1f : 0.4f);
        if (button instanceof ImageView) {
            if (hasNext) ((ImageView) button).setColorFilter(ContextCompat.getColor(context, colorRes));
            else ((ImageView) button).clearColorFilter();
        }
    }

    public static void updateButton(Context context, Player player, View button, int colorRes) {
        tintNextButton(context, player, button, colorRes);
    }

    public static void updateButtonTint(Context context, Player player, View button, int colorRes) {
        tintNextButton(context, player, button, colorRes);
    }

    /** Progress tick while the player screen's notification is on: keeps its next button current. */
    public static void updateNotification(PappExo exo, Player player) {
        tintNextButton(exo, player, exo.nextButton, R.color.pappColorHighlight);
    }

    /**
     * Opens the video editor on the item now playing; task picks its tool ("gif"), null opens
     * the editor without one.
     */
    public static void launchEditor(PappExo exo, String task) {
        androidx.media3.common.MediaItem current = exo.player.getCurrentMediaItem();
        if (current == null || current.localConfiguration == null) return;
        MediaItem item = (MediaItem) current.localConfiguration.tag;
        // Paused so playback does not keep running behind the editor.
        exo.player.pause();
        Intent intent = new Intent().setClassName(exo, "ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.FabEditActivity");
        intent.putExtra("intent_file", item.file.getAbsolutePath());
        if (task != null) intent.putExtra("intent_to_type", task);
        exo.startActivity(intent);
    }

    /**
     * Request 42's answer: the folder tree the user granted (a removable card) is kept with a
     * persistable read/write grant and remembered as "sp_tree_uri" for later writes there.
     */
    public static void handleDocumentResult(android.app.Activity activity, Intent data) {
        Uri tree = data == null ? null : data.getData();
        if (tree == null) return;
        // Persisting keeps access after a restart. It throws SecurityException if the picker did
        // not grant both flags.
        activity.getContentResolver().takePersistableUriPermission(tree,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Dialogs.getStringPref(activity, "sp_tree_uri", tree.toString());
    }

    /**
     * Sends request (a GET with its headers) and reads the reply. A reply other than 200, or no
     * connection, gives a result with the error text and no body.
     */
    public static app.http.HttpResult performRequest(androidx.appcompat.widget.b0_2 request) {
        // Type 2 even when the request fails; error, not type, tells failure apart.
        app.http.HttpResult result = new app.http.HttpResult(2);
        java.net.HttpURLConnection connection = null;
        try {
            connection = (java.net.HttpURLConnection) new java.net.URL(request.p).openConnection();
            connection.setRequestMethod("GET");
            // 15 s to connect and 30 s between reads. A timeout arrives as an IOException and
            // becomes the error text.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (request.c != null) {
                for (java.util.Map.Entry<String, String> header : request.c.entrySet())
                    connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            // For a failure code the server's error body supplies the message. getErrorStream can
            // give null, hence the check below.
            java.io.InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
            StringBuilder body = new StringBuilder();
            if (in != null) {
                java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(in, "UTF-8"));
                // readLine drops line ends. Each line gets '\n' back, so a body without a final
                // newline gains one.
                for (String line; (line = reader.readLine()) != null; ) body.append(line).append('\n');
                reader.close();
            }
            if (code == 200) result.body = body.toString();
            else result.error = "Server error " + code + (body.length() > 0 ? ": " + body.toString().trim() : "");
        } catch (java.io.IOException e) {
            result.error = "Network error: " + e.getMessage();
        } finally {
            // Runs on every path, including after an IOException.
            if (connection != null) connection.disconnect();
        }
        return result;
    }

    /** A file named name in dir that does not exist yet: "a.srt", "a (1).srt", "a (2).srt" ... */
    public static File uniqueFile(File dir, String name) {
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: ".nomedia" becomes ".nomedia (1)", not "
        // (1).nomedia".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        // With a.srt and a (1).srt present, this returns a (2).srt.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, String.format(Locale.US, "%s (%d)%s", base, i, ext));
        }
        return file;
    }
    // ---- File browser: storage roots, access requests, selection, grid and paste ----

    /** path is one of the volume roots (compared without case). */
    public static boolean isStorageRoot(String path, String[] roots) {
        // A null path matches nothing; a null entry in roots would throw.
        for (String root : roots) {
            if (root.equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }

    /** The line a storage-access request shows for an action, e.g. "Copying". */
    public static String buildProgressTitle(String action) {
        return action + " here needs access to this folder.";
    }

    /** The tag of the caller whose folder chooser (request 42) is open; onDocumentTreeResult reads it. */
    public static String chooserTag;

    /**
     * A volume root cannot be granted as a whole from Android 11, so the user is asked to pick
     * (and allow) the folder to work in with the system picker (request 42); the action is then
     * run again, or for a paste at the root ("_from_cp") run into the folder picked. tag and owner
     * name the caller that asked.
     */
    public static void showFolderChooser(final android.app.Activity activity, String title, String message, String[] roots,
            String path, final String tag, Object owner) {
        new AlertDialog.Builder(activity).setTitle(title)
                .setMessage(message + " Choose a folder inside " + path + " and allow access, then try again.")
                .setPositiveButton("Choose", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Kept in a static field before launching, so only one chooser can be
                        // pending at a time.
                        chooserTag = tag;
                        // Request code 42 is what the result side dispatches on to reach the code
                        // reading chooserTag.
                        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 42);
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    /**
     * Request 42's answer from Android 11. The folder picked in the chooser of a paste at a storage
     * root ("_from_cp") is granted and receives the copied or cut rows through its own tree; any
     * other pick is kept as that folder's grant (MathUtils.saveTreeUri).
     */
    public static void onDocumentTreeResult(PhfmFolderActivity activity, Intent data) {
        String tag = chooserTag;
        // Cleared at once, so a later answer is never taken for this paste.
        chooserTag = null;
        if (!"_from_cp".equals(tag)) {
            storage.MathUtils.saveTreeUri(activity, data);
            return;
        }
        Uri uri = data.getData();
        // The id is split at its first colon into volume and relative path: "primary:Movies/Clips"
        // selects the root whose volume id is "primary" and the folder Movies/Clips under it.
        String docId = android.provider.DocumentsContract.getTreeDocumentId(uri);
        int colon = docId.indexOf(':');
        for (String root : app.storage.StorageRoots.roots) {
            // When no root matches, nothing is pasted and the copy panel stays open.
            if (storage.MathUtils.volumeId(root).equalsIgnoreCase(docId.substring(0, colon))) {
                activity.getContentResolver().takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startPaste(new File(root, docId.substring(colon + 1)), activity.fileAdapter,
                        activity.cpSourceIndex != -1 ? "cp_move" : "cp_copy", PhfmFolderActivity.copyMoveAsk, uri);
                activity.hideCopyPanel();
                return;
            }
        }
    }

    /** Marks every row and opens the selection bar if needed. */
    public static void selectAll(FolderAdapter adapter) {
        // An empty list opens no selection bar.
        if (adapter == null || adapter.itemCount == 0) {
            return;
        }
        clicks.FolderClickHandler.startSelection(adapter);
        adapter.positions.clear();
        for (int i = 0; i < adapter.items.size(); i++) {
            // A marked row holds its own index; unmarkAll puts -1 back.
            adapter.items.get(i).position = i;
            adapter.positions.add(i);
        }
        adapter.notifyDataSetChanged();
        clicks.FolderClickHandler.updateTitle(adapter);
    }

    /** Unmarks every row still in the list; the selection bar is left as it is. */
    public static void unmarkAll(FolderAdapter adapter) {
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).position = -1;
        }
        adapter.positions.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Grid columns for the screen width (about 110dp each, at least 2); also sets the cell size
     * the grid rows take (activity.gridCellWidth wide, gridCellHeight high, 4:3).
     */
    public static int gridSpanCount(PhfmFolderActivity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // At least 2 columns even on narrow screens. 1080 px at density 2.625: 1080 / 288.75 =
        // 3.74, so 3 columns, each cell 360 - 21 = 339 px wide and 339 * 3 / 4 = 254 px high.
        int columns = Math.max(2, (int) (width / (110 * metrics.density)));
        activity.gridCellWidth = width / columns - (int) (8 * metrics.density);
        activity.gridCellHeight = activity.gridCellWidth * 3 / 4;
        return columns;
    }

    /**
     * After rows were added, removed or replaced: redraws them and shows the screen's empty-list
     * text while nothing is left.
     */
    public static void refreshAdapter(FolderAdapter adapter) {
        adapter.notifyDataSetChanged();
        PhfmFolderActivity activity = adapter.activity;
        // Only when the screen has an empty-list label; otherwise it just redraws.
        if (activity.infoText != null && activity.labelInfo != null) {
            activity.infoText.setText(activity.labelInfo);
            activity.infoText.setVisibility(adapter.itemCount == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** The selection bar follows the marks after rows went away. */
    public static void updateActionMode(ActionMode mode, FolderAdapter adapter) {
        clicks.FolderClickHandler.updateTitle(adapter);
    }

    /** Not enough free space where destination is for source (a file, or a folder's content). */
    public static boolean hasInsufficientSpace(File source, String destination) {
        // A folder's length() is not the size of its content, so the tree is summed instead.
        long needed = source.length();
        if (source.isDirectory()) {
            app.filebrowser.ScanState state = new app.filebrowser.ScanState(true, true, true, false);
            app.media.task.CacheFileUtil.collectFiles(source, null, state);
            needed = state.totalSize;
        }
        // getUsableSpace gives 0 for a path that names no partition, which counts as short unless
        // nothing is needed.
        return new File(destination).getUsableSpace() < needed;
    }

    /**
     * Pastes the copied or cut rows (adapter.pending) into target: "cp_copy" or "cp_move". When
     * names already exist there and ask is 1 (copy_move_ask), the clash rule is asked first
     * (phfm_clash_dia, answered in androidx.appcompat.widget.c_2 case 10); otherwise the
     * copy_move setting decides (0 replace, 1 keep both, 2 skip; keep both while unset).
     */
    public static void startPaste(File target, FolderAdapter adapter, String operation, int ask, Uri treeUri) {
        if (adapter.pending == null || adapter.pending.isEmpty()) {
            return;
        }
        boolean clash = false;
        // One existing name is enough to ask. Pending rows are FileItem.
        for (Object item : adapter.pending) {
            if (new File(target, ((FileItem) item).file.getName()).exists()) {
                clash = true;
                break;
            }
        }
        int mode = PhfmFolderActivity.copyMoveMode;
        if (clash && ask == 1) {
            PhfmFolderActivity activity = adapter.activity;
            View view = android.view.LayoutInflater.from(activity).inflate(R.layout.phfm_clash_dia, null);
            android.widget.CheckBox[] boxes = {view.findViewById(R.id.lxfm_fol_act_cm_replace),
                    view.findViewById(R.id.lxfm_fol_act_cm_keep), view.findViewById(R.id.lxfm_fol_act_cm_none),
                    view.findViewById(R.id.lxfm_clash_remember)};
            // The three rule boxes, without the remember box.
            android.widget.CheckBox[] rules = {boxes[0], boxes[1], boxes[2]};
            for (int i = 0; i < 3; i++) {
                boxes[i].setOnClickListener(new app.player.DeleteClickListener(rules, null, boxes[i], 2));
                // A stored rule outside 0..2 (unset) leaves every box unchecked.
                if (mode >= 0 && mode <= 2) {
                    boxes[i].setChecked(i == mode);
                }
            }
            app.click.AlertDialogHolder dialog = new app.click.AlertDialogHolder(activity);
            // A plain "move" counts as a move here, though pasteWith only knows "cp_move".
            dialog.setTitle("move".equals(operation) || "cp_move".equals(operation) ? "Move" : "Copy");
            dialog.setView(view);
            // No click listeners here; the boxes and paste arguments go to the show listener
            // instead.
            dialog.setButton(android.content.DialogInterface.BUTTON_POSITIVE, "Continue",
                    (android.content.DialogInterface.OnClickListener) null);
            dialog.setButton(android.content.DialogInterface.BUTTON_NEGATIVE, "Cancel",
                    (android.content.DialogInterface.OnClickListener) null);
            dialog.setOnShowListener(new app.filebrowser.DialogShowListener2(dialog, boxes, activity, target, adapter,
                    operation, treeUri));
            dialog.show();
            return;
        }
        // Without a clash, or with ask off, an unset rule falls back to 1, keep both.
        pasteWith(target, adapter, operation, mode >= 0 && mode <= 2 ? mode : 1, treeUri);
    }

    /** Runs the paste with the clash rule given (0 replace, 1 keep both, 2 skip), with progress. */
    public static void pasteWith(File target, FolderAdapter adapter, String operation, int rule, Uri treeUri) {
        PhfmFolderActivity activity = adapter.activity;
        boolean move = "cp_move".equals(operation);
        androidx.appcompat.widget.w_2 progress = new androidx.appcompat.widget.w_2(activity, move ? "Moving..." : "Copying...");
        com.google.android.gms.internal.ads.gw0 state = new com.google.android.gms.internal.ads.gw0();
        app.filebrowser.FileTransferTask task = new app.filebrowser.FileTransferTask(adapter, progress, state);
        // copyMode and moveMode are always set opposite.
        task.copyMode = !move;
        task.moveMode = move;
        task.reloadMode = true;
        task.targetDir = target;
        task.treeUri = treeUri;
        task.operation = rule;
        app.click.AlertDialogHolder dialog = (app.click.AlertDialogHolder) progress.f;
        // The cancel binding is attached before show so it is in place when the dialog first
        // appears.
        dialog.setOnShowListener(new app.filebrowser.CancelButtonBinder(progress, state));
        dialog.show();
        app.media.task.CacheFileUtil.getTaskExecutor().execute(task);
    }

    /**
     * The theme's value of attr (material's MaterialAttributes.resolve), or null when the theme
     * does not set it.
     */
    public static android.util.TypedValue resolveAttribute(Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        // true follows references, so an attr pointing at another resource yields the final value.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * Play Core's asset-pack rule: an update is stale when it would move a pack back, out of a
     * finished status (4 completed, 5 failed, 6 canceled) or to an earlier download stage.
     */
    public static boolean isStaleStatus(int previousStatus, int status) {
        return !support.StatusChecks.canTransition(previousStatus, status);
    }

    /**
     * Posts a "saved" notification on the converter's channel whose tap opens the browser at path,
     * as PhfmFolderActivity.startFolder would, for results the user may look at later.
     */
    public static void showResult(android.app.Activity host, String path, boolean saveLastPath, boolean setLabel) {
        Intent intent = new Intent(host, PhfmFolderActivity.class);
        intent.putExtra("dir_path", path);
        intent.putExtra("intent_manual_back", true);
        intent.putExtra("intent_rv_state", true);
        intent.putExtra("intent_save_last_path", saveLastPath);
        if (setLabel) {
            intent.putExtra("intent_label_info", "Edited videos are saved here.");
        }
        // FLAG_IMMUTABLE: Android 12 and later require a mutability flag on a PendingIntent.
        android.app.PendingIntent open = android.app.PendingIntent.getActivity(host, 0, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        android.app.NotificationManager manager = (android.app.NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed.HvidFFmpegService.CHANNEL_ID;
        // Channels exist only from API 26. The first call creates it; later calls find it.
        if (android.os.Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(new android.app.NotificationChannel(channel, "Conversions", android.app.NotificationManager.IMPORTANCE_LOW));
        }
        // The id is the path's hash, so saving to the same folder again replaces its notification
        // instead of adding another.
        manager.notify(path.hashCode(), new androidx.core.app.NotificationCompat.Builder(host, channel)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle("Saved")
                .setContentText(path)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
