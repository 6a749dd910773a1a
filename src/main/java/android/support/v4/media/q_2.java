package android.support.v4.media;

import java.util.ArrayDeque;

/**
 * One class with several roles, picked by constructor:
 * q_2(25) is Glide's DiskCacheWriteLocker.WriteLockPool (p the queue of free locks, offer gives one
 * back, at most 10 kept); q_2(role, value) holds value in p (role 21: one chapter of FFmpegKit's
 * media information, its JSON object; role 30: core's GestureDetectorCompat implementation, the
 * GestureDetector, see g.u0_2). As a font request callback (StorageInfo.dispatchResult)
 * it is only passed on.
 */
public class q_2 implements m0.k_2 {

    /** The pool keeps at most this many free locks. */
    public static final int MAX_POOL_SIZE = 10;

    public final int role;
    public final Object p;

    public q_2(int role) {
        // Only role 25 gets a queue. Every other role built this way leaves p null, so offer must
        // not be called on those.
        this(role, role == 25 ? new ArrayDeque() : null);
    }

    public q_2(int role, Object value) {
        this.role = role;
        this.p = value;
    }

    /** WriteLockPool.offer: keeps a released lock for reuse while fewer than 10 are kept. */
    public final void offer(Object lock) {
        // Locking on the queue itself keeps the size check and the add together when several
        // threads give locks back.
        synchronized (p) {
            // Once 10 locks are kept, a further released lock is not kept for reuse.
            if (((ArrayDeque) p).size() < MAX_POOL_SIZE) {
                ((ArrayDeque) p).offer(lock);
            }
        }
    }
}
