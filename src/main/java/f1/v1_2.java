package f1;

import androidx.media3.common.VideoSize;

/**
 * media3's VideoSize, under the name the shrunk build gave it. The real class is final, so
 * this holds one and hands it to whoever needs the library type.
 */
public final class v1_2 {

    public final VideoSize videoSize;

    public v1_2(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

}
