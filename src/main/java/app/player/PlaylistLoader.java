/*
 * Runnable that gathers the items to play. A key other than -1 takes the list stored under that
 * key in PhfmFolderActivity.searchTokens and removes the entry, so each key is used once. A given
 * uri adds one more item, built with its data source factory, and the uri's orientation is written
 * into the intent. Finally the loader is posted to mainHandler inside androidx.activity.f_2, which
 * DelayedPlayTask reads back through its p field.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import app.media.NotificationHelper;
import app.dialogs.Dialogs;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class PlaylistLoader implements Runnable {
    public final double key;
    public final Uri uri;
    public final PappExo player;
    public final Intent intent;
    public final int orientation;
    public final long startPosition;
    public final boolean autoPlay;
    public ArrayList playlist;

    public PlaylistLoader(double key, Uri uri, PappExo player, Intent intent, int orientation, long startPosition, boolean autoPlay) {
        this.key = key;
        this.uri = uri;
        this.player = player;
        this.intent = intent;
        this.orientation = orientation;
        this.startPosition = startPosition;
        this.autoPlay = autoPlay;
        this.playlist = new ArrayList();
    }

    @Override // java.lang.Runnable
    public final void run() {
        double d = this.key;
        if (d != -1.0d) {
            HashMap hashMap = PhfmFolderActivity.searchTokens;
            // The double key is boxed to Double for both get and remove, so both calls look up the
            // same entry.
            this.playlist = (ArrayList) hashMap.get(d);
            hashMap.remove(Double.valueOf(d));
        }
        Uri uri = this.uri;
        PappExo pappExo = this.player;
        if (uri != null) {
            d2.c_2 createDataSourceFactory = new d2.c_2(pappExo, uri);
            // The "sp_orientation" preference is used unless it is -1, in which case the
            // orientation comes from Dialogs.getVideoOrientation for this uri.
            int i = Dialogs.getIntPref(pappExo, "sp_orientation", -1);
            if (i == -1) {
                i = Dialogs.getVideoOrientation(pappExo, uri);
            }
            this.intent.putExtra("intent_orient", i);
            f1.n0_2 item = NotificationHelper.toPlayerItem(pappExo, NotificationHelper.createMediaItem(null, uri.toString(), createDataSourceFactory, 0));
            // The uri's item is appended after any items taken from searchTokens.
            this.playlist.add(item);
        }
        pappExo.mainHandler.post(new androidx.activity.f_2(28, this));
    }
}
