package recycler;

import android.view.View;

/**
 * The folder list's row holder base: RecyclerView.ViewHolder (h3.f1_2) with the position read
 * at click time under a readable name.
 */
public class BaseViewHolder extends h3.f1_2 {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Gives NO_POSITION (-1) while the row is not bound, so check it before indexing the data.
     */
    public final int adapterPosition() {
        return getBindingAdapterPosition();
    }
}
