package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.floatinglayout.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.dj0;

import java.util.HashMap;

import app.receiver.PlayerResultReceiver;

/**
 * Shows a layout (extra "extra_layout_resource") as a window over other apps and reports to the
 * session's receiver ("extra_receiver") when it is up and when it closes. Started again with
 * "extra_window_params" it re-applies the window's layout after the content was resized. One
 * session at a time: the maps hold it under their keys so the screens can find it.
 */
public final class FloatingService extends Service {

    /** The running session (an app.player.SubtitleSelector) under sessionKey. */
    public static final HashMap activeSessions = new HashMap();
    public static final String sessionKey = "floating_session";
    /** The pending hide of the window's controls (a Runnable) under hideTaskKey. */
    public static final HashMap hideTasks = new HashMap();
    public static final String hideTaskKey = "floating_hide";
    /** The window on screen, null when none. */
    public static dj0 window;

    public ResultReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY everywhere: a killed service is not recreated to bring this window
        // back.
        if (intent == null) return START_NOT_STICKY;
        if (intent.getBooleanExtra("extra_window_params", false)) {
            // The content changed size: the window wraps it again.
            if (window != null) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.p;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                ((WindowManager) window.r).updateViewLayout((View) window.s, params);
            }
            return START_NOT_STICKY;
        }
        // A start while a window is up is ignored, keeping one session; its receiver stays the
        // first one.
        if (window != null) return START_NOT_STICKY;

        // May be null; then neither creation nor closing is reported.
        receiver = intent.getParcelableExtra("extra_receiver");
        int layout = intent.getIntExtra("extra_layout_resource", 0);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // No parent: the window manager adds the root, so its layout comes from params below.
        View root = LayoutInflater.from(this).inflate(layout, null);
        // From API 26 apps cannot use TYPE_PHONE; TYPE_APPLICATION_OVERLAY needs the
        // draw-over-other-apps permission.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input and the keyboard to the app beneath; TRANSLUCENT
        // keeps transparent areas see-through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Centred: FloatingTouchListener moves x and y around 0 within half the display.
        params.gravity = Gravity.CENTER;
        // Added before window is set, so if addView throws, the field never points at a window
        // that is not shown.
        windowManager.addView(root, params);

        dj0 holder = new dj0();
        holder.p = params;
        holder.r = windowManager;
        holder.s = root;
        window = holder;
        // Sent only after the window is on screen.
        if (receiver != null) receiver.send(PlayerResultReceiver.RESULT_CREATED, null);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (window != null) {
            ((WindowManager) window.r).removeView((View) window.s);
            // Cleared so a later start can build a new window.
            window = null;
        }
        // Sent even if addView failed and no window was shown.
        if (receiver != null) receiver.send(PlayerResultReceiver.RESULT_CLOSED, null);
        super.onDestroy();
    }
}
