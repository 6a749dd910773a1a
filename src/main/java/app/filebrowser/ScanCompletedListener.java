package app.filebrowser;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Answer of the media scan started after files were copied, moved or renamed. The scan only
 * updates MediaStore; the screens that show its rows read it again on their own (the home
 * screen's pendingRefresh), so nothing is left to do here.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Left empty: path and uri go unused, since the screens reread MediaStore themselves.
     */
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
