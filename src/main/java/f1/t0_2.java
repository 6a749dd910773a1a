package f1;

import androidx.media3.common.Metadata;

/**
 * media3's Metadata, under the name the shrunk build gave it. The real class is final, so
 * this holds one and hands it to whoever needs the library type.
 */
public final class t0_2 {

    public final Metadata metadata;

    public t0_2(Metadata metadata) {
        this.metadata = metadata;
    }

}
