/*
 * Shows a full-screen countdown overlay with a title, a battery-optimization warning and a timer,
 * and loads ads into it. The constructor finds the widgets and wires the battery-settings and
 * close buttons to ActionClickListener modes 0 and 1. It starts tickRunnable once immediately and
 * again after one second. It then shows an interstitial when no dialog is attached, and loads a
 * rotating banner when an AdManager exists. ActionClickListener mode 1 undoes this setup and nulls
 * the fields.
 */
package app.convert;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

import app.player.MultiActionRunnable;
import app.player.AdManager;
import app.click.AlertDialogHolder;
import app.click.BaseActivity;
import app.player2.ArtworkCache;
import prefs.PrefsUtil;

public final class CountdownView {
    public TextView batteryText;
    public View timerContainer;
    public TextView timerText;
    public Button settingsButton;
    public AlertDialogHolder dialog;
    public View rootView;
    public ArtworkCache adContainer;
    public MultiActionRunnable tickRunnable;
    public TextView titleView;
    /**
     * Starts at COUNTDOWN_SECONDS; the close button's teardown sets it to -1.
     */
    public int remainingSeconds;

    public static String BATTERY_WARNING_HTML = "<b>IMPORTANT:</b><br/>" +
            " App may get killed and savings failed if the app goes to background. " +
            "In order to be able to keep converting in the background, " +
            "you may be required to turn off the BATTERY OPTIMIZATION feature in the settings:" +
            "<br/><br/><b>Settings > Battery > Battery Optimisation >PH Player - HD Video Player >Don't Optimise</b>";

    public static int COUNTDOWN_SECONDS = 10;

    public CountdownView(BaseActivity baseActivity, String title, View view, AlertDialogHolder dialog) {
        this.remainingSeconds = COUNTDOWN_SECONDS;

        this.tickRunnable = new MultiActionRunnable(5,this);

        this.dialog = dialog;

        // A null view means the overlay is the activity's own hvid_countdown layout.
        if (view == null) {
            view = baseActivity.findViewById(R.id.hvid_countdown);
        }

        this.rootView = view;
        this.rootView.setFitsSystemWindows(true);
        this.rootView.setVisibility(View.VISIBLE);

        this.titleView = (TextView) this.rootView.findViewById(R.id.hvid_countdown_title);
        this.batteryText = (TextView) this.rootView.findViewById(R.id.hvid_countdown_battery_optimization);
        this.timerContainer = this.rootView.findViewById(R.id.hvid_countdown_timer_cont);
        this.timerText = (TextView) this.rootView.findViewById(R.id.hvid_countdown_timer);
        this.settingsButton = (Button) this.rootView.findViewById(R.id.hvid_countdown_button);

        Button buttonV23 = (Button) this.rootView.findViewById(R.id.hvid_battery_settings);

        // The battery-settings button opens a settings screen that exists only from API 23, so on
        // older versions it is hidden.
        if (Build.VERSION.SDK_INT >= 23) {
            buttonV23.setOnClickListener(new ActionClickListener(this, baseActivity, 0));
        } else {
            buttonV23.setVisibility(View.GONE);
        }


        this.settingsButton.setOnClickListener(new ActionClickListener(this,  baseActivity, 1));
        this.titleView.setText(title);


        String warningText = BATTERY_WARNING_HTML;

        // BATTERY_WARNING_HTML is a mutable static; if it has been set to null, the warning text
        // view is hidden.
        if (warningText != null) {
            this.batteryText.setText(PrefsUtil.wrapText(warningText, 0x3F));

        } else {
            this.batteryText.setVisibility(View.GONE);
        }

        this.timerContainer.setVisibility(View.VISIBLE);

        // The close button starts hidden, while the timer container is shown.
        this.settingsButton.setVisibility(View.GONE);
        // The first tick runs synchronously, ahead of the one posted for a second later.
        this.tickRunnable.run();
        this.rootView.postDelayed(this.tickRunnable, 1000);

        AdManager manager = AdManager.instance;
        // The interstitial is only shown when no dialog was passed in.
        if (dialog == null) {
            if (AdManager.instance != null) {
                manager.showNextInterstitial(baseActivity);
            }

        }

        manager = AdManager.instance;

        if (manager != null) {
            this.adContainer = new ArtworkCache(this.rootView.findViewById(R.id.ads_container_layout), "rect");
            manager = AdManager.instance;

            // Wraps the rotating index before use. With three banners, an index of 3 resets to 0,
            // banner 0 loads and the index becomes 1.
            if (manager.bannerIndex >= manager.rotatingBanners.length) {
                manager.bannerIndex = 0;
            }

            manager = AdManager.instance;
            manager.loadBanner(baseActivity, this.adContainer, manager.rotatingBanners[manager.bannerIndex++]);
        }
    }
}
