package h3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder under its letter name; c() is the position in its adapter, as a click
 * reads it, and d() the position among all the list's rows (both -1 when the row has none);
 * o is the row's view (itemView).
 */
public class f1_2 extends RecyclerView.ViewHolder {
    public final View o;

    public f1_2(View itemView) {
        super(itemView);
        this.o = itemView;
    }

    public final int c() {
        // This differs from d() when the adapter sits inside a ConcatAdapter, where d() counts the
        // rows of all the adapters.
        return getBindingAdapterPosition();
    }

    public final int d() {
        return getAbsoluteAdapterPosition();
    }
}
