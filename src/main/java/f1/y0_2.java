package f1;

import androidx.media3.common.PlaybackParameters;

/**
 * media3's PlaybackParameters, under the name the shrunk build gave it. The real class is final,
 * so this holds one; o is its speed, as the notification reads it.
 */
public final class y0_2 {

    public final PlaybackParameters parameters;
    public final float o;

    public y0_2(PlaybackParameters parameters) {
        this.parameters = parameters;
        // Only speed is read out; pitch stays in parameters.
        this.o = parameters.speed;
    }

}
