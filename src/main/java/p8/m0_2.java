package p8;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Guava's ImmutableList, under the name the shrunk build gave it. Guava's constructor is
 * package-private, so this is a read-only list over one.
 */
public class m0_2<E> extends AbstractList<E> {

    /**
     * Backed by an ImmutableList: AbstractList's set, add and remove throw
     * UnsupportedOperationException.
     */
    public final ImmutableList<E> list;

    public m0_2(ImmutableList<E> list) {
        this.list = list;
    }

    /** ImmutableList.copyOf(elements). */
    public static <E> m0_2<E> m(Collection<? extends E> elements) {
        // copyOf throws NullPointerException on a null element.
        return new m0_2<>(ImmutableList.copyOf(elements));
    }

    /** ImmutableList.of(element). */
    public static <E> app.media.i1_2<E> r(E element) {
        return new app.media.i1_2<>(element);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

}
