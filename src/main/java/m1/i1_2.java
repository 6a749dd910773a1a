package m1;

import android.os.Looper;

import androidx.media3.exoplayer.PlayerMessage;

/**
 * media3's PlayerMessage, under the name the shrunk build gave it. Callers set looper, position
 * and deleteAfterDelivery as fields, checking sent first, so they are kept here and handed to
 * the real message by send(). b() is cancel().
 */
public final class i1_2 {

    public final PlayerMessage message;
    public boolean sent;
    public Looper looper;
    public long positionMs = -9223372036854775807L;
    public boolean deleteAfterDelivery = true;

    public i1_2(PlayerMessage message) {
        this.message = message;
        // Starts from the message's own looper, so send() keeps it unless a caller sets another.
        this.looper = message.getLooper();
    }

    public final i1_2 send() {
        // All settings go on just before sending, since media3 takes no changes once a message is
        // sent.
        message.setLooper(looper);
        message.setPosition(positionMs);
        message.setDeleteAfterDelivery(deleteAfterDelivery);
        message.send();
        // Set only here; cancel() leaves it true.
        sent = true;
        return this;
    }

    public final i1_2 cancel() {
        message.cancel();
        return this;
    }

    /** cancel(). */
    public final void b() {
        cancel();
    }

}
