package encoder;

import java.io.File;

/**
 * Glide's ResourceEncoder as the app's merged classes implement it: writes a resource to a disk
 * cache file. The shrinker turned the EncodeStrategy enum into its ordinal (0 SOURCE,
 * 1 TRANSFORMED, 2 NONE), so this is not Glide's interface but the same two calls.
 */
public interface ResourceEncoder {
    /**
     * Returns the strategy as its ordinal, 0, 1 or 2 as listed above.
     */
    int getEncodeStrategy(EncodeOptions options);

    /**
     * Returns whether the resource was written to file.
     */
    boolean encode(Object data, File file, EncodeOptions options);
}
