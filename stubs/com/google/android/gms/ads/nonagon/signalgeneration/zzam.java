// Stand-in for the Mobile Ads SDK's internal zzam (play-services-ads), the result of preparing the
// web view it collects signals with; the app reads nothing from it.
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class zzam {
}
