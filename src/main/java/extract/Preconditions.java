package extract;

/**
 * Glide's Preconditions, as the disk cache write locker merged into FileEntry calls it.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T arg) {
        // Returns arg unchanged so the check can sit inline; null throws.
        return com.bumptech.glide.util.Preconditions.checkNotNull(arg);
    }
}
