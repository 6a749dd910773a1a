package views;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * ViewCompat's attach check, as the key-event code reads it.
 */
public final class FolderState {

    private FolderState() {
    }

    /**
     * Same check as viewcompat.ViewAttachHelper, under the name the key-event callers use.
     */
    public static boolean isAttachedToWindow(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }
}
