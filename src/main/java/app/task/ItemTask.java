package app.task;

import java.io.File;

import app.common.PlayerUtils;
import app.player.MediaItem;
import app.player.SubtitleSelector;

/**
 * Subtitle housekeeping when the floating player moves to another item, run off the main
 * thread: a subtitle remembered for that video whose file is gone is forgotten, as the player
 * screen does (SubtitleDialog.refreshButton).
 */
public final class ItemTask implements Runnable {

    public final SubtitleSelector selector;
    public final MediaItem item;

    public ItemTask(SubtitleSelector selector, MediaItem item) {
        this.selector = selector;
        this.item = item;
    }

    @Override
    public void run() {
        // Either may be missing by the time this runs; then the stored subtitle is left as is.
        if (selector.context == null || item == null) return;
        String key = PlayerUtils.fileKey(item.file, item.byteLength);
        // Runs off the main thread because it reads preferences and checks the file system.
        String path = PlayerUtils.putString(selector.context, key, null, "sp_subtitle_modifier");
        // A stored path is forgotten only when its file no longer exists; a path whose file is
        // still there stays.
        if (path != null && !new File(path).exists())
            PlayerUtils.putString(selector.context, key, PlayerUtils.REMOVE, "sp_subtitle_modifier");
    }
}
