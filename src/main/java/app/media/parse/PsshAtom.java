package app.media.parse;

/**
 * media3's PsshAtomUtil.PsshAtom, whose constructor is not public: the scheme UUID, box version
 * and scheme data of a pssh atom.
 */
public final class PsshAtom {
    public final Object uuid;
    public final int version;
    public final Object data;

    /**
     * Stores the three values as given; data is kept by reference, not copied.
     */
    public PsshAtom(Object uuid, int version, Object data) {
        this.uuid = uuid;
        this.version = version;
        this.data = data;
    }
}
