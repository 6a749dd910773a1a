package h3;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;

import imaging.ImageComponent;

/**
 * Glide's RecyclerViewPreloader under its letter name. That class ships in Glide's separate
 * recyclerview-integration artifact; it is a scroll listener that feeds Glide's ListPreloader the
 * visible range, which is what this does.
 */
public final class l_2 extends RecyclerView.OnScrollListener {
    /** How many items ahead of the visible ones are loaded. */
    private static final int MAX_PRELOAD = 10;

    private final ListPreloader preloader;
    /**
     * These start at -1, so the first scroll always reaches the preloader.
     */
    private int lastFirstVisible = -1;
    private int lastVisibleCount = -1;
    private int lastItemCount = -1;

    public l_2(ImageComponent requestManager, com.bumptech.glide.g_2 modelProvider, FixedPreloadSizeProvider<Object> sizeProvider) {
        this.preloader = new ListPreloader(requestManager.manager, modelProvider, sizeProvider, MAX_PRELOAD);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a linear (or grid) layout reports its visible range.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || recyclerView.getAdapter() == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        // This is last minus first, one less than the rows shown: rows 3 to 7 give 4. With nothing
        // visible both are -1, which gives 0.
        int visibleCount = Math.abs(firstVisible - layoutManager.findLastVisibleItemPosition());
        int itemCount = recyclerView.getAdapter().getItemCount();
        // The preloader runs only when the window or the item count changed, so repeated callbacks
        // for the same range do not restart it.
        if (firstVisible != lastFirstVisible || visibleCount != lastVisibleCount || itemCount != lastItemCount) {
            // The null takes the place of the AbsListView, which ListPreloader does not read.
            preloader.onScroll(null, firstVisible, visibleCount, itemCount);
            lastFirstVisible = firstVisible;
            lastVisibleCount = visibleCount;
            lastItemCount = itemCount;
        }
    }
}
