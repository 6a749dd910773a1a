package app.player;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import app.drag.DragCallback;
import app.drag.DragStartListener;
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
                // A drag starts only on touch down, and the event is never consumed, so the view
                // still receives it.
                if (event.getActionMasked() == 0) {
                    DragStartListener touchHelper = ((PlaylistAdapter) this.first).touchHelper;
                    h3.f1_2 holder = (PlaylistViewHolder) this.second;
                    h3.v_2 itemTouchHelper = ((PlaylistFragment) touchHelper).itemTouchHelper;
                    RecyclerView recyclerView = itemTouchHelper.r;
                    int flags;
                    if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                        flags = DragCallback.c(3, 48);
                    } else {
                        flags = DragCallback.c(15, 0);
                    }
                    WeakHashMap weakMap = m0.x0_2.a;
                    int direction = m0.g0_2.d(recyclerView);
                    // Resolve relative start/end flags into absolute left/right
                    int mask = flags & 0x303030;
                    // In each byte, bits 16 and 32 are relative. For direction 0 they move down
                    // two places (16 to 4, 32 to 8); otherwise they swap (16 to 8, 32 to 4).
                    if (mask != 0) {
                        flags &= ~mask;
                        if (direction == 0) {
                            flags |= mask >> 2;
                        } else {
                            flags |= (mask >> 1) & ~0x303030;
                            flags |= ((mask >> 1) & 0x303030) >> 2;
                        }
                    }
                    // The third byte of flags must be nonzero, or the drag is refused and only
                    // logged.
                    if ((flags & 0xFF0000) == 0) {
                        Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                        return false;
                    }
                    View itemView = holder.o;
                    // Only a holder whose view is a direct child of this RecyclerView may start a
                    // drag.
                    if (itemView.getParent() == itemTouchHelper.r) {
                        // Any old velocity tracker is recycled and i and h are zeroed, so each
                        // drag starts from fresh state.
                        VelocityTracker tracker = itemTouchHelper.t;
                        if (tracker != null) {
                            tracker.recycle();
                        }
                        itemTouchHelper.t = VelocityTracker.obtain();
                        itemTouchHelper.i = 0.0f;
                        itemTouchHelper.h = 0.0f;
                        itemTouchHelper.o(holder, 2);
                        return false;
                    }
                    Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                    return false;
                }
                return false;
            default:
                ((GestureDetector) ((android.support.v4.media.q_2) (m0.k_2) ((g.u0_2) this.second).p).p).onTouchEvent(event);
                PhfmFolderActivityImageViewer viewer = (PhfmFolderActivityImageViewer) this.first;
                if (viewer.isGif) {
                    return true;
                }
                return PhfmFolderActivityImageViewer.dispatchTouchToSuper(viewer, event);
        }
    }
}
