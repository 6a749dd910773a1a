/*
 * Feeds a RecyclerView with a folder listing, binding each FileItem to a FolderViewHolder as a
 * list or grid row with icon, texts, highlight and an optional Glide thumbnail. setItems,
 * replaceItems and insertOrRemove are the writers of items; each also resets the activity's scroll
 * listener and refreshes itemCount, which a() reports. The marked indexes in positions and
 * selectedIndex must stay in step with items, so inserts and removals shift them, and
 * saveScrollPosition records the selected row per folder path. At the storage root, rows become
 * storage volumes shown in the list layout.
 */
package app.filebrowser;

import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.ObjectKey;

import h3.f1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import imaging.ImageComponent;
import imaging.ImageRequests;
import app.util.StorageInfo;
import app.media.FutureUtil;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class FolderAdapter extends h3.h0_2 implements com.bumptech.glide.g_2 {
    public ArrayList pending;
    public final PhfmFolderActivity activity;
    /**
     * Set by g() when it inflates a holder (true for grid, false for list) and read by f() to
     * switch thumbnails to CENTER_INSIDE.
     */
    public boolean gridMode;
    /**
     * Indexes of rows whose FileItem.position is not -1; insertOrRemove shifts these entries
     * together with each item's position field.
     */
    public ArrayList<Integer> positions;
    public ArrayList<FileItem> items;
    /**
     * selectedIndex is -1 when no row is selected; itemCount is what a() reports and is refreshed
     * by each list writer; updateCount counts setItems calls.
     */
    public int selectedIndex, itemCount, updateCount;
    /**
     * Maps the current folder path to a "file path<|ph|>index" string written by
     * saveScrollPosition.
     */
    public final HashMap scrollPositions;
    public final ImageRequests requestManager;
    public ActionMode actionMode;

    public boolean isRootView;

    public int borderRadius, specialColor, textColor, whiteColor;

    /**
     * Static, so one map is shared by every adapter instance; here its entry for the current path
     * is removed when insertOrRemove clears all items.
     */
    public static final HashMap folderCache;

    static {
        folderCache = new HashMap();
    }

    /**
     * activity is assigned before setItems because setItems reads the activity's current path and
     * scroll listener; the incoming list is copied so later changes to the caller's list do not
     * reach the adapter.
     */
    public FolderAdapter(PhfmFolderActivity lxfmFolderActivity, ArrayList arrayList, ImageComponent imageComponent) {
        this.isRootView = false;
        this.selectedIndex = -1;
        this.itemCount = 0;
        this.updateCount = 0;
        this.borderRadius = 0;
        this.specialColor = 0;
        this.textColor = 0;
        this.whiteColor = 0;
        this.scrollPositions = new HashMap();
        this.activity = lxfmFolderActivity;
        this.requestManager = imageComponent.getRequests();
        this.borderRadius = lxfmFolderActivity.getResources().getDimensionPixelSize(R.dimen.lxfm_border_radius);
        setItems(new ArrayList(arrayList));
        this.specialColor = ContextCompat.getColor(lxfmFolderActivity, R.color.lxfm_rv_special_color);
        this.textColor = ContextCompat.getColor(lxfmFolderActivity, R.color.lxfm_rv_text_color);
        this.whiteColor = ContextCompat.getColor(lxfmFolderActivity, android.R.color.white);
    }

    /**
     * Returns null when the item has no cache key, so callers that chain on the result must only
     * call it for items that have one.
     */
    public static ImageRequests loadThumbnail(ImageRequests imageRequests, FileItem fileItem, int i, File file) {
        String cacheKey = fileItem.cacheKey;
        if (cacheKey == null) {
            return null;
        }
        // The cache key (name and size) is used as the cache signature, so a changed file forces a
        // reload instead of a stale cached thumbnail.
        ObjectKey objectKey = new ObjectKey(cacheKey);
        // APK items (thumbType 4) get a different transform; all others get two transforms, the
        // second built from the corner radius i.
        e5.f_2 requestOptions = (e5.f_2) (fileItem.thumbType == 4
                ? new e5.f_2().s(DownsampleStrategy.CENTER_INSIDE, new CenterInside(), true)
                : new e5.f_2().B(new CenterCrop(), new RoundedCorners(i)));

        // A non-null file is loaded directly, otherwise the FileItem itself is the model; the size
        // override uses the activity's rvWidthPx and rvHeightPx, and DiskCacheStrategy.RESOURCE
        // keeps only the decoded, transformed image on disk.
        return ((ImageRequests) imageRequests.getRequestManager()
                .load((file != null ? file : fileItem)))
                .signature(objectKey)
                .override(PhfmFolderActivity.rvWidthPx, PhfmFolderActivity.rvHeightPx)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions);
    }

    /**
     * Reports itemCount rather than items.size(), so the two agree only after one of the list
     * writers has run.
     */
    @Override // h3.h0_2
    public final int a() {
        return this.itemCount;
    }

    /**
     * Returns the view type that g() receives: 1 (list) whenever the storage root is shown, else
     * the activity's layoutType, where g() handles 1 as list and 2 as grid.
     */
    @Override // h3.h0_2
    public final int c() {
        return this.isRootView ? 1 : this.activity.layoutType;
    }

    /**
     * Binds row i: the item's own icon, name, label, date and background, replaced by
     * storage-volume values at the root, then highlight colors and either a thumbnail or a details
     * badge.
     */
    @Override // h3.h0_2
    public final void f(f1_2 viewHolder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        FileItem fileItem = this.items.get(i);
        int backgroundRes = fileItem.backgroundRes;
        int iconResource = fileItem.iconRes;
        String newName = fileItem.name;
        String label = fileItem.label;
        String title = fileItem.dateText;
        if (this.isRootView) {
            // At the root, row 0 is the phone's storage; every other row is OTG when usbPoller's
            // first value matches the folder name ignoring case, else SD Card.
            if (i == 0) {
                iconResource = R.drawable.papp_ic_action_phone;
                newName = "Phone Storage";
            } else {
                StorageInfo storageInfo = FutureUtil.usbPoller;
                if (storageInfo != null) {
                    String otgName = (String) storageInfo.first;
                    if (otgName != null && otgName.equalsIgnoreCase(this.items.get(i).file.getName())) {
                        iconResource = R.drawable.papp_ic_action_usb;
                        newName = "OTG";
                    } else {
                        iconResource = R.drawable.papp_ic_action_sd;
                        newName = "SD Card";
                    }
                } else {
                    iconResource = R.drawable.papp_ic_action_sd;
                    newName = "SD Card";
                }
            }
            // The label reads like "Free 12 GB, Total 64 GB", built from the volume's usable and
            // total space; the date line is cleared and the storage background used.
            long usableSpace = this.items.get(i).file.getUsableSpace();
            String formatFileSize = Formatter.formatFileSize(this.activity, this.items.get(i).file.getTotalSpace());
            StringBuilder sb = new StringBuilder("Free ");
            sb.append(Formatter.formatFileSize(this.activity, usableSpace));
            sb.append(", Total ");
            sb.append(formatFileSize);
            label = sb.toString();
            title = null;
            backgroundRes = R.drawable.storage_bg;
        }

        boolean isGrid = this.gridMode;
        ImageView imageView = folderViewHolder.thumbImageView;
        if (isGrid) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // The check mark shows only for items that hold a marked position, that is, not -1.
        int visibilityForMarkedHighlighted = this.items.get(i).position != -1 ? View.VISIBLE : View.GONE;
        folderViewHolder.checkView.setVisibility(visibilityForMarkedHighlighted);


        Drawable drawable = ContextCompat.getDrawable(this.activity, backgroundRes);
        folderViewHolder.contentView.setBackground(drawable);

        imageView.setImageResource(iconResource);

        TextView textView = folderViewHolder.titleTextView;
        textView.setText(newName);

        TextView textView2 = folderViewHolder.subtitleTextView;
        textView2.setText(label);

        TextView textView3 = folderViewHolder.detailsTextView;
        textView3.setText(title);

        // Both branches set text colors and background explicitly, because holders are recycled
        // and would otherwise keep a previous row's highlight; 0 gives a transparent background.
        if (this.items.get(i).position != -1
                || this.items.get(i).marked
                || this.items.get(i).isNew) {
            textView.setTextColor(this.whiteColor);
            textView2.setTextColor(this.whiteColor);
            textView3.setTextColor(this.whiteColor);
            folderViewHolder.itemView.setBackgroundColor(this.specialColor);
        } else {
            textView.setTextColor(this.textColor);
            textView2.setTextColor(this.textColor);
            textView3.setTextColor(this.textColor);
            folderViewHolder.itemView.setBackgroundColor(0);
        }

        // Duration views start hidden for the same recycling reason and are shown only for rows
        // without a thumbnail that have details.
        folderViewHolder.tvDurationContainer.setVisibility(View.GONE);
        folderViewHolder.durationTextView.setVisibility(View.GONE);
        folderViewHolder.mediaTypeImageView.setVisibility(View.GONE);
        if (this.items.get(i).hasThumbnail) {
            // The item's location is preferred over its file when set.
            File file = this.items.get(i).location;
            if (file == null) {
                file = this.items.get(i).file;
            }

            // Only images (thumbType 1) load from the folder file; others load from the item
            // itself.
            File path = this.items.get(i).thumbType == 1 ? file : null;

            // The row's icon stays as placeholder until the image arrives, and ThumbnailCallback
            // receives the request's outcome.
            loadThumbnail(this.requestManager, fileItem, this.borderRadius, path)
                    .placeholder(iconResource)
                    .listener(new ThumbnailCallback(this, folderViewHolder, fileItem))
                    .into(imageView);
        } else if (this.items.get(i).details != null) {
            // The details text gets a leading space before it is shown.
            folderViewHolder.durationTextView.setText(" " + this.items.get(i).details);
            folderViewHolder.durationTextView.setVisibility(View.VISIBLE);
            folderViewHolder.tvDurationContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a holder for view type i and records gridMode as a side effect, so f() follows the
     * layout of the most recently created holder.
     */
    @Override // h3.h0_2
    public final f1_2 g(RecyclerView recyclerView, int i) {
        View inflate = null;

        if (i == 1) {
            //list mode
            this.gridMode = false;
            inflate = LayoutInflater.from(this.activity).inflate(
                    R.layout.phfm_rv_list,
                    recyclerView, false);
        } else if (i == 2) {
            //grid mode

            this.gridMode = true;
            inflate = LayoutInflater.from(this.activity).inflate(
                    R.layout.phfm_rv_grid,
                    recyclerView, false);
            // In grid mode the thumbnail, content and details containers are each resized to the
            // activity's gridCellWidth by gridCellHeight.
            View findViewById = inflate.findViewById(R.id.lxfm_fol_act_thumb);
            ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
            layoutParams.height = this.activity.gridCellHeight;
            layoutParams.width = this.activity.gridCellWidth;
            findViewById.setLayoutParams(layoutParams);
            View findViewById2 = inflate.findViewById(R.id.lxfm_fol_act_cont);
            ViewGroup.LayoutParams layoutParams2 = findViewById2.getLayoutParams();
            layoutParams2.height = this.activity.gridCellHeight;
            layoutParams2.width = this.activity.gridCellWidth;
            findViewById2.setLayoutParams(layoutParams2);
            View findViewById3 = inflate.findViewById(R.id.lxfm_fol_act_dcont);
            ViewGroup.LayoutParams layoutParams3 = findViewById3.getLayoutParams();
            layoutParams3.width = this.activity.gridCellWidth;
            layoutParams3.height = this.activity.gridCellHeight;
            findViewById3.setLayoutParams(layoutParams3);
        }
        return new FolderViewHolder(inflate, this);
    }

    /**
     * Swaps in a copy of the list: the marked positions list is cleared in place, the selection
     * dropped and the current path's saved scroll entry forgotten, while isRootView and
     * updateCount are left as they are.
     */
    public final void replaceItems(ArrayList arrayList) {
        ScrollbarTouchHandler scrollListener = this.activity.scrollListener;
        if (scrollListener != null) {
            scrollListener.reset();
        }
        this.positions.clear();
        this.selectedIndex = -1;
        ArrayList newItems = new ArrayList(arrayList);
        this.items = newItems;
        this.itemCount = newItems.size();
        this.scrollPositions.remove(this.activity.getCurrentPath());
    }

    // Inserts item at position (appends when position is -1); a null item removes the entry at position, or clears everything when position is -1
    public final void insertOrRemove(FileItem item, int position) {

        ScrollbarTouchHandler scrollListener = this.activity.scrollListener;
        if (scrollListener != null) {
            scrollListener.reset();
        }
        if (item == null) {
            // Clearing replaces items and positions with new lists and also drops the current
            // path's folderCache and scrollPositions entries; with no selection left, nothing is
            // saved below.
            if (position == -1) {
                this.items = new ArrayList();
                this.positions = new ArrayList();
                this.selectedIndex = -1;

                this.folderCache.remove(this.activity.getCurrentPath());
                this.scrollPositions.remove(this.activity.getCurrentPath());
            } else {
                if (position == -1) {
                    position = this.items.indexOf(null);
                }

                // Removal at index 3 with marks [2, 5] gives marks [2, 4]; a selection at 3 is
                // cleared and one at 5 becomes 4.
                if (position != -1) {
                    this.positions.remove(Integer.valueOf(position));
                    int size = this.positions.size();
                    for (int index = 0; index < size; index++) {
                        int marked = this.positions.get(index);
                        if (position < marked) {
                            int shifted = marked - 1;
                            this.items.get(marked).position = shifted;
                            this.positions.set(index, shifted);
                        }
                    }

                    int selected = this.selectedIndex;
                    if (position == selected) {
                        this.selectedIndex = -1;
                    } else if (position < selected) {
                        this.selectedIndex = selected - 1;
                    }

                    this.items.remove(position);
                }
            }
        } else if (position != -1) {
            // Insertion at 2 with marks [2, 5] gives [3, 6]: a mark at the insert index moves too,
            // since its item now sits one row lower.
            int size = this.positions.size();
            for (int index = 0; index < size; index++) {
                int marked = this.positions.get(index);
                if (position <= marked) {
                    int shifted = marked + 1;
                    this.items.get(marked).position = shifted;
                    this.positions.set(index, shifted);
                }
            }
            this.items.add(position, item);
            int selected = this.selectedIndex;
            // The selection moves down a row when it sits at or after the insert point.
            if (selected != -1 && selected >= position) {
                this.selectedIndex = selected + 1;
            }
        } else {
            this.items.add(item);
        }
        // After any change the selected row's file and index are saved again, so the scroll entry
        // matches the shifted index.
        int selected = this.selectedIndex;
        if (selected != -1) {
            saveScrollPosition(selected, this.items.get(selected).file);
        }
        this.itemCount = this.items.size();
    }

    /**
     * Full reload for a folder: bumps updateCount, decides isRootView from the current path, and
     * starts with a fresh positions list and no selection.
     */
    public final void setItems(ArrayList arrayList) {
        this.updateCount++;
        String currentPath = this.activity.getCurrentPath();
        this.isRootView = currentPath != null && currentPath.equals(PhfmFolderActivity.storageRootPath);

        ScrollbarTouchHandler scrollListener = this.activity.scrollListener;
        if (scrollListener != null) {
            scrollListener.reset();
        }
        this.positions = new ArrayList();
        this.selectedIndex = -1;
        ArrayList newItems = new ArrayList(arrayList);
        this.items = newItems;
        this.itemCount = newItems.size();

    }

    /**
     * Stores e.g. "/storage/Movies<|ph|>3" for index 3 under the current path, replacing any
     * earlier entry for that path.
     */
    public final void saveScrollPosition(int i, File file) {
        String key = file.getPath() + "<|ph|>" + i;
        this.scrollPositions.put(this.activity.getCurrentPath(), key);
    }
}
