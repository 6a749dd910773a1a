// Stand-in for Android's external-storage documents provider (authority
// "com.android.externalstorage.documents", the provider behind the system folder picker's trees),
// which Robolectric does not have. Document ids are "<volume>:<path inside it>" as Android's
// ("primary" is the emulated external storage, Environment.getExternalStorageDirectory()); they
// are answered from the real files. It serves what the app's storage-access code calls:
//   DocumentsContract.renameDocument   renames the file in its folder (the browser's rename).
// A tree grants every document under its own document. Register it in a test with its
// documents-provider info (exported, grantUriPermissions, MANAGE_DOCUMENTS), as the system does:
// Robolectric.buildContentProvider(ExternalStorageProvider.class).create(ExternalStorageProvider.info()).
package documents;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;

public class ExternalStorageProvider extends DocumentsProvider {

    public static final String AUTHORITY = "com.android.externalstorage.documents";

    /** The provider's manifest entry on a device. */
    public static ProviderInfo info() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        return info;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The file of a document id, or FileNotFoundException for another volume. */
    private static File fileOf(String documentId) throws FileNotFoundException {
        int colon = documentId.indexOf(':');
        if (colon == -1 || !"primary".equals(documentId.substring(0, colon))) {
            throw new FileNotFoundException("no such volume: " + documentId);
        }
        String path = documentId.substring(colon + 1);
        File root = Environment.getExternalStorageDirectory();
        return path.isEmpty() ? root : new File(root, path);
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        try {
            String parent = fileOf(parentDocumentId).getAbsolutePath();
            String child = fileOf(documentId).getAbsolutePath();
            return child.startsWith(parent.endsWith("/") ? parent : parent + "/");
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    @Override
    public String renameDocument(String documentId, String displayName) throws FileNotFoundException {
        File file = fileOf(documentId);
        File renamed = new File(file.getParentFile(), displayName);
        if (!file.exists()) {
            throw new FileNotFoundException("no such document: " + documentId);
        }
        if (renamed.exists() || !file.renameTo(renamed)) {
            throw new IllegalStateException("rename failed: " + documentId + " -> " + displayName);
        }
        int slash = documentId.lastIndexOf('/');
        int colon = documentId.indexOf(':');
        return documentId.substring(0, Math.max(slash, colon) + 1) + displayName;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        throw new UnsupportedOperationException("not served by this stand-in");
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) {
        throw new UnsupportedOperationException("not served by this stand-in");
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        throw new UnsupportedOperationException("not served by this stand-in");
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) {
        throw new UnsupportedOperationException("not served by this stand-in");
    }
}
