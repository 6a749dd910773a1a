package g;

import androidx.media3.common.util.Log;


/**
 * media3's notification artwork callback, under the name the shrunk build gave it: passes a
 * loaded bitmap to its consumer unless o, the discarded flag, was set because a newer load
 * replaced this one. A failed load is logged and the notification stays without artwork.
 */
public final class x0_2 implements app.concurrent.ResultCallback {

    public final i1.d_2 consumer;
    public boolean o;

    public x0_2(i1.d_2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onSuccess(Object result) {
        // Once o is set, this load's late result is dropped, so it cannot replace a newer bitmap.
        if (!o) {
            consumer.c(result);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A discarded load fails without a log entry.
        if (!o) {
            Log.w("NotificationProvider", "Failed to load bitmap", t);
        }
    }

}
