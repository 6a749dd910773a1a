// Stand-in for a Play Core asset-pack internal class (renamed in the shrunk build): one chunk of a
// pack slice in the extraction session store, ready once its download intent carries data.
package app.media.task;

public final class ChunkState {

    public boolean ready;

    public ChunkState(boolean ready) {
        this.ready = ready;
    }
}
