package f1;

import androidx.media3.common.Rating;

/**
 * media3's Rating, under the name the shrunk build gave it. The session hands over its own
 * rating objects, so this holds one rather than extending the abstract class.
 */
public final class f1_2 {

    public final Rating rating;

    public f1_2(Rating rating) {
        // Holds the session's rating object as it was given.
        this.rating = rating;
    }

}
