package cleanup;

/**
 * Something that holds work or resources until released (FileEntry cancels its job).
 */
public interface Releasable {

    /**
     * The single action an owner takes to give up what this holds.
     */
    void release();
}
