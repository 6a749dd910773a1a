package source;

import java.io.IOException;

/**
 * media3's MediaSourceEventListener and DRM events as the media source list's forwarding listener
 * receives them from a child source (shrunk names; the forwarding code re-posts each one with the
 * child's period mapped to the playlist's).
 */
public interface MediaSourceEventListener {

    /**
     * Every event carries the child's window index and period. The forwarding code re-posts each
     * one with the period mapped to the playlist's.
     */
    void onMediaPeriodCreated(int windowIndex, MediaPeriodId mediaPeriodId);

    void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId);

    void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData);

    /**
     * wasCanceled tells whether the load was canceled as a result of error.
     */
    void onLoadErrorOccurred(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error);

    void onDownstreamEvent(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData);

    void onMediaPeriodEvent(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, int trackType);

    void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId);

    /**
     * This event has no window or period, so there is nothing to map before passing it on.
     */
    void onSeekComplete();
}
