// Stand-in for the Mobile Ads SDK's internal zzaa (play-services-ads), its signal generator.
package com.google.android.gms.ads.nonagon.signalgeneration;

/**
 * Only the two reporting objects the app hands to zzf.zzc: A and s.
 */
public class zzaa {

    public Object A;
    public Object s;
}
