package insets;

/**
 * A listener told of a progress value, 0 to the maximum its source uses.
 */
public interface ProgressListener {
    /**
     * The upper end is the source's own maximum, not fixed here.
     */
    void setProgress(int progress);
}
