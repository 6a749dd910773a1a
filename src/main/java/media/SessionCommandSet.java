package media;

import com.google.common.collect.ImmutableList;

/**
 * Guava's ImmutableList as the background service names its session's custom layout; DEFAULT is
 * the empty one media3's session builder starts with.
 */
public class SessionCommandSet<E> extends p8.m0_2<E> {

    /**
     * One empty instance shared by all users; an immutable empty list cannot change.
     */
    public static final SessionCommandSet<Object> DEFAULT = new SessionCommandSet<>(ImmutableList.of());

    public SessionCommandSet(ImmutableList<E> list) {
        super(list);
    }

}
