// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): AudioProcessor, whose a is EMPTY_BUFFER.
package com.google.android.gms.internal.ads;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;

public final class rd0 {

    public static final ByteBuffer a = AudioProcessor.EMPTY_BUFFER;

    private rd0() {
    }
}
