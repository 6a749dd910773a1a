package app.media;

import com.google.common.collect.ImmutableSet;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Guava's ImmutableSet, under the name the shrunk build gave it. Guava's constructor is
 * package-private, so this is a read-only set over one.
 */
public final class q0_2<E> extends AbstractSet<E> {

    public final ImmutableSet<E> set;

    public q0_2(ImmutableSet<E> set) {
        this.set = set;
    }

    /**
     * Reads go straight to set; AbstractSet's add throws UnsupportedOperationException, so this
     * stays read-only.
     */
    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }

}
