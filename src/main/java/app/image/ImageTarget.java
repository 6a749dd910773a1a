package app.image;

import android.widget.ImageView;

/**
 * The ImageView a drawable loaded off the main thread is shown in; MediaTask case 7 sets it there
 * on the main thread.
 */
public final class ImageTarget {
    public final Object imageView;

    public ImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }
}
