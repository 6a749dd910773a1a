/*
 * Copies the language_code of the chosen spinner row into the host SearchCallback's language
 * field, using the selected position as the index into the languages array.
 */
package app.player;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Listener that updates language on spinner selection
public final class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    public final JSONArray languages;
    public final SearchCallback host;

    public LanguageSelectListener(JSONArray languages, SearchCallback host) {
        this.languages = languages;
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        try {
            JSONObject lang = this.languages.getJSONObject(position);
            this.host.language = lang.getString("language_code");
        } catch (JSONException e) {
            // If the row is missing or lacks language_code, the error is only logged and the
            // previous language stays in place.
            e.printStackTrace();
        }
    }

    /**
     * Clearing the selection keeps whatever language was last chosen.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {}
}
