package common;

import android.os.Handler;
import android.os.Message;

import app.util.StorageInfo;
import playback.MessageTarget;

/**
 * The Handler.Callback of a message target's handler (mode 1, owner a StorageInfo of kind 8):
 * each message is handed to the target in the owner's second slot, by its what and obj.
 */
public final class HandlerCallback implements Handler.Callback {

    public final int mode;
    public final Object owner;

    public HandlerCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * An owner that is not a StorageInfo holding a MessageTarget fails with ClassCastException on
     * the first message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        ((MessageTarget) ((StorageInfo) owner).second).handleMessage(msg.what, msg.obj);
        // Returning true marks the message handled, so the Handler's own handleMessage is never
        // called.
        return true;
    }
}
