// Stand-in for a Play services letter-named class of the shrunk build: the connection a
// FragmentStore (in its service-binding role) keeps for a bound service; the app calls none of
// its members.
package com.google.android.gms.internal.ads;

public class ph1 {
}
