// Stand-in for Google Mobile Ads' CustomEventAdapter (play-services-ads), which is not part of this
// build.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/**
 * The SDK's adapter for custom-event networks. The app's forwarding listeners only store the
 * loaded banner view in a; nothing here ever loads one.
 */
public final class CustomEventAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {

    /** The custom event's banner view, once it reports a load. */
    public View a;
}
