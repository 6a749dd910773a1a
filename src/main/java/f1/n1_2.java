package f1;

import androidx.media3.common.Timeline;

/**
 * media3's Timeline, under the name the shrunk build gave it. The listener hands over the
 * player's own timeline, so this holds it rather than extending the abstract class.
 */
public final class n1_2 {

    public final Timeline timeline;

    public n1_2(Timeline timeline) {
        this.timeline = timeline;
    }

}
