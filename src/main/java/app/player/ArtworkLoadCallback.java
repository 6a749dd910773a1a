package app.player;

import android.graphics.Bitmap;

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
		q5.i_2 cache;
		switch (kind) {
			case 0:
				bitmap = (Bitmap) result;
				cache = holder.artworkCache;
				cache.p = source.x;
				cache.q = bitmap;
				cache.o = null;
				break;
			default:
				bitmap = (Bitmap) result;
				cache = holder.artworkCache;
				cache.o = source.z;
				cache.q = bitmap;
				cache.p = null;
				break;
        }
	}
}
