// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): TrackOutput.CryptoData, the encryption data of a sample; the app only passes it on.
package com.google.android.gms.internal.ads;

public final class a0_2 {
}
