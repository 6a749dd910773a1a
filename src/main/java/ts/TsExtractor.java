package ts;

import android.util.SparseArray;

/**
 * The state of media3's TsExtractor that its PAT and PMT readers update: the payload reader
 * registered for each PID, and how many programs still wait for their PMT.
 */
public final class TsExtractor {

    /**
     * Keyed by PID; values are readers of different types, hence Object.
     */
    public final SparseArray<Object> tsPayloadReaders = new SparseArray<Object>();
    public int remainingPmts;
}
