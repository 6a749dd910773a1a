package i1;

import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/** media3's Util, under the name the shrunk build gave it; only what the app reads. */
public final class z_2 {

    /** Util.SDK_INT. */
    public static final int a = Util.SDK_INT;

    /** transformFutureAsync(future, transformation). */
    public static <T, U> t8.a0_2<T> O(ListenableFuture<U> future, AsyncFunction<U, T> transformation) {
        return new t8.a0_2<>(Util.transformFutureAsync(future, transformation));
    }

}
