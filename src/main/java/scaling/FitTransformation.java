package scaling;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/**
 * Glide's FitCenter as the app names it.
 */
public final class FitTransformation extends FitCenter {
}
