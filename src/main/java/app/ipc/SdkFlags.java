package app.ipc;

import android.app.PendingIntent;
import android.os.Build;

public abstract class SdkFlags {

    // PendingIntent.FLAG_MUTABLE (33554432), which exists on API 31 and later and on API 30 preview
    // builds with a codename from S to Z; 0 otherwise
    public static final int MUTABLE_FLAG;

    static {
        int flag = PendingIntent.FLAG_MUTABLE;
        int sdkInt = Build.VERSION.SDK_INT;
        // Only API 30 builds reach the codename check. Anything older gets 0.
        if (sdkInt < 31) {
            if (sdkInt >= 30) {
                String codename = Build.VERSION.CODENAME;
                if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                    flag = 0;
                }
            } else {
                flag = 0;
            }
        }
        MUTABLE_FLAG = flag;
    }
}
