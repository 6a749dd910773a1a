// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): Atom.LeafAtom, an MP4 box read whole.
package com.google.android.gms.internal.ads;

/**
 * q is the box's data.
 */
public final class h2_2 {

    public final int type;
    public final es0 q;

    public h2_2(int type, es0 data) {
        this.type = type;
        this.q = data;
    }
}
