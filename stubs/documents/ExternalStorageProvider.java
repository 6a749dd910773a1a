// Stand-in for Android's external-storage documents provider (authority
// "com.android.externalstorage.documents", the provider behind the system folder picker's trees),
// which Robolectric does not have. Document ids are "<volume>:<path inside it>" as Android's:
// "primary" is the emulated external storage (Environment.getExternalStorageDirectory()), another
// volume (an SD card, a USB drive) is named by its file-system uuid among StorageManager's volumes.
// They are answered from the real files. It serves what the app's storage-access code calls:
//   DocumentsContract.renameDocument   renames the file in its folder (the browser's rename);
//   DocumentsContract.createDocument   makes the file or (MIME_TYPE_DIR) folder in its parent;
//   DocumentsContract.deleteDocument   deletes the file, or the folder with all it holds;
//   DocumentsContract.moveDocument     moves the file or folder into another folder (a move on one volume);
//   ContentResolver.openOutputStream   opens the file to be written (openDocument, in the mode asked).
// A tree grants every document under its own document. Register it in a test with its
// documents-provider info (exported, grantUriPermissions, MANAGE_DOCUMENTS), as the system does:
// Robolectric.buildContentProvider(ExternalStorageProvider.class).create(ExternalStorageProvider.info()).
package documents;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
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

    /** The file of a document id, or FileNotFoundException for a volume that is not mounted. */
    private File fileOf(String documentId) throws FileNotFoundException {
        int colon = documentId.indexOf(':');
        if (colon == -1) {
            throw new FileNotFoundException("no such volume: " + documentId);
        }
        String volume = documentId.substring(0, colon);
        String path = documentId.substring(colon + 1);
        File root = null;
        if ("primary".equals(volume)) {
            root = Environment.getExternalStorageDirectory();
        } else {
            for (StorageVolume mounted : getContext().getSystemService(StorageManager.class).getStorageVolumes()) {
                if (volume.equalsIgnoreCase(mounted.getUuid()) && mounted.getDirectory() != null) {
                    root = mounted.getDirectory();
                }
            }
        }
        if (root == null) {
            throw new FileNotFoundException("no such volume: " + documentId);
        }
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
        // A name already taken fails here, whereas Android's provider renames to a free one such
        // as "name (1)".
        if (renamed.exists() || !file.renameTo(renamed)) {
            throw new IllegalStateException("rename failed: " + documentId + " -> " + displayName);
        }
        int slash = documentId.lastIndexOf('/');
        int colon = documentId.indexOf(':');
        return documentId.substring(0, Math.max(slash, colon) + 1) + displayName;
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName)
            throws FileNotFoundException {
        File file = new File(fileOf(parentDocumentId), displayName);
        boolean made;
        try {
            made = !file.exists() && (DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) ? file.mkdir()
                    : file.createNewFile());
        } catch (java.io.IOException e) {
            made = false;
        }
        // A name already taken fails here, whereas Android's provider picks a free one such as
        // "name (1)". Android's provider also rejects a parent that is not a folder.
        if (!made) {
            throw new IllegalStateException("create failed: " + parentDocumentId + " / " + displayName);
        }
        return parentDocumentId + (parentDocumentId.endsWith(":") ? "" : "/") + displayName;
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        File file = fileOf(documentId);
        if (!file.exists()) {
            throw new FileNotFoundException("no such document: " + documentId);
        }
        if (!delete(file)) {
            throw new IllegalStateException("delete failed: " + documentId);
        }
    }

    @Override
    public String moveDocument(String sourceDocumentId, String sourceParentDocumentId, String targetParentDocumentId)
            throws FileNotFoundException {
        File file = fileOf(sourceDocumentId);
        File moved = new File(fileOf(targetParentDocumentId), file.getName());
        if (!file.exists()) {
            throw new FileNotFoundException("no such document: " + sourceDocumentId);
        }
        if (moved.exists() || !file.renameTo(moved)) {
            throw new IllegalStateException("move failed: " + sourceDocumentId + " -> " + targetParentDocumentId);
        }
        return targetParentDocumentId + (targetParentDocumentId.endsWith(":") ? "" : "/") + file.getName();
    }

    /** Deletes file, a folder after all it holds. */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        return file.delete();
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        // These queries throw here, unlike Android's provider, which answers with cursors of its
        // roots and files.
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
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(documentId), ParcelFileDescriptor.parseMode(mode));
    }
}
