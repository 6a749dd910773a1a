package player;

import android.util.Pair;

import app.util.FileEntry;

import drm.DrmSessionEventListener;

import source.MediaPeriodId;
import source.MediaSourceEventListener;

/**
 * Delivers a period event of a child source to the media source list's listener, on the list's
 * event thread (media3's MediaSourceList.ForwardingEventListener lambdas): kind 0 period created,
 * 1 period released, 3 DRM session acquired. The pair is the playlist window index and period id.
 */
public final class PeriodEventRunnable implements Runnable {

    public final FileEntry forwarder;
    public final Pair<Integer, MediaPeriodId> pair;
    public final int kind;

    public PeriodEventRunnable(FileEntry forwarder, Pair<Integer, MediaPeriodId> pair, int kind) {
        this.forwarder = forwarder;
        this.pair = pair;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Read as Object and cast per kind, since one listener serves both the source and the DRM
        // interfaces.
        Object listener = ((MediaSourceList) forwarder.secondary).eventListener;
        switch (kind) {
            case 0:
                ((MediaSourceEventListener) listener).onMediaPeriodCreated(pair.first, pair.second);
                break;
            case 1:
                ((MediaSourceEventListener) listener).onMediaPeriodReleased(pair.first, pair.second);
                break;
            // Every kind other than 0 and 1, not only 3, is delivered as a DRM session acquired
            // event.
            default:
                ((DrmSessionEventListener) listener).onDrmSessionAcquired(pair.first, pair.second);
                break;
        }
    }
}
