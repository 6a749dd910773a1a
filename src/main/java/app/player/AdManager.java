/*
 * Reads the ad settings JSON once and builds one InterstitialAdManager from its "admob" object and
 * one InterstitialAdManager2 from its "fb" object. It then places banners and shows interstitials
 * by network name, "admob" or "fb". loadBanner creates the Google or Facebook AdView for an
 * ArtworkCache slot, keeps the view in cache.sink, and attaches it to the ads_container inside
 * cache.state. replaceBanner destroys that view and loads the primary network in its place.
 * showNextInterstitial tries the sureshot network first and then the rotating list, but only once
 * fullscreenInterval has passed since lastInterstitialTime; showInterstitial falls back to
 * interBackup when the chosen network has nothing ready.
 */
package app.player;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.player2.ArtworkCache;
import app.util.AppUtils;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class AdManager {

    public static AdManager instance;

    /**
     * Read from adsize_on_rv; loadBanner takes its size name from cache.owner instead.
     */
    public String bannerSize = "banner";

    /**
     * Null when the config has no "fb" object; each use in this class checks for null first.
     */
    public InterstitialAdManager2 facebookAds;

    /**
     * Null when the config has no "admob" object; each use in this class checks for null first.
     */
    public InterstitialAdManager admobAds;

    /**
     * Position in rotatingInterstitials of the next network to try. showNextInterstitial advances
     * it on every attempt, whether or not an ad is shown, and wraps it back to 0.
     */
    public int interstitialIndex = 0;
    public int bannerIndex = 0;

    /**
     * Static, so every AdManager shares it. At 0 the elapsed time since it equals the current
     * clock, so both interval checks in showNextInterstitial pass.
     */
    public static long lastInterstitialTime;

    /**
     * Network that replaceBanner loads into an emptied slot.
     */
    public String bannerPrimary = "admob";
    public String interBackup = "admob";

    /**
     * Both lists default to a single admob entry; a rotating_banner or rotating_inter array in the
     * config replaces the whole list.
     */
    public String[] rotatingBanners = new String[]{ "admob" };
    public String[] rotatingInterstitials = new String[]{ "admob" };

    /**
     * Minimum gap between interstitials in milliseconds; the default is 300000 ms, which is five
     * minutes.
     */
    public long fullscreenInterval = 5 * 60 * 1000L;
    /**
     * Network to try first on the next showNextInterstitial call. It is null when
     * fullscreen_sureshot is absent or empty, and it is cleared once shown or whenever the
     * interval has not yet passed.
     */
    public String sureshotNetwork;

    /**
     * Every key is optional: the opt getters return defaults, empty strings or null instead of
     * throwing, so a partial config still builds a manager that keeps the field defaults.
     */
    public AdManager(Activity activity, JSONObject adsConfig) {

        //  `banner_up` -> Banner Adapter to use
        bannerPrimary = adsConfig.optString("banner_up", "admob");

        //  `inter_backup` -> Inter Ad Adapter to use if primary fails to load
        interBackup = adsConfig.optString("inter_backup", "admob");

        bannerSize = adsConfig.optString("adsize_on_rv", "banner");

        JSONArray bannersArray = adsConfig.optJSONArray("rotating_banner");
        JSONArray intersArray = adsConfig.optJSONArray("rotating_inter");

        if (bannersArray != null)
            rotatingBanners = parseArray(bannersArray);

        if (intersArray != null)
            rotatingInterstitials = parseArray(intersArray);

        // A missing fullscreen_interval gives an empty string; that or any other non-numeric value
        // keeps the default interval.
        String timeStr = adsConfig.optString("fullscreen_interval");
        String sureShotStr = adsConfig.optString("fullscreen_sureshot");

        // Turning an empty value into null makes showNextInterstitial skip the sureshot branch.
        if (sureShotStr.isEmpty())
            sureShotStr = null;

        sureshotNetwork = sureShotStr;

        // Only plain digit strings are accepted: "60000" sets a one-minute gap, while "60s" or
        // "-1" keep 300000.
        if (timeStr.matches("[0-9]+"))
            fullscreenInterval = Long.parseLong(timeStr);

        JSONObject admobConfig = adsConfig.optJSONObject("admob");

        if (admobConfig != null) {

            // optString yields "" for a missing key. bannerId takes that value as it is, while the
            // rect and inter ids below override the manager's own values only when they are
            // non-empty.
            String bannerId_admob = admobConfig.optString("banner_id");
            String rectBannerId_admob = admobConfig.optString("rect_banner_id");
            String interId_admob = admobConfig.optString("inter_id");

            admobAds = new InterstitialAdManager(activity);

            admobAds.bannerId = bannerId_admob;

            if (!rectBannerId_admob.isEmpty())
                admobAds.rectBannerId = rectBannerId_admob;

            if (!interId_admob.isEmpty())
                admobAds.adUnitId = interId_admob;
        }

        JSONObject fbAdsConfig = adsConfig.optJSONObject("fb");

        if (fbAdsConfig != null) {
            String bannerId_fb = fbAdsConfig.optString("banner_id");
            String rectBannerId_fb = fbAdsConfig.optString("rect_banner_id");
            String interId_fb = fbAdsConfig.optString("inter_id");

            facebookAds = new InterstitialAdManager2(activity);

            facebookAds.bannerId = bannerId_fb;

            if (!rectBannerId_fb.isEmpty())
                facebookAds.rectBannerId = rectBannerId_fb;

            if (!interId_fb.isEmpty())
                facebookAds.placementId = interId_fb;
        }

    }


    /**
     * Converts each element with optString, so numbers and other values become their string form.
     * Order and duplicates are kept, and an empty array gives an empty result.
     */
    public static String[] parseArray(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();

        for (int x = 0; x < array.length(); x++) {
            String item = array.optString(x);
            list.add(item);
        }

        return list.toArray(new String[0]);
    }

    /**
     * Destroys whatever AdView sits in cache.sink, empties the slot, and loads bannerPrimary into
     * it unless bannerPrimary equals replaceName; in that case the slot stays empty. Example: with
     * bannerPrimary "admob", replaceName "fb" loads admob and replaceName "admob" loads nothing.
     */
    public final void replaceBanner(Activity activity, ArtworkCache cache, String replaceName) {

        // A sink of any other type, null included, gets no destroy call.
        View ad = (View) cache.sink;

        if (ad instanceof com.facebook.ads.AdView) {
            ((com.facebook.ads.AdView) ad).destroy();

        } else if (ad instanceof com.google.android.gms.ads.AdView) {
            ((com.google.android.gms.ads.AdView) ad).destroy();
        }

        cache.sink = null;

        String defaultAd = bannerPrimary;

        if (defaultAd != null && !defaultAd.equals(replaceName))
            loadBanner(activity, cache, defaultAd);
    }

    /**
     * Builds the AdView for network c_fname and fills the slot. cache.owner holds the size name
     * compared against "banner", "rect" and "adaptive"; cache.state is the view holding
     * R.id.ads_container; cache.sink receives the new AdView so that replaceBanner can destroy it
     * later. A network name that is neither value, or a network with no manager, does nothing.
     */
    public final void loadBanner(Activity activity, ArtworkCache cache, String c_fname) {

        if (c_fname.equals("admob")) {

            InterstitialAdManager admobClass = admobAds;

            if (admobClass == null) return;

            // For the Google network a plain banner request is rewritten to adaptive in
            // cache.owner itself, so the slot keeps the adaptive name on later loads as well.
            if (((String) cache.owner).equals("banner"))
                cache.owner = "adaptive";

            final com.google.android.gms.ads.AdView ad = new com.google.android.gms.ads.AdView(activity);

            ad.setTag(cache.owner);
            // The view is stored before the finishing check, so a finishing activity still leaves
            // it in cache.sink, unattached and not loaded.
            cache.sink = ad;

              if (!activity.isFinishing()) {

                  View ui = (View) cache.state;

                  ui.setVisibility(View.VISIBLE);

                  // Clearing the container first drops any earlier ad view, so only one view is
                  // attached.
                  ViewGroup adContainer = ui.findViewById(R.id.ads_container);
                  adContainer.removeAllViews();

                  int maxHeight = 50;
                  int maxWidth = 320;

                  String atag = (String) ad.getTag();

                  String adUnitId = admobClass.bannerId;

                  // adaptive banners get no minimum size
                  if (atag.equals("rect")) {
                      maxHeight = 250;
                      maxWidth = 300;

                      // Medium rectangles use rectBannerId; every other tag keeps bannerId.
                      adUnitId = admobClass.rectBannerId;

                      adContainer.setMinimumHeight(AppUtils.dp(maxHeight));
                      adContainer.setMinimumWidth(AppUtils.dp(maxWidth));

                  } else if (atag.equals("banner")) {
                      adContainer.setMinimumHeight(AppUtils.dp(maxHeight));
                      adContainer.setMinimumWidth(AppUtils.dp(maxWidth));
                  }

                  ad.setAdUnitId(adUnitId);

                  ad.setAdListener(new AdLoadListener(activity, cache));

                  adContainer.addView(ad);

                  AdRequest admobAd = new AdRequest.Builder().build();
                  AdSize size = AdSize.BANNER;

                  String requestedSize = (String) ad.getTag();

                  if (requestedSize.equals("rect")) {
                      size = AdSize.MEDIUM_RECTANGLE;

                  } else if (requestedSize.equals("adaptive")) {
                      // The adaptive width is the screen width in dp, for example 1080 px at
                      // density 3.0 gives 360. The anchored adaptive size for the current
                      // orientation is then derived from that width.
                      DisplayMetrics displayMetrics = new DisplayMetrics();
                      activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                      float widthPixels = displayMetrics.widthPixels;
                      float density = displayMetrics.density;
                      int adWidth = (int) (widthPixels / density);

                      size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                  }

                  ad.setAdSize(size);
                  ad.loadAd(admobAd);
              }

        } else if (c_fname.equals("fb")) {

            InterstitialAdManager2 fbClass = facebookAds;

            if (fbClass == null) return;

            // A rect owner gets the 250-dp rectangle with rectBannerId. Any other owner, including
            // "adaptive", gets the 50-dp banner with bannerId.
            com.facebook.ads.AdSize size = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
            String unitId = fbClass.bannerId;

            if (((String) cache.owner).equals("rect")) {
                size = com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250;
                unitId = fbClass.rectBannerId;
            }

            final AdView ad = new AdView(
                    activity,
                    unitId,
                    size
            );

            ad.setTag(cache.owner);
            cache.sink = ad;

            if (!activity.isFinishing()) {

                View ui = (View) cache.state;

                ui.setVisibility(View.VISIBLE);

                RelativeLayout adContainer = ui.findViewById(R.id.ads_container);
                adContainer.removeAllViews();

                int maxHeight = 50;
                int maxWidth = 320;

                String atag = (String) ad.getTag();

                if (atag.equals("rect")) {
                    maxHeight = 250;
                    maxWidth = 300;
                }

                // Unlike the Google branch, the minimum size is always set: 320x50 dp, or 300x250
                // dp for rect.
                adContainer.setMinimumHeight(AppUtils.dp(maxHeight));
                adContainer.setMinimumWidth(AppUtils.dp(maxWidth));

                adContainer.addView(ad);

                FbAdListener adListener = new FbAdListener(activity, cache);

                AdView.AdViewLoadConfig loadConfig = ad.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();

                ad.loadAd(loadConfig);
            }
        }

    }

    /**
     * Example with fullscreenInterval 300000: if lastInterstitialTime is 100000 ms ago, any
     * sureshot network is wiped and the rotation is skipped, so only loadInterstitials runs. If it
     * is 400000 ms ago, the sureshot network is tried if set, otherwise
     * rotatingInterstitials[interstitialIndex] is tried.
     */
    public final void showNextInterstitial(Activity activity) {

        if (lastInterstitialTime > 0) {
            long now = System.currentTimeMillis();
            if (now - lastInterstitialTime < fullscreenInterval)
                sureshotNetwork = null;
        }

        // A pending sureshot network always ends the call here. If it is shown it is cleared; if
        // not, it stays for the next call and both managers reload.
        if (sureshotNetwork != null) {
            if (showInterstitial(activity, sureshotNetwork)) {
                sureshotNetwork = null;

            } else {
                loadInterstitials(activity);
            }
            return;
        }

        if (System.currentTimeMillis() - lastInterstitialTime > fullscreenInterval) {

            // The interstitial rotation wraps to 0 at the end of the list.
            if (interstitialIndex >= rotatingInterstitials.length)
                interstitialIndex = 0;

            // Example: with ["admob","fb"] and index 2, the index wraps to 0, admob is tried, and
            // the index is left at 1 even if nothing shows.
            if (showInterstitial(activity, rotatingInterstitials[interstitialIndex++])) {
                return;
            }
        }

        // Reached when too little time has passed or the rotation's pick showed nothing.
        loadInterstitials(activity);
    }

    /**
     * Asks each present manager to load; a network without config is skipped by its null check.
     */
    public final void loadInterstitials(Activity activity) {
        if (admobAds != null) admobAds.loadAd(activity);
        if (facebookAds != null) facebookAds.loadAd(activity);
    }

    /**
     * Returns true when some ad was shown. If c_fname has nothing ready, interBackup is tried
     * once; the recursive call passes interBackup as c_fname, so its own backup test fails and the
     * recursion stops at depth one. Example: "fb" with no loaded ad and interBackup "admob" shows
     * the admob ad if one is held.
     */
    public final boolean showInterstitial(Activity activity, String c_fname) {
        boolean canRunIt = false;

        if (c_fname.equals("admob")) {

            InterstitialAdManager admobClass = admobAds;

            if (admobClass != null && admobClass.interstitialAd != null) {
                admobClass.interstitialAd.setFullScreenContentCallback(new com.google.ads.mediation.d_2(admobClass, activity));
                admobClass.interstitialAd.show(activity);
                // Dropping the reference means each loaded ad is shown only once; loadAd has to
                // run again before the next show.
                admobClass.interstitialAd = null;
                canRunIt = true;
            }

        } else if (c_fname.equals("fb")) {

            InterstitialAdManager2 fbClass = facebookAds;
            // The Facebook ad needs both the loaded flag and an ad that is not invalidated. The
            // flag is reset before show, so a second call cannot show the same ad.
            if (fbClass != null && fbClass.interstitialAd != null && fbClass.loaded && !fbClass.interstitialAd.isAdInvalidated()) {

                fbClass.loaded = false;
                fbClass.interstitialAd.show();
                canRunIt = true;

                // Over PappExo with no active dialog, holdPlayback is set and the player is handed
                // to fbClass.mediaPlayer; PlayerListener.W clears holdPlayback when it switches to
                // the pause icon.
                if (activity instanceof PappExo) {
                    final PappExo player = (PappExo) activity;
                    if (player.activeDialog == null) {
                        player.holdPlayback = true;
                        fbClass.mediaPlayer = player.player;
                    }
                }
            }
        }

        if (!canRunIt && interBackup != null && !interBackup.equals(c_fname))
            canRunIt = showInterstitial(activity, interBackup);

        return canRunIt;
    }

}
