package q4;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Glide's Transformation of bitmaps under its letter name; the letter-named transformations
 * (z4.h_2, z4.i_2, z4.w_2) are Glide's and implement it.
 */
public interface o_2 extends Transformation<Bitmap> {
}
