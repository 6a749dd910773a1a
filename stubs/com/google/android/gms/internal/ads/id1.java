// Stand-in for the Mobile Ads SDK's copy of protobuf's InvalidProtocolBufferException (letter-named
// in the shrunk build).
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class id1 extends IOException {

    public id1(String message) {
        super(message);
    }

    /** invalidUtf8. */
    public static id1 b() {
        return new id1("Protocol message had invalid UTF-8.");
    }
}
