package pools;

import androidx.core.util.Pools;

/**
 * AndroidX's Pools.SimplePool, here CoordinatorLayout's pool of edge lists. The second int is the
 * shrinker's mark for which merged class was meant; only 1, this pool, is used.
 */
public final class SimplePool extends Pools.SimplePool<Object> {
    /**
     * kind is ignored. Only maxPoolSize reaches the pool, which keeps at most that many objects.
     */
    public SimplePool(int maxPoolSize, int kind) {
        super(maxPoolSize);
    }
}
