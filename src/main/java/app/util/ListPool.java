package app.util;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.List;

/**
 * Glide's thread-safe pool of lists (FactoryPools.threadSafeList), which its model loader
 * factory uses to collect the errors of a load; a released list comes back empty.
 */
public final class ListPool implements Pools.Pool<List<Throwable>> {
    private final Pools.Pool<List<Throwable>> pool = FactoryPools.threadSafeList();

    @Override
    public List<Throwable> acquire() {
        // May give back a list used before; it comes back empty.
        return pool.acquire();
    }

    @Override
    public boolean release(List<Throwable> list) {
        // Don't use the list after release, since another acquire can hand it out.
        return pool.release(list);
    }
}
