/*
 * Redeems reward points when the dialog button is clicked, if amount reaches the cost held in
 * AppUtils.sCachedInt, and then shows the outcome in an alert.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import accountcommon.PlayerSettings;
import app.util.AppUtils;

public final class RewardRedeemListener implements DialogInterface.OnClickListener {
    public final int amount;
    public final Context context;
    public final TextView statusView;

    public RewardRedeemListener(int amount, Context context, TextView statusView) {
        this.amount = amount;
        this.context = context;
        this.statusView = statusView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        int sCachedInt = AppUtils.sCachedInt;
        String message;
        int n = this.amount;
        Context ctx = this.context;
        // An equal amount is enough. With an amount of 150 and a cost of 100, 50 remains; a forced
        // cache write starts with 50 and the current time, and the status shows Rewards Collected
        // : 50.
        if (n >= sCachedInt) {
            n -= sCachedInt;
            AppUtils.startCacheWriteTask(n, System.currentTimeMillis(), ctx, true);
            statusView.setText("Rewards Collected : " + n);
            // sCachedLong is divided as milliseconds, so 1,800,000 gives 30 mins.
            message = "Points successfully redeemed. Please close the app and re-open it to enjoy a seamless ads free experience for " + (AppUtils.sCachedLong / 60_000L) + " mins.";
        } else {
            message = "Accumulated reward points is not sufficient enough for redemption. Please collect more points.";
        }
        PlayerSettings.showAlert(ctx, "Message", message);
    }
}
