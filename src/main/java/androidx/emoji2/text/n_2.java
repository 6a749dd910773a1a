package androidx.emoji2.text;

import android.util.Pair;

import app.util.FileEntry;

import player.MediaSourceList;

import source.MediaLoadData;
import source.MediaPeriodId;
import source.MediaSourceEventListener;

/**
 * A runnable under an emoji2 letter name, used by the media source list's forwarding listener
 * (FileEntry) to deliver a child source's event on the list's event thread: kind 7 the media
 * period event with its MediaLoadData, kind 8 the load error with its exception.
 */
public final class n_2 implements Runnable {

    public final FileEntry forwarder;
    public final Pair<Integer, MediaPeriodId> pair;
    public final Object value;
    public final int kind;

    public n_2(FileEntry forwarder, Pair<Integer, MediaPeriodId> pair, Object value, int kind) {
        this.forwarder = forwarder;
        this.pair = pair;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listener is read when this runs, not when it was queued, so the list's current
        // listener gets the event.
        MediaSourceEventListener listener =
                (MediaSourceEventListener) ((MediaSourceList) forwarder.secondary).eventListener;
        // Any kind other than 7 is handled as a load error, so value must then be an Exception or
        // the cast throws.
        if (kind == 7) {
            listener.onMediaPeriodEvent(pair.first, pair.second, (MediaLoadData) value);
        } else {
            listener.onLoadError(pair.first, pair.second, (Exception) value);
        }
    }
}
