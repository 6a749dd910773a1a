// Stand-in for a Mobile Ads SDK internal class (letter-named in the shrunk build), the ad source
// one of player2.ArtworkCache's merged constructors keeps; the app calls none of its members.
package com.google.android.gms.internal.ads;

public class ne {
}
