/*
 * One aspect-ratio menu entry (a label and {width, height}), plus the shared list that
 * RatioMenuListener indexes by menu item id.
 */
package app.convert;

import java.util.ArrayList;

import org.json.JSONObject;

public final class RatioItem {
    /**
     * A position in this list equals the popup menu item id; CustomRatioTask replaces entries in
     * place.
     */
    public static final ArrayList items = new ArrayList<>();
    public static JSONObject ratioJson;

    public final String label;
    public final int[] dimensions;

    public RatioItem(String label, int[] dimensions) {
        this.label = label;
        this.dimensions = dimensions;
    }

    public static void addItem(String label, int[] dimensions) {
        items.add(new RatioItem(label, dimensions));
    }
}
