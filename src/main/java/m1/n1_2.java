package m1;

import androidx.media3.exoplayer.SeekParameters;

/**
 * media3's SeekParameters, under the name the shrunk build gave it: c is EXACT (the default),
 * d is CLOSEST_SYNC, which the scrubber uses for fast seeks while paused on long media.
 */
public final class n1_2 {

    public static final n1_2 c = new n1_2(SeekParameters.EXACT);
    public static final n1_2 d = new n1_2(SeekParameters.CLOSEST_SYNC);

    public final SeekParameters parameters;

    public n1_2(SeekParameters parameters) {
        this.parameters = parameters;
    }

}
