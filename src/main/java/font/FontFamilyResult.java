package font;

import androidx.core.content.res.FontResourcesParserCompat;

/**
 * FontResourcesParserCompat.FamilyResourceEntry: what a font-family resource parses to, either a
 * provider request (ProviderFontFamily) or a list of font files (FontFamilyFiles). entry() is the
 * library's own entry, which the font loaders take.
 */
public interface FontFamilyResult {

    /**
     * Returns the library object itself, so it can go straight to the font loaders.
     */
    FontResourcesParserCompat.FamilyResourceEntry entry();
}
