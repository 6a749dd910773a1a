/*
 * Scan-completion listener for MediaScannerConnection that ignores the reported path and content
 * URI.
 */
package app.filebrowser;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener
	implements MediaScannerConnection.OnScanCompletedListener
{

    @Override
    public final void onScanCompleted(String s, Uri uri)
    {
    }

}
