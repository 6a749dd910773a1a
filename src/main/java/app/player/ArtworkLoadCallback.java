/*
 * Receives a loaded artwork `Bitmap` and stores it in the holder's artwork cache together with the
 * key it was loaded from. Kind 0 records `source.x` as `data` and clears `uri`; any other kind
 * records `source.z` as `uri` and clears `data`. Either way only one of the two keys is set at a
 * time.
 */
package app.player;

import android.graphics.Bitmap;

import session.NotificationArtwork;

public final class ArtworkLoadCallback implements i1.d_2 {

	public final int kind;
    public final MediaNotificationProvider holder;
    public final f1.q0_2 source;

    public ArtworkLoadCallback(MediaNotificationProvider holder, f1.q0_2 source,int kind) {
		this.kind = kind;
        this.holder = holder;
        this.source = source;
    }

	@Override
	public void c(Object result) {
        Bitmap bitmap;
		NotificationArtwork cache;
		switch (kind) {
			case 0:
				bitmap = (Bitmap) result;
				cache = holder.artworkCache;
				cache.data = source.x;
				cache.bitmap = bitmap;
				// Clearing the other key keeps the cache from pairing this bitmap with a key left
				// over from an earlier load.
				cache.uri = null;
				break;
			default:
				bitmap = (Bitmap) result;
				cache = holder.artworkCache;
				cache.uri = source.z;
				cache.bitmap = bitmap;
				cache.data = null;
				break;
        }
	}
}
