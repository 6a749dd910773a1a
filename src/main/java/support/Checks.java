package support;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's parameter null check, as WorkManager's Kotlin code calls it.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        // This throws NullPointerException naming the parameter when value is null.
        Intrinsics.checkNotNullParameter(value, name);
    }
}
