// Stand-in for a Mobile Ads SDK letter-named class of the shrunk build that the app only creates
// (static fields of FutureUtil and AppUtils, one kind per instance) and never calls.
package com.google.android.gms.internal.ads;

/**
 * Like the build's other merged classes, the int picks one of several roles; no caller uses an
 * instance, so none of those roles is known and only the kind is kept.
 */
public final class xo {

    public final int kind;

    public xo(int kind) {
        this.kind = kind;
    }
}
