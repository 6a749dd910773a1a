// Stand-in for the Mobile Ads SDK's future callback (its bundled copy of Guava's FutureCallback, a
// letter-named type of the shrunk build).
package com.google.android.gms.internal.ads;

public interface m31 {

    /** onSuccess. */
    void a(Object result);

    /** onFailure. */
    void t(Throwable throwable);
}
