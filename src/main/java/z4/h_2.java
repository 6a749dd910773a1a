package z4;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide's CenterCrop under its letter name.
 */
public final class h_2 extends CenterCrop implements q4.o_2 {
}
