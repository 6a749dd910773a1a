package app.media;

import java.util.Set;

/** A set handed to FutureUtil.pairOf (Guava's Sets.union takes any Set). */
public interface SetSource extends Set {
}
