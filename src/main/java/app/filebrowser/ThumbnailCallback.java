package app.filebrowser;

import android.graphics.drawable.Drawable;

import app.player.FileTask;
import app.util.AppUtils;

import loader.LoadCallback;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

/**
 * Binds a loaded thumbnail to a row, keeping the adapter, holder and operation from when the load
 * began.
 */
public final class ThumbnailCallback
    implements LoadCallback
{

    public ThumbnailCallback(FolderAdapter folderAdapter, FolderViewHolder folderViewHolder, FileItem item)
    {
        host = folderAdapter;
        viewHolder = folderViewHolder;
        this.item = item;
    }

    /**
     * resource must be a Drawable. When model is a FileItem, a FileTask also runs with the
     * drawable. Binding uses the id of the stored item, not model's.
     */
    public final boolean onLoaded(Object resource, Object model)
    {
        Drawable drawable = (Drawable)resource;
        if(model instanceof FileItem)
        {
            FileItem loadedItem = (FileItem)model;
            PhfmFolderActivity activity = host.activity;
            new FileTask(activity, drawable, loadedItem).execute(new Void[0]);
        }
        return AppUtils.bindLoadedThumbnail(host, viewHolder, drawable, model, item.id);
    }

    public final FolderAdapter host;
    public final FolderViewHolder viewHolder;
    public final FileItem item;
}
