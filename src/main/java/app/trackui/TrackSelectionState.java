package app.trackui;

import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The selection state of a track selection list as its click handler (ClickDispatcher kind 2)
 * reads and changes it; media3's TrackSelectionView keeps the same state private.
 */
public class TrackSelectionState {
    /** The "disable" row: clicking it disables the renderer's tracks. */
    public CheckedTextView disableView;
    /** The "default" row: clicking it clears every override and enables the tracks. */
    public CheckedTextView defaultView;
    /** The track groups listed. */
    public final ArrayList trackGroups = new ArrayList();
    /** Overrides by group (FolderItem to SelectionOverride). */
    public final HashMap overrides = new HashMap();
    /** Whether adaptive groups may keep several tracks selected. */
    public boolean allowAdaptiveSelections;
    /** Whether several groups may hold overrides at once. */
    public boolean allowMultipleOverrides;
    /** Whether the tracks are disabled. */
    public boolean isDisabled;
    /** Told after each change, to refresh the rows and apply the selection. */
    public Runnable listener;

    /** Called after each click changed the state. */
    public void onSelectionChanged() {
        // Without a listener a click still changes the fields, but no row is redrawn and no
        // selection is applied.
        if (listener != null) {
            // Runs after the fields have already changed, so the listener reads the new state.
            listener.run();
        }
    }
}
