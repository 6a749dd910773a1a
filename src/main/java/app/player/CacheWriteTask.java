/*
 * Rewrites the per-install activation file in the background with one line of the form
 * hash_prefix_at. With forceRefresh, both parts come from transformCode of slot and offset.
 * Otherwise the stored state is read, slot is added to its first field, and its second field is
 * kept only when offset is positive, else the literal null is written. The hash covers prefix, at,
 * the install id and a fixed suffix, so the line is tied to this install.
 */
package app.player;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import app.util.AppUtils;

public final class CacheWriteTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final boolean forceRefresh;
    public final int slot;
    public final long offset;

    public CacheWriteTask(int slot, long offset, Context context, boolean forceRefresh) {
        this.context = context;
        this.forceRefresh = forceRefresh;
        this.slot = slot;
        this.offset = offset;
    }

    @Override
    public final Void doInBackground(Void... params) {
        Context ctx = this.context;
        String installId = AppUtils.getInstallId(ctx);
        File cacheFile = AppUtils.getActivationFile(ctx, installId);
        if (cacheFile != null) {
            try {
                String prefix, at;
                if (this.forceRefresh) {
                    prefix = String.valueOf(AppUtils.transformCode(this.slot, true));
                    at = String.valueOf(AppUtils.transformCode(this.offset, true));
                } else {
                    // The stored state needs at least two fields split by _, and the first must
                    // parse as an int.
                    String[] __at_expire = AppUtils.readActivationState(ctx).split(Pattern.quote("_"));
                    prefix = String.valueOf(AppUtils.transformCode(Integer.parseInt(__at_expire[0]) + this.slot, true));
                    at = offset > 0 ? __at_expire[1] : "null";
                }
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                int h = (prefix + at + installId + "hello").hashCode();
                outputStream.write((h + "_" + prefix + "_" + at).getBytes());
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
