package app.trackui;

import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The selection state of a track selection list as its click handler (ClickDispatcher kind 2)
 * reads and changes it; media3's TrackSelectionView keeps the same state private.
 */
public class TrackSelectionState {
    /** The "default" row: clicking it disables the renderer's tracks. */
    public CheckedTextView q;
    /** The "none" row: clicking it clears every override and enables the tracks. */
    public CheckedTextView r;
    /** The track groups listed. */
    public final ArrayList t = new ArrayList();
    /** Overrides by group (FolderItem to SelectionOverride). */
    public final HashMap u = new HashMap();
    /** Whether adaptive groups may keep several tracks selected. */
    public boolean v;
    /** Whether several groups may hold overrides at once. */
    public boolean w;
    /** Whether the tracks are disabled. */
    public boolean z;
    /** Told after each change, to refresh the rows and apply the selection. */
    public Runnable listener;

    /** Called after each click changed the state. */
    public void a() {
        if (listener != null) {
            listener.run();
        }
    }
}
