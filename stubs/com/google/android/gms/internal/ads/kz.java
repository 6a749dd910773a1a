// Stand-in for a Mobile Ads SDK internal class (letter-named in the shrunk build) that keeps the
// tasks it has running.
package com.google.android.gms.internal.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * b holds the pending tasks; a finished task removes itself.
 */
public class kz {

    public final Set<Object> b = new HashSet<>();
}
