/*
 * Handles the subtitle search button: it checks the dialog's inputs, switches the dialog to its
 * progress view, queues a SubtitleLoader on CacheFileUtil.getExecutor() and saves the chosen
 * language. The name and IMDB checkboxes decide whether the typed text or defaultQuery is
 * searched, and whether an IMDB id is sent.
 */
package app.player;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import app.media.task.CacheFileUtil;
import app.dialogs.Dialogs;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.MainActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class SearchClickListener implements View.OnClickListener {

    /**
     * The dialog whose checkboxes, language row, language and progress bar are read and hidden
     * here.
     */
    public final SearchCallback searchDialog;
    public final EditText searchInput;
    public final String defaultQuery;
    public final EditText imdbInput;
    public final SubtitleDialog playerUi;
    public final AlertDialog callback;
    public final MediaItem mediaItem;
    public final PappExo player;

    public SearchClickListener(SearchCallback searchDialog,
                               EditText searchInput,
                               String defaultQuery,
                               EditText imdbInput,
                               SubtitleDialog playerUi,
                               AlertDialog callback,
                               MediaItem mediaItem,
                               PappExo player) {

        this.searchDialog = searchDialog;
        this.searchInput = searchInput;
        this.defaultQuery = defaultQuery;
        this.imdbInput = imdbInput;
        this.playerUi = playerUi;
        this.callback = callback;
        this.mediaItem = mediaItem;
        this.player = player;

    }

    @Override
    public final void onClick(View v) {

        SearchCallback dialog = searchDialog;

        // An unchecked name box uses defaultQuery, and an unchecked IMDB box sends null, so no
        // IMDB id is used.
        String query = dialog.nameCheckBox.isChecked() ? searchInput.getText().toString().trim() : defaultQuery;
        String imdb = dialog.imdbCheckBox.isChecked() ? imdbInput.getText().toString().trim() : null;

        // A checked IMDB box with blank text stops here with an error, before any view changes.
        if (dialog.imdbCheckBox.isChecked() && (imdb == null || imdb.isEmpty())) {
            Dialogs.showMessage(v.getContext(), "Error", "IMDB ID is empty.");
            return;
        }

        // Trimmed again because defaultQuery is taken as it is above.
        query = query.trim();

        if (query.isEmpty()) {
            Dialogs.showMessage(v.getContext(), "Error",
                    "Search text cannot be left empty. Please type in something to search.");
            return;

        } else if (query.equals("<|debug|>")) {
            // The fixed text only turns on MainActivity.debugMode and starts no search.
            MainActivity.debugMode = true;
            Dialogs.showMessage(v.getContext(), "Debug", "Debug mode enabled");
            return;
        }

        ((Button)v).setEnabled(false);

        // The button was just disabled so the search cannot start twice, and the inputs give way
        // to the progress bar.
        searchInput.setVisibility(View.GONE);
        imdbInput.setVisibility(View.GONE);
        dialog.languageContainer.setVisibility(View.GONE);
        dialog.nameCheckBox.setVisibility(View.GONE);
        dialog.imdbCheckBox.setVisibility(View.GONE);
        dialog.progressBar.setVisibility(View.VISIBLE);

        AlertDialog callback = this.callback;
        MediaItem mediaItem = this.mediaItem;
        File file = mediaItem.file;

        String lang = dialog.language;
        SubtitleDialog ui = playerUi;
        PappExo player = ui.player;
        // The loader gets the player's current item from I0().p.w, while file still comes from the
        // item given to this listener.
        mediaItem = (MediaItem) player.player.I0().p.w;

        CacheFileUtil.getExecutor().execute(new SubtitleLoader(
                mediaItem,
                player,
                file,
                dialog,
                callback,
                ui,
                query,
                lang,
                imdb
        ));

        final String lang2 = dialog.language;

        // The language is stored under sp_lang after the loader is queued.
        Dialogs.savePreference(
                this.player,
                "sp_lang",
                lang2
        );
    }

}
