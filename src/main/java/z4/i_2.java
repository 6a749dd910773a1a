package z4;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

/**
 * Glide's CenterInside under its letter name; the folder list pairs it with
 * DownsampleStrategy.CENTER_INSIDE (n_2.b), as Glide's centerInside() does.
 */
public final class i_2 extends CenterInside implements q4.o_2 {
}
