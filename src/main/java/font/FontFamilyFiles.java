/*
 * Builds the library's font-family entry from FontFile holders by unwrapping each file's entry in
 * the given order. entry() hands that entry back, so font loaders can take it directly.
 */
package font;

import androidx.core.content.res.FontResourcesParserCompat;

/**
 * FontResourcesParserCompat.FontFamilyFilesResourceEntry (final in the library), held: a font
 * family given as font files.
 */
public final class FontFamilyFiles implements FontFamilyResult {
    public final FontResourcesParserCompat.FontFamilyFilesResourceEntry resourceEntry;

    public FontFamilyFiles(FontFile[] files) {
        // There is one slot per file, in the same order. An empty array gives a family with no
        // files.
        FontResourcesParserCompat.FontFileResourceEntry[] entries = new FontResourcesParserCompat.FontFileResourceEntry[files.length];
        for (int i = 0; i < files.length; i++) {
            entries[i] = files[i].resourceEntry;
        }
        this.resourceEntry = new FontResourcesParserCompat.FontFamilyFilesResourceEntry(entries);
    }

    @Override
    public final FontResourcesParserCompat.FamilyResourceEntry entry() {
        return resourceEntry;
    }
}
