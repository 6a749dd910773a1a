package f1;

import androidx.media3.common.TrackSelectionParameters;

/**
 * media3's TrackSelectionParameters, under the name the shrunk build gave it. The listener hands
 * over the player's instance, so this holds it rather than copying it into a subclass.
 */
public final class s1_2 {

    public final TrackSelectionParameters parameters;

    public s1_2(TrackSelectionParameters parameters) {
        this.parameters = parameters;
    }

}
