package app.media;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Guava's Sets.union view over two sets (FutureUtil.pairOf): live, so later changes to either
 * set show through; the first set's elements come first.
 */
public final class SetPair extends AbstractSet {
    public final Set first;
    public final Set second;

    public SetPair(Set first, Set second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean contains(Object o) {
        return first.contains(o) || second.contains(o);
    }

    @Override
    public Iterator iterator() {
        // Copies both sets on each call: first's elements in its order, then second's that first
        // lacks, so duplicates drop out.
        Set all = new LinkedHashSet(first);
        all.addAll(second);
        return all.iterator();
    }

    @Override
    public int size() {
        // Counts second's elements missing from first: first {a,b} and second {b,c} give 2 + 1 =
        // 3.
        int size = first.size();
        for (Object o : second) {
            if (!first.contains(o)) {
                size++;
            }
        }
        return size;
    }
}
