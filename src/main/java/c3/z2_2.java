package c3;

import android.graphics.Bitmap;

import androidx.media3.session.MediaNotification;

/**
 * What media3's notification provider does when artwork finishes loading after the notification
 * went out (kind 9): set it as the large icon and hand the rebuilt notification to the service.
 */
public final class z2_2 implements i1.d_2 {

    /** The provider's notification id; the rebuilt notification replaces the first. */
    public static final int NOTIFICATION_ID = 1001;

    public final b0.p_2 builder;
    public final n1.e_2 callback;
    public final int kind;

    public z2_2(b0.p_2 builder, n1.e_2 callback, int kind) {
        this.builder = builder;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void c(Object result) {
        // result must be a Bitmap; anything else throws ClassCastException before the notification
        // is rebuilt.
        builder.i((Bitmap) result);
        // Reusing the id makes the system replace the notification already shown instead of adding
        // a second.
        callback.a(new MediaNotification(NOTIFICATION_ID, builder.b()));
    }

}
