// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): ExtractorInput, the input an extractor reads and peeks.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface o_2 {

    /** advancePeekPosition. */
    void d(int length) throws IOException;

    /** peekFully. */
    void g(byte[] target, int offset, int length) throws IOException;

    /** peekFully, returning false at the end of the input when allowEndOfInput is set. */
    boolean j(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    /** getLength, or -1 when unknown. */
    long zzd();

    /** getPosition. */
    long zze();

    /** resetPeekPosition. */
    void zzj();
}
