package source;

/**
 * Holds media3's MediaLoadData (final in the library): the track and time range a load is for.
 */
public final class MediaLoadData {

    public final androidx.media3.exoplayer.source.MediaLoadData data;

    public MediaLoadData(androidx.media3.exoplayer.source.MediaLoadData data) {
        // This holds the reference itself and copies no fields.
        this.data = data;
    }
}
