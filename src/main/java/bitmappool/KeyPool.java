package bitmappool;

/**
 * Glide's AttributeStrategy.KeyPool: hands out the keys a pool lookup fills in. The int is the
 * shrinker's mark for which merged class was meant; only 0, this pool, is used.
 */
public final class KeyPool {
    public KeyPool(int kind) {
    }

    /**
     * Each call allocates a new key; none are reused.
     */
    public PoolKey get() {
        return new PoolKey();
    }
}
