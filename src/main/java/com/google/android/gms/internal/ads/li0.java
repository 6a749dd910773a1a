package com.google.android.gms.internal.ads;

import android.app.Activity;

import java.util.TimerTask;

import org.json.JSONObject;

import app.player.AdManager;
import app.player2.ArtworkCache;
import app.util.AppUtils;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

/**
 * Not SDK code: the app's timer tasks, picked by kind. Kind 1 ends a redeemed ad-free period: on
 * the folder screen's thread it clears the reward state, creates the AdManager from the ads config
 * the remote config gave and loads the folder screen's banner, as a config load outside the
 * period would have.
 */
public final class li0 extends TimerTask {
    public final Object owner;
    public final Object target;
    public final Object data;
    public final int kind;

    public li0(Object owner, Object target, Object data, int kind) {
        this.owner = owner;
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                final PhfmFolderActivity activity = (PhfmFolderActivity) target;
                final JSONObject ads = (JSONObject) data;
                // A TimerTask runs on the timer's thread, but views and the banner need the
                // screen's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A finishing screen gets no ads, and an AdManager made meanwhile is kept,
                        // so the banner is not loaded twice.
                        if (activity.isFinishing() || AdManager.instance != null) {
                            return;
                        }
                        // Clears the reward state before the ads come back.
                        AppUtils.startCacheWriteTask(0, 0L, activity, false);
                        AdManager manager = new AdManager(activity, ads);
                        // Set before the banner loads, so a later config load sees the instance
                        // and creates no second one.
                        AdManager.instance = manager;
                        activity.adHolder = new ArtworkCache(activity.findViewById(R.id.ads_container_layout), manager.bannerSize);
                        // Wraps the rotation: with 3 banners, index 3 goes back to 0.
                        if (manager.bannerIndex >= manager.rotatingBanners.length) {
                            manager.bannerIndex = 0;
                        }
                        // The post-increment makes the next load take the following banner.
                        manager.loadBanner(activity, activity.adHolder, manager.rotatingBanners[manager.bannerIndex++]);
                    }
                });
                break;
            }
            // Other kinds do nothing.
            default:
                break;
        }
    }
}
