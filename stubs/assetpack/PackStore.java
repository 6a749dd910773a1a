// Stand-in for Play Core's asset-pack storage (a renamed class of the shrunk build), which keeps
// downloaded packs on disk. The app has no asset packs; PackManager only holds it.
package assetpack;

public class PackStore {

    /** Lets go of the pack's files once its session has ended; there are none to free here. */
    public void release(String packName) {
    }
}
