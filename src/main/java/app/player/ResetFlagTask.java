/*
 * Clears an ad manager's loading flag when its Timer fires: type 0 expects an
 * InterstitialAdManager target, and any other type expects an InterstitialAdManager2.
 */
package app.player;

import java.util.TimerTask;

// Timer task that resets a loading flag
public final class ResetFlagTask extends TimerTask {
    public final Object target;
    public final int type;

    public ResetFlagTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((InterstitialAdManager) target).loading = false;
                break;
            default:
                ((InterstitialAdManager2) target).loading = false;
                break;
        }
    }
}
