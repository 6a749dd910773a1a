package drm;

import source.MediaPeriodId;

/**
 * media3's DrmSessionEventListener as the media source list forwards it: a DRM session was
 * acquired for a period, or released.
 */
public interface DrmSessionEventListener {

    /**
     * mediaPeriodId may be null when no period applies.
     */
    void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId);

    void onDrmSessionReleased();
}
