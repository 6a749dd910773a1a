package future;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * WorkManager's SettableFuture: a future completed from outside with set or setException.
 */
public final class SettableResult extends AbstractFuture<Object> {

    public SettableResult() {
        super();
    }

    /**
     * Only the first completion sticks; once the future is done or cancelled, set and setException
     * return false.
     */
    @Override
    public final boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public final boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
