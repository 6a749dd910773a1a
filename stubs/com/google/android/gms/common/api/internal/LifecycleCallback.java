// Stand-in for Play services' LifecycleCallback (play-services-base), which is not part of this
// build; its lifecycle methods carry the shrunk build's letter names.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/**
 * A Play services helper that follows its host activity's lifecycle. The stand-in has no helpers
 * of its own, so every step does nothing unless a subclass overrides it.
 */
public class LifecycleCallback {

    /** onCreate, with the state saved under this callback's key. */
    public void c(Bundle savedInstanceState) {
    }

    /** onStart. */
    public void f() {
    }

    /** onResume. */
    public void d() {
    }

    /** onStop. */
    public void g() {
    }
}
