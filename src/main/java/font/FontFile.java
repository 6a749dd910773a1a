package font;

import androidx.core.content.res.FontResourcesParserCompat;

/**
 * FontResourcesParserCompat.FontFileResourceEntry (final in the library), held: one font file
 * of a font-family resource.
 */
public final class FontFile {
    public final FontResourcesParserCompat.FontFileResourceEntry resourceEntry;

    public FontFile(int weight, int ttcIndex, int resourceId, String fileName, String variationSettings, boolean italic) {
        // The library constructor takes the same values in another order: the file name first and
        // the resource id last.
        this.resourceEntry = new FontResourcesParserCompat.FontFileResourceEntry(fileName, weight, italic, variationSettings, ttcIndex, resourceId);
    }
}
