package f1;

import androidx.media3.common.PlaybackException;

/**
 * media3's PlaybackException, under the name the shrunk build gave it. The player reports its
 * own exception, so the listener copies it into this subclass, keeping code, message, cause,
 * extras and time.
 */
public class x0_2 extends PlaybackException {

    public x0_2(PlaybackException error) {
        // The code, extras and timestamp are kept, so handling by error code works the same on the
        // copy.
        super(error.getMessage(), error.getCause(), error.errorCode, error.extras, error.timestampMs);
    }

}
