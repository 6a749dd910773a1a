package cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Glide's DiskCacheWriteLocker.WriteLock (hidden in the library): the lock for one disk cache key
 * and how many threads currently want it.
 */
public final class WriteLock {

    public final Lock lock = new ReentrantLock();
    /**
     * A plain int, not atomic; updates need outside synchronization to stay correct.
     */
    public int interestedThreads;
}
