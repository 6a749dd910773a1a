package f1;

import androidx.media3.common.AudioAttributes;

/**
 * media3's AudioAttributes, under the name the shrunk build gave it. The real class is final, so
 * this holds one and hands it to whoever needs the library type.
 */
public final class f_2 {

    public final AudioAttributes attributes;

    public f_2(AudioAttributes attributes) {
        this.attributes = attributes;
    }

}
