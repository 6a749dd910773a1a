package androidx.appcompat.widget;

import java.util.List;

import androidx.core.provider.FontRequest;

/**
 * FontRequest (final in the library) under its letter name, held: a downloadable font asked of a
 * font provider by authority, package, query and the provider's certificates.
 */
public final class r_2 {
    public final FontRequest a;

    public r_2(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.a = new FontRequest(providerAuthority, providerPackage, query, certificates);
    }
}
