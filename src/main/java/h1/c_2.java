package h1;

import androidx.media3.common.text.CueGroup;

/**
 * media3's CueGroup, under the name the shrunk build gave it. The real class is final, so
 * this holds one and hands it to whoever needs the library type.
 */
public final class c_2 {

    public final CueGroup cueGroup;

    public c_2(CueGroup cueGroup) {
        this.cueGroup = cueGroup;
    }

}
