package app.media;

import com.google.common.collect.ImmutableList;

/**
 * Guava's SingletonImmutableList, under the name the shrunk build gave it: what
 * ImmutableList.of(element) (p8.m0_2.r) returns.
 */
public final class i1_2<E> extends p8.m0_2<E> {

    /**
     * ImmutableList.of rejects a null element, so element must not be null.
     */
    public i1_2(E element) {
        super(ImmutableList.of(element));
    }

}
