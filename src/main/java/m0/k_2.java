package m0;

/**
 * core's GestureDetectorCompat implementation interface (GestureDetectorCompatImpl) under its
 * letter name; android.support.v4.media.q_2 holding a GestureDetector is the implementation.
 */
public interface k_2 {
}
