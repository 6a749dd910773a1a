/*
 * Holds one failed load from a child source until it is run on the list's event thread. run
 * reaches the listener through the forwarder's secondary object cast to MediaSourceList, then
 * casts its eventListener to MediaSourceEventListener. Either cast throws ClassCastException if
 * the object is of another type.
 */
package player;

import android.util.Pair;

import app.util.FileEntry;

import java.io.IOException;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaPeriodId;
import source.MediaSourceEventListener;

/**
 * Delivers a child source's load error to the media source list's listener on the list's event
 * thread.
 */
public final class LoadErrorRunnable implements Runnable {

    public final FileEntry forwarder;
    /**
     * pair.first becomes the window index argument and pair.second the period id, both passed on
     * unchanged.
     */
    public final Pair<Integer, MediaPeriodId> pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    /**
     * Passed to the listener as given, saying whether the failure came from a canceled load.
     */
    public final boolean wasCanceled;
    public final int kind;

    public LoadErrorRunnable(FileEntry forwarder, Pair<Integer, MediaPeriodId> pair,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error,
            boolean wasCanceled, int kind) {
        this.forwarder = forwarder;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MediaSourceEventListener) ((MediaSourceList) forwarder.secondary).eventListener)
                .onLoadErrorOccurred(pair.first, pair.second, loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}
