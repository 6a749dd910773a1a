package q3;

import com.bumptech.glide.Priority;

/**
 * Glide's Priority under its letter name. Priority is an enum, so this holds one of its values.
 */
public final class d_2 {
    public final Priority a;

    public d_2(Priority priority) {
        this.a = priority;
    }
}
