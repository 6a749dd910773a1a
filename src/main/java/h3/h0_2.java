package h3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter under its letter name: a() is getItemCount, c() the view type, f()
 * onBindViewHolder, g() onCreateViewHolder; d() and e() notify a full or a one-row change, and a
 * notifies inserted and removed ranges.
 */
public abstract class h0_2 extends RecyclerView.Adapter<f1_2> {
    /**
     * The notifier is built with this, so its range notices reach the same observers as d() and
     * e().
     */
    public final Notifier a = new Notifier(this);

    /**
     * Subclasses supply the letter methods; the RecyclerView overrides below are final and only
     * forward to them.
     */
    public abstract int a();

    /**
     * It takes no position, so every row of an adapter shares one view type unless this is
     * overridden as a whole.
     */
    public int c() {
        return 0;
    }

    public abstract void f(f1_2 holder, int position);

    public abstract f1_2 g(RecyclerView parent, int viewType);

    public final void d() {
        notifyDataSetChanged();
    }

    public final void e(int position) {
        notifyItemChanged(position);
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c();
    }

    @Override
    public final void onBindViewHolder(f1_2 holder, int position) {
        f(holder, position);
    }

    /** The parent a RecyclerView hands its adapter is always itself. */
    @Override
    public final f1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g((RecyclerView) parent, viewType);
    }

    /**
     * The adapter's observable: e(start, count) is an inserted range, f(position) one removed
     * row.
     */
    public static final class Notifier {
        public final RecyclerView.Adapter adapter;

        public Notifier(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public final void e(int positionStart, int itemCount) {
            // The rows must already be counted by a() when this is called, or RecyclerView's
            // consistency checks can fail.
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void f(int position) {
            adapter.notifyItemRemoved(position);
        }
    }
}
