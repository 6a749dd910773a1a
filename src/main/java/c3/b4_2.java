package c3;

import androidx.media3.session.SessionResult;

/**
 * media3's SequencedFutureManager, under the name the shrunk build gave it: numbers the requests
 * sent to one controller. a(...) opens the next one; its v is the number.
 */
public final class b4_2 {

    public int nextSequenceNumber;

    /** createSequencedFuture(resultWhenClosed). */
    public final SequencedFuture a(SessionResult resultWhenClosed) {
        // Post-increment hands out 0, 1, 2 and so on; past Integer.MAX_VALUE the number wraps to a
        // negative value.
        return new SequencedFuture(nextSequenceNumber++, resultWhenClosed);
    }

    /** A numbered request; v is its sequence number. */
    public static final class SequencedFuture {

        public final int v;
        public final SessionResult resultWhenClosed;

        public SequencedFuture(int v, SessionResult resultWhenClosed) {
            this.v = v;
            this.resultWhenClosed = resultWhenClosed;
        }

    }

}
