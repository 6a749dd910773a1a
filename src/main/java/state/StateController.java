package state;

/**
 * The target of the merged restore and progress callbacks: loadState re-reads what was saved,
 * onProgress takes a progress value.
 */
public interface StateController {
    void loadState();

    /**
     * No range for progress is fixed here; each caller decides the scale.
     */
    void onProgress(int progress);
}
