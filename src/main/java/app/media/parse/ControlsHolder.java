package app.media.parse;

/** media3's PsshAtomUtil.PsshAtom: the scheme UUID, box version and scheme data of a pssh atom. */
public final class ControlsHolder {
    public final Object uuid;
    public final int version;
    public final Object data;

    public ControlsHolder(Object uuid, int version, Object data) {
        this.uuid = uuid;
        this.version = version;
        this.data = data;
    }
}
