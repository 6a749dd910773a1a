// Stand-in for Play Core's sub-slice: a window [start, end) of another SliceSource.
package app.media.task;

import java.io.IOException;
import java.io.InputStream;

public final class SliceInput extends SliceSource {
    public final SliceSource source;
    public final long start;
    public final long end;

    /** A window that starts inside the source and is clipped to the source's end. */
    public SliceInput(SliceSource source, long start, long length) {
        this.source = source;
        this.start = clip(start);
        this.end = clip(start + length);
    }

    private long clip(long offset) {
        if (offset < 0L) {
            return 0L;
        }
        return Math.min(offset, source.length());
    }

    @Override
    public long length() {
        return end - start;
    }

    @Override
    public InputStream openStream(long offset, long length) throws IOException {
        long from = clip(start + offset);
        return source.openStream(from, clip(from + length) - from);
    }
}
