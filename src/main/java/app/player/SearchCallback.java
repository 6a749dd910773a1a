package app.player;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

/**
 * Subtitle search dialog state. DialogDismissListener mode 0 sets dismissed. Language defaults to
 * "en".
 */
public final class SearchCallback {
    public boolean dismissed = false;
    public String language = "en";

    public CheckBox imdbCheckBox;

    public Button confirmButton;

    public View rootView,divider;

    public CheckBox nameCheckBox;

    /** The language row, hidden while a search runs. */
    public View languageContainer;

    /** Shown while the movie hash is computed and the search runs. */
    public View progressBar;
}
