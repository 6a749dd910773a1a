// Stand-in for a Play Core asset-pack internal class (renamed in the shrunk build): one slice of a
// pack, its expected content and its chunks.
package app.media.task;

import java.util.List;

public final class SliceState {

    public final String id;
    public final String hash;
    public final long size;
    public final List chunks;
    public final int compressionFormat;
    public final int patchFormat;

    public SliceState(String id, String hash, long size, List chunks, int compressionFormat, int patchFormat) {
        this.id = id;
        this.hash = hash;
        this.size = size;
        this.chunks = chunks;
        this.compressionFormat = compressionFormat;
        this.patchFormat = patchFormat;
    }
}
