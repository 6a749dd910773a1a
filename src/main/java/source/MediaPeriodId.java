package source;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Holds media3's MediaSource.MediaPeriodId (final in the library): which period of which window
 * an event is about. The holder's uid, the period uid and the window sequence number are read
 * straight from it by the event forwarding code.
 */
public final class MediaPeriodId {

    public final MediaSource.MediaPeriodId id;
    /**
     * These are copied from id once. They keep matching id because id's fields are final.
     */
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaPeriodId(MediaSource.MediaPeriodId id) {
        this.id = id;
        this.periodUid = id.periodUid;
        this.windowSequenceNumber = id.windowSequenceNumber;
    }

    /** The same period id under another period uid (the child's uid paired with its holder's). */
    public final MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
        // This builds a new holder, so periodUid and windowSequenceNumber are read again from the
        // copy.
        return new MediaPeriodId(id.copyWithPeriodUid(newPeriodUid));
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash follow only the wrapped id, so holders of equal ids match as map keys.
        return other instanceof MediaPeriodId && id.equals(((MediaPeriodId) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
