// Stand-in for Play Core's internal provider helpers (a renamed class of the shrunk build, its copy
// of Dagger's DoubleCheck).
package playcore;

/**
 * toLazy wraps a provider so it is asked once, on first use, and its answer kept.
 */
public final class Providers {

    private Providers() {
    }

    public static LazyProvider toLazy(final LazyProvider provider) {
        return new LazyProvider() {
            public Object value;
            public boolean computed;

            @Override
            public synchronized Object compute() {
                if (!computed) {
                    value = provider.compute();
                    computed = true;
                }
                return value;
            }
        };
    }
}
