/*
 * Handles the two buttons of a CountdownView overlay, chosen by mode: mode 0 opens the system
 * battery-optimization settings, and any other mode tears the overlay down. Teardown detaches the
 * overlay from the hosting activity, destroys a loaded banner and dismisses the attached dialog.
 * It then hides the root view, stops the tick callback and nulls the view references, so the
 * CountdownView cannot be used again afterwards. CountdownView creates one listener per mode and
 * passes in itself and its activity.
 */
package app.convert;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.AdView;

import app.click.AlertDialogHolder;
import app.click.BaseActivity;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.FabEditActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import app.player.AdManager;
import app.player2.ArtworkCache;

public final class ActionClickListener implements View.OnClickListener {
    public final CountdownView countdown;
    /**
     * Selects the branch in onClick: 0 for the battery-settings button, anything else for the
     * close button.
     */
    public final int mode;
    public final Activity activity;

    public ActionClickListener(CountdownView countdownView, BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.countdown = countdownView;
        this.activity = baseActivity;
    }

    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (this.mode) {
            case 0:
                // CountdownView only wires mode 0 on API 23 and up, where this settings action
                // exists.
                Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                // The package-name extra is only added from API 24; on API 23 the intent goes out
                // without it.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.putExtra(Intent.EXTRA_PACKAGE_NAME, this.activity.getPackageName());
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);

                return;
            default:
                CountdownView countdown = this.countdown;
                // Throws NullPointerException here if no countdown was supplied, before any state
                // is touched.
                countdown.getClass();
                // Clears the activity's own reference so it no longer points at the overlay being
                // torn down.
                if (activity instanceof PappExo) {
                    ((PappExo) activity).countdownView = null;
                } else if (activity instanceof FabEditActivity) {
                    ((FabEditActivity) activity).countdownView = null;
                } else if (activity instanceof PhfmFolderActivity) {
                    ((PhfmFolderActivity) activity).getClass();
                }

                ArtworkCache adContainer = countdown.adContainer;
                // The banner is only destroyed while an AdManager instance exists; otherwise
                // adContainer is left as it is. Either ad network's view found in the container's
                // sink is destroyed.
                if (adContainer != null && AdManager.instance != null) {
                    View adView = (View) adContainer.sink;
                    if (adView instanceof AdView) {
                        ((AdView) adView).destroy();

                    } else if (adView instanceof com.facebook.ads.AdView) {
                        ((com.facebook.ads.AdView) adView).destroy();

                    }

                    countdown.adContainer = null;
                }

                AlertDialogHolder dialog = countdown.dialog;

                if (dialog != null) {
                    dialog.dismiss();
                    countdown.dialog = null;
                }

                countdown.rootView.setVisibility(View.GONE);
                // Callbacks must be removed before tickRunnable is nulled below, because
                // removeCallbacks needs the same instance that was posted; otherwise the posted
                // tick would stay queued on the view.
                countdown.rootView.removeCallbacks(countdown.tickRunnable);

                countdown.rootView = null;
                countdown.titleView = null;
                countdown.batteryText = null;
                countdown.timerText = null;
                countdown.settingsButton = null;
                countdown.timerContainer = null;
                countdown.remainingSeconds = -1;
                countdown.tickRunnable = null;

                return;
        }
    }
}
