package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.OnFlingListener: onFling returns true when it handled the fling itself.
 */
public abstract class FlingListener extends RecyclerView.OnFlingListener {
}
