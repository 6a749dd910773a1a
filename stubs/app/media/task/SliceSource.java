// Stand-in for Play Core's asset pack data slice (the patch base FutureUtil.applyPatch copies from).
package app.media.task;

import java.io.IOException;
import java.io.InputStream;

/** Bytes that can be read from any offset: a length and a stream over a part of them. */
public abstract class SliceSource {
    public abstract long length();

    public abstract InputStream openStream(long offset, long length) throws IOException;
}
