// Stand-in for Play Core's asset pack patch output: where FutureUtil.applyPatch writes the
// patched bytes.
package app.media.task;

import java.io.FilterOutputStream;
import java.io.OutputStream;

public class PatchOutputStream extends FilterOutputStream {
    public PatchOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws java.io.IOException {
        // FilterOutputStream writes one byte at a time; the patcher writes 16 KB chunks.
        out.write(b, off, len);
    }
}
