package c3;

/**
 * media3's SequencedFutureManager, under the name the shrunk build gave it: numbers the requests
 * sent to one controller. a(...) opens the next one; its v is the number.
 */
public final class b4_2 {

    public int nextSequenceNumber;

    /** createSequencedFuture(resultWhenClosed). */
    public final SequencedFuture a(f4_2 resultWhenClosed) {
        return new SequencedFuture(nextSequenceNumber++, resultWhenClosed);
    }

    /** A numbered request; v is its sequence number. */
    public static final class SequencedFuture {

        public final int v;
        public final f4_2 resultWhenClosed;

        public SequencedFuture(int v, f4_2 resultWhenClosed) {
            this.v = v;
            this.resultWhenClosed = resultWhenClosed;
        }

    }

}
