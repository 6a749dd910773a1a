package app.actions;

import android.os.Bundle;

/**
 * The hook a component registers to get its saved state back once it is created again; the
 * merged callback hands the call to its target.
 */
public interface Restorable {
    /**
     * Implementations read back the keys they wrote when the state was saved.
     */
    void restoreState(Bundle bundle);
}
