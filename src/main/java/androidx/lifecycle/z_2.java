package androidx.lifecycle;

/**
 * MutableLiveData under its letter name, with postValue done by its caller: under the lock a, the
 * caller stores the pending value in f and posts j when f held no value (k) before.
 */
public class z_2 extends MutableLiveData<Object> {
    public static final Object k = LiveData.NOT_SET;
    public final Object a = mDataLock;
    /**
     * k (NOT_SET) means no value is pending.
     */
    public volatile Object f = k;

    /** Runs on the main thread: takes the pending value and sets it. */
    public final Runnable j = new Runnable() {
        @Override
        public void run() {
            Object value;
            synchronized (a) {
                value = f;
                // Reset under the same lock the poster uses, so a value posted after this read
                // schedules a new run instead of being dropped.
                f = k;
            }
            // setValue must run on the main thread; LiveData asserts so.
            setValue(value);
        }
    };
}
