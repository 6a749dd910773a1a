package model;

import android.view.View;

import app.player.SearchCallback;

/**
 * Ends a subtitle search that found nothing or failed: the search dialog gets its language row,
 * options and search button back, so the user can change the query and try again.
 */
public final class StateUtil {

    private StateUtil() {
    }

    /**
     * Touches views, so it has to run on the main thread.
     */
    public static void finish(SearchCallback callback) {
        // Each view is checked on its own, so a null one never stops the rest from being restored.
        if (callback.progressBar != null) callback.progressBar.setVisibility(View.GONE);
        if (callback.languageContainer != null) callback.languageContainer.setVisibility(View.VISIBLE);
        if (callback.nameCheckBox != null) callback.nameCheckBox.setVisibility(View.VISIBLE);
        if (callback.imdbCheckBox != null) callback.imdbCheckBox.setVisibility(View.VISIBLE);
        if (callback.confirmButton != null) callback.confirmButton.setEnabled(true);
    }
}
