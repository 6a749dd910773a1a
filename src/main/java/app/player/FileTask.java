/*
 * Runs file work off the UI thread, with kind choosing the job. Kind 0 writes subtitle text to a
 * file and kind 1 stores a folder thumbnail in the cache; both go through persist(). Any other
 * kind (2 in practice) runs a debounced file-name search for PhfmFolderActivitySearch and hands
 * the sorted matches to its adapter in onPostExecute. payload and data carry each job's inputs,
 * and the expected types differ per kind.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.filebrowser.FileItem;
import app.filebrowser.FolderModel;
import app.media.task.CacheFileUtil;
import app.media.FutureUtil;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;

public final class FileTask extends AsyncTask {


    /**
     * 0 = subtitle save, 1 = thumbnail cache, anything else = search. The value selects the branch
     * in all three methods.
     */
    public final int kind;
    public final Context context;
    public final Object payload;
    public final Object data;


    /**
     * Thumbnail job: payload is the FileItem and data is its Drawable, which must be a
     * BitmapDrawable for the cast in persist.
     */
    public FileTask(PhfmFolderActivity context, Drawable image, FileItem folderPath) {
        super();
        kind = 1;
        this.context = context;
        this.payload = folderPath;
        this.data = image;
    }

    /**
     * context must be a Context. For kind 0, folderPath is the subtitle file name and rootCount is
     * the text. For search kinds, folderPath is the query and rootCount is the FolderModel.
     */
    public FileTask(g.o_2 context, String folderPath, Object rootCount, int task) {
        super();
        kind = task;
        this.context = (Context) context;
        this.payload = folderPath;
        this.data = rootCount;
    }

    public final void persist() {
        switch (kind) {
            // Any kind other than 0 lands here, although doInBackground only calls persist for
            // kinds 0 and 1.
            default: // Cache folder thumbnail
                FileItem fileItem = (FileItem) payload;
                File parentFolder = fileItem.location;
                String fileNameForCache;

                // With a location, the key comes from the folder name plus File.length();
                // otherwise the item's precomputed cacheKey is used.
                if (parentFolder != null) {
                    String folderName = parentFolder.getName();
                    long fileSize = parentFolder.length();
                    fileNameForCache = FutureUtil.makeCacheKey(folderName, fileSize);
                } else {
                    fileNameForCache = fileItem.cacheKey;
                }

                // An existing cache file is never overwritten, so the first thumbnail stored under
                // a key stays.
                if (!CacheFileUtil.getCacheFile(context, fileNameForCache).exists()) {
                    Drawable drawable = (Drawable) data;
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    File cacheFile = CacheFileUtil.getCacheFile(context, fileNameForCache);
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(cacheFile);
                        // Stored as a JPEG at quality 100, whatever the source format.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 0: // Save subtitle to file
                String fileName = (String) payload;
                String newText = (String) data;
                // Written under the app's external files directory, in ".subtitle".
                // FileOutputStream truncates an existing file of the same name, and getBytes uses
                // the platform default charset.
                File subtitleFile = new File(context.getExternalFilesDir(".subtitle"), fileName);
                try (FileOutputStream fos = new FileOutputStream(subtitleFile)) {
                    fos.write(newText.getBytes());
                } catch (IOException exe) {
                    exe.printStackTrace();
                }
                break;
        }
    }


    @Override
    public final Object doInBackground(Object[] objects) {
        switch (kind) {
            case 0:
                persist();
                return null;
            case 1:
                persist();
                return null;
            default:
                try {
                    // The 800 ms wait debounces typing: if the user changes the query meanwhile,
                    // the check below sees a different queryText and drops this task.
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    ((PhfmFolderActivitySearch)this.context).queryText = null;
                }
                PhfmFolderActivitySearch context2 = (PhfmFolderActivitySearch) context;
                String query = (String) payload;
                // Returning null marks the result stale; onPostExecute skips null lists.
                if (!query.equals(context2.queryText)) {
                    return null;
                }
                ArrayList<File> enteredList = new ArrayList<>();
                ArrayList<File> sourceFileList;
                // A dbToken other than -1 selects the FolderModel's folders; -1 selects the
                // activity's searchResults.
                if (context2.dbToken != -1)
                    sourceFileList = ((FolderModel) this.data).allFolders;
                else
                    sourceFileList = context2.searchResults;
                if (sourceFileList != null) {
                    // Collection stops at the 100th match, so larger hits are cut off before
                    // sorting.
                    final int maxResultsLimit = 100;
                    for (File file : sourceFileList) {
                        // Only existing, readable files count, and the name is lowercased before
                        // the substring test.
                        if (file.exists() && file.canRead() && file.getName().toLowerCase().contains(query)) {
                            enteredList.add(file);
                            if (enteredList.size() >= maxResultsLimit) {
                                break;
                            }
                        }
                    }
                }
                return FutureUtil.sortFileList(context2, enteredList, -1);
        }
    }


    @Override
    public final void onPostExecute(Object o) {
        switch (kind) {
            default:
                super.onPostExecute(o);
                break;

            case 0:
                super.onPostExecute(o);
                break;

            case 2:
                ArrayList fileList = (ArrayList) o;
                super.onPostExecute(fileList);

                PhfmFolderActivitySearch activity = (PhfmFolderActivitySearch) context;
                // The query is checked again, because a newer search may have started while this
                // one ran. Only a result for the current text reaches the adapter.
                if (!activity.isFinishing() && fileList != null) {
                    String currentQuery = activity.queryText;
                    String receivedQuery = (String) payload;
                    if (receivedQuery.equals(currentQuery)) {
                        activity.fileAdapter.setItems(fileList);
                        activity.fileAdapter.d();
                        activity.loadingBar.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
