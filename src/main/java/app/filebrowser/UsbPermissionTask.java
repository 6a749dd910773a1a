/*
 * Timer task that, when run, asks the UsbManager for access to one device unless access is already
 * held. The user's answer is sent as a broadcast of an "ACTION_USB_PERMISSION" intent.
 */
package app.filebrowser;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.TimerTask;

public final class UsbPermissionTask extends TimerTask {
    public final UsbManager usbManager;
    public final UsbDevice usbDevice;
    public final Context context;

    public UsbPermissionTask(UsbManager usbManager, UsbDevice usbDevice,
                             Context context) {
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
        this.context = context;
    }

    @Override
    public final void run() {
        if (!usbManager.hasPermission(usbDevice)) {
            final Intent intent = new Intent("ACTION_USB_PERMISSION");
            // The mutability flag is required by newer Android releases; request code 0 with the
            // same intent yields the same PendingIntent on repeated requests.
            final PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE);
            usbManager.requestPermission(usbDevice, permissionIntent);
        }
    }
}
