package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter as the storage picker uses it: the holder is created for the RecyclerView
 * itself, e(i) refreshes one row and a notifies inserted and removed ranges.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final h3.h0_2.Notifier a = new h3.h0_2.Notifier(this);

    /**
     * Subclasses build their rows here; the ViewGroup overload casts the parent and calls this.
     */
    public abstract ItemHolder onCreateViewHolder(RecyclerView parent, int viewType);

    public final void e(int position) {
        // Rebinds only that row; the others keep their views.
        notifyItemChanged(position);
    }

    /** The parent a RecyclerView hands its adapter is always itself. */
    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A parent that is not a RecyclerView would throw ClassCastException here.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
