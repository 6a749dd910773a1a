package app.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.floating.FloatingModel;

/**
 * Tells the floating session what its service did: RESULT_CREATED once the window is on screen,
 * RESULT_CLOSED when the service ends. Results arrive on the handler's thread (the main thread).
 */
public final class PlayerResultReceiver extends ResultReceiver {
    public static final int RESULT_CREATED = 1;
    public static final int RESULT_CLOSED = 2;

    public final FloatingModel model;

    /**
     * With a null handler, results arrive on whichever thread sends them, not the main thread.
     */
    public PlayerResultReceiver(Handler handler, FloatingModel model) {
        super(handler);
        this.model = model;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Any other result code is ignored.
        if (resultCode == RESULT_CREATED) model.onWindowCreated();
        else if (resultCode == RESULT_CLOSED) model.onWindowClosed();
    }
}
