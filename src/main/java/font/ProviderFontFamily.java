/*
 * Wraps a font provider request, with its fetch strategy, timeout in milliseconds and system
 * family name, in the library's provider entry, which entry() returns as the family's parse
 * result.
 */
package font;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;

/**
 * FontResourcesParserCompat.ProviderResourceEntry (final in the library), held: a font family
 * fetched from a font provider.
 */
public final class ProviderFontFamily implements FontFamilyResult {
    public final FontResourcesParserCompat.ProviderResourceEntry resourceEntry;

    public ProviderFontFamily(FontRequest request, int strategy, int timeoutMs, String systemFontFamilyName) {
        // The four values go straight into the library entry, and nothing else is kept.
        this.resourceEntry = new FontResourcesParserCompat.ProviderResourceEntry(request, strategy, timeoutMs, systemFontFamilyName);
    }

    @Override
    public final FontResourcesParserCompat.FamilyResourceEntry entry() {
        return resourceEntry;
    }
}
