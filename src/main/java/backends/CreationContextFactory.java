package backends;

import android.content.Context;

/**
 * Firebase transport's CreationContextFactory: the application context a backend is created with.
 */
public final class CreationContextFactory {

    public final Context applicationContext;

    /**
     * The context is stored as passed; nothing here checks it for null.
     */
    public CreationContextFactory(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
