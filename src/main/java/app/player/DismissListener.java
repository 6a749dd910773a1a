/*
 * Dismiss callback whose reaction depends on an action code. Code 0 resets the player activity's
 * gesture controller, and code 1 dismisses a second dialog held as the target. Any other code runs
 * the target as a Callable through FutureUtil.callQuietly, skipping a null target.
 */
package app.player;

import android.content.DialogInterface;

import java.util.concurrent.Callable;

import app.media.FutureUtil;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int action;

    public DismissListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (action) {
            case 0:
                ((PappExo) this.target).gestureController.resetAndHide();
                break;
            case 1:
                ((DialogInterface) target).dismiss();
                break;
            default:
                Callable callback = (Callable) target;
                if (callback != null) FutureUtil.callQuietly(callback);
        }
    }
}
