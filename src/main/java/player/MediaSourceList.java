package player;

import mediautil.SystemHandlerWrapper;

/**
 * The part of media3's MediaSourceList (hidden in the library) its forwarding listeners use: the
 * handler child-source events are re-posted on, and the listener they are delivered to.
 */
public final class MediaSourceList {

    public final SystemHandlerWrapper eventHandler;
    /**
     * Typed Object because period events cast it to MediaSourceEventListener and DRM events to
     * DrmSessionEventListener. It must implement whichever one the events use.
     */
    public final Object eventListener;

    public MediaSourceList(SystemHandlerWrapper eventHandler, Object eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
