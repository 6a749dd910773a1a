package progress;

import android.content.Context;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * swiperefreshlayout's CircularProgressDrawable, the spinning placeholder shown while a promotion
 * image loads. Callers set the ring's radius on ring and then call invalidateSelf, which hands a
 * changed radius to the library's ring (its own ring is private).
 */
public class CircularProgress extends CircularProgressDrawable {

    public final Ring ring = new Ring();
    /**
     * The radius last handed to the library. A ring radius that differs from it is a pending
     * change.
     */
    public float appliedCenterRadius;

    public CircularProgress(Context context) {
        super(context);
    }

    @Override
    public void invalidateSelf() {
        // ring is still null while the library constructor sets its defaults.
        if (ring != null && ring.centerRadius != appliedCenterRadius) {
            // Updated before setCenterRadius, so the invalidateSelf that call triggers sees equal
            // radii and falls through to super instead of looping.
            appliedCenterRadius = ring.centerRadius;
            // setCenterRadius invalidates again, and then the radii match.
            setCenterRadius(ring.centerRadius);
            return;
        }
        super.invalidateSelf();
    }

    /** The ring's geometry the callers set directly. */
    public static final class Ring {
        public float centerRadius;
    }
}
