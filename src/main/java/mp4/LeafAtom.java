package mp4;

import util.TrimRange;

/**
 * media3's Atom.LeafAtom: an MP4 box with no children, its type and its payload.
 */
public final class LeafAtom {

    /**
     * The box's four-character type code packed into an int.
     */
    public final int type;
    public final TrimRange data;

    public LeafAtom(int type, TrimRange data) {
        this.type = type;
        this.data = data;
    }
}
