package d2;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * androidx.documentfile's SingleDocumentFile (package-private in the library, so held): one
 * document opened by uri, whose display name and size the player shows for a shared video.
 */
public final class c_2 {

    public final DocumentFile document;

    public c_2(Context context, Uri uri) {
        // A file: uri has no provider to ask for its name and size: the file itself tells them.
        this.document = "file".equals(uri.getScheme()) ? DocumentFile.fromFile(new java.io.File(uri.getPath()))
                : DocumentFile.fromSingleUri(context, uri);
    }

    public final String getName() {
        // fromSingleUri returns null on API levels below 19, so a null document gives a null name.
        return document == null ? null : document.getName();
    }

    public final Uri getUri() {
        return document.getUri();
    }

    /** Size in bytes, -1 when the provider does not tell. */
    public final long length() {
        long length = document == null ? 0L : document.length();
        // 0 and an unknown size both become -1, so an empty file reads as unknown: 0 gives -1,
        // 2048 gives 2048.
        return length > 0 ? length : -1L;
    }
}
