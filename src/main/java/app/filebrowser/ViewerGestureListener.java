/*
 * Tap handling for the image viewer: a confirmed single tap toggles the viewer's header, and a
 * header shown this way is hidden again by the viewer's hideRunnable after two seconds.
 */
package app.filebrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivityImageViewer;

public final class ViewerGestureListener
    extends GestureDetector.SimpleOnGestureListener
{

    @Override
    public final boolean onDown(MotionEvent motionevent)
    {
        // Claiming the down event lets GestureDetector keep tracking the gesture, so it can later
        // confirm a single tap.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent)
    {
    	PhfmFolderActivityImageViewer phfmFolderActivityImageViewer = viewer;
    	// A pending hide is cancelled first, so an earlier timer cannot hide the header right
    	// after this tap reshows it, or fire again after the header is already hidden.
    	phfmFolderActivityImageViewer.headerContainer.removeCallbacks(phfmFolderActivityImageViewer.hideRunnable);
        // A visible header is hidden, and a hidden one is shown.
        if(phfmFolderActivityImageViewer.headerContainer.getVisibility() == View.VISIBLE){
            PhfmFolderActivityImageViewer.hideChrome(phfmFolderActivityImageViewer);
        } else
        {
            // Show the header and hide it again after two seconds
            phfmFolderActivityImageViewer.headerContainer.setVisibility(View.VISIBLE);
            phfmFolderActivityImageViewer.getWindow().getDecorView().setSystemUiVisibility(1792);
            phfmFolderActivityImageViewer.headerContainer.postDelayed(phfmFolderActivityImageViewer.hideRunnable, 2000L);
        }
        return true;
    }

    public final PhfmFolderActivityImageViewer viewer;

	public ViewerGestureListener(PhfmFolderActivityImageViewer imageViewer)
    {
        viewer = imageViewer;
    }
}
