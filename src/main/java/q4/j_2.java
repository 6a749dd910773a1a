package q4;

import com.bumptech.glide.load.Option;

/**
 * Glide's Option under its letter name. Option is final, so this holds one.
 */
public final class j_2 {
    public final Option a;

    public j_2(Option option) {
        this.a = option;
    }
}
