package source;

/**
 * Holds media3's LoadEventInfo (final in the library): what a media source load fetched, passed
 * through the event forwarding unchanged.
 */
public final class LoadEventInfo {

    public final androidx.media3.exoplayer.source.LoadEventInfo info;

    public LoadEventInfo(androidx.media3.exoplayer.source.LoadEventInfo info) {
        // This holds the reference itself and copies no fields.
        this.info = info;
    }
}
