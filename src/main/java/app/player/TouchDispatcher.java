/*
 * Touch listener with two uses chosen by mode. Mode 0 starts an ItemTouchHelper drag of a playlist
 * row when the finger goes down. Any other mode feeds the event to a GestureDetector and then lets
 * the image viewer decide the result. first and second hold the objects each mode casts to, so
 * they must match the mode.
 */
package app.player;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import app.reorder.ReorderListener;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivityImageViewer;

// Touch listener that starts playlist item drags or feeds gestures to the image viewer
public final class TouchDispatcher implements View.OnTouchListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public TouchDispatcher(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ReorderListener reorderListener = ((PlaylistAdapter) this.first).reorderListener;
                    h3.f1_2 holder = (PlaylistViewHolder) this.second;
                    // ItemTouchHelper.startDrag refuses a holder whose view is not a row of the
                    // helper's RecyclerView.
                    ((PlaylistFragment) reorderListener).itemTouchHelper.startDrag(holder);
                }
                // Returning false leaves the event unconsumed, so the row's own touch handling
                // still runs.
                return false;
            default:
                ((GestureDetector) ((android.support.v4.media.q_2) (m0.k_2) ((g.u0_2) this.second).p).p).onTouchEvent(event);
                PhfmFolderActivityImageViewer viewer = (PhfmFolderActivityImageViewer) this.first;
                // For GIFs the event is consumed right after the gesture detector has seen it;
                // otherwise dispatchTouchToSuper supplies the return value.
                if (viewer.isGif) {
                    return true;
                }
                return PhfmFolderActivityImageViewer.dispatchTouchToSuper(viewer, event);
        }
    }
}
