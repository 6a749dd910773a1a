package c3;

import androidx.media3.session.SessionResult;

/**
 * media3's SessionResult, under the name the shrunk build gave it. The real class is final, so
 * this holds one.
 */
public final class f4_2 {

    public final SessionResult result;

    public f4_2(int resultCode) {
        this.result = new SessionResult(resultCode);
    }

}
