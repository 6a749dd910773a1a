package mediautil;

import android.util.Pair;

import app.util.FileEntry;

import player.MediaSourceList;

import source.MediaPeriodId;
import source.MediaSourceEventListener;

/**
 * Delivers a child source's event carrying an int (kind 1: downstream format changed, with the
 * track type) to the media source list's listener on the list's event thread.
 */
public final class IntEventRunnable implements Runnable {

    public final FileEntry forwarder;
    public final Pair<Integer, MediaPeriodId> pair;
    public final int value;
    public final int kind;

    public IntEventRunnable(FileEntry forwarder, Pair<Integer, MediaPeriodId> pair, int value, int kind) {
        this.forwarder = forwarder;
        this.pair = pair;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MediaSourceEventListener) ((MediaSourceList) forwarder.secondary).eventListener)
                .onDownstreamFormatChanged(pair.first, pair.second, value);
    }
}
