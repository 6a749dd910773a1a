package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder as the storage picker's rows use it.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        // itemView must not be null; RecyclerView.ViewHolder rejects null.
        super(itemView);
    }
}
