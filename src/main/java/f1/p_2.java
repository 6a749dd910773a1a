package f1;

import androidx.media3.common.DeviceInfo;

/**
 * media3's DeviceInfo, under the name the shrunk build gave it. The real class is final, so
 * this holds one and hands it to whoever needs the library type.
 */
public final class p_2 {

    public final DeviceInfo deviceInfo;

    public p_2(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

}
