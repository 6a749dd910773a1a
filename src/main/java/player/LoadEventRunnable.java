/*
 * Stores one child-source load event and replays it on the list's event thread. run looks up the
 * listener through the forwarder's MediaSourceList each time it runs. The same window index,
 * period id, load info and media data go to whichever callback is chosen.
 */
package player;

import android.util.Pair;

import app.util.FileEntry;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaPeriodId;
import source.MediaSourceEventListener;

/**
 * Delivers a load event of a child source to the media source list's listener on the list's event
 * thread: kind 2 load started, 1 load completed, 0 the downstream event.
 */
public final class LoadEventRunnable implements Runnable {

    public final FileEntry forwarder;
    public final Pair<Integer, MediaPeriodId> pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public LoadEventRunnable(FileEntry forwarder, Pair<Integer, MediaPeriodId> pair,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.forwarder = forwarder;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Throws ClassCastException if secondary is not a MediaSourceList or its listener is not a
        // MediaSourceEventListener.
        MediaSourceEventListener listener =
                (MediaSourceEventListener) ((MediaSourceList) forwarder.secondary).eventListener;
        // Only 2 and 1 have their own callbacks; every other value, 0 or an unexpected 3, reaches
        // onDownstreamEvent.
        switch (kind) {
            case 2:
                listener.onLoadStarted(pair.first, pair.second, loadEventInfo, mediaLoadData);
                break;
            case 1:
                listener.onLoadCompleted(pair.first, pair.second, loadEventInfo, mediaLoadData);
                break;
            default:
                listener.onDownstreamEvent(pair.first, pair.second, loadEventInfo, mediaLoadData);
                break;
        }
    }
}
