/*
 * Adds ordered access to the filtered view. comparator and the three range views delegate to the
 * backing SortedSet, and each range view is wrapped again with the same predicate.
 */
package app.media;

import app.collect.Predicate;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

/**
 * Guava's Sets.FilteredSortedSet: a FilteredSet over a SortedSet that keeps its order; the
 * sub-set views are filtered with the same predicate.
 */
public class FilteredSortedSet extends FilteredSet implements SortedSet {

    public FilteredSortedSet(SortedSet unfiltered, Predicate predicate) {
        super(unfiltered, predicate);
    }

    @Override
    public Comparator comparator() {
        return ((SortedSet) unfiltered).comparator();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet(((SortedSet) unfiltered).subSet(fromElement, toElement), predicate);
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new FilteredSortedSet(((SortedSet) unfiltered).headSet(toElement), predicate);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new FilteredSortedSet(((SortedSet) unfiltered).tailSet(fromElement), predicate);
    }

    @Override
    public Object first() {
        // The iterator follows the backing set's order, so its first accepted element is the
        // smallest one.
        Iterator iterator = iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        return iterator.next();
    }

    @Override
    public Object last() {
        // Walks down from the largest backing element, narrowing to the head set below each
        // rejected candidate: {1,2,3} with an even test rejects 3, narrows to {1,2} and returns 2.
        // When nothing passes, last() on the emptied head set throws NoSuchElementException.
        SortedSet remaining = (SortedSet) unfiltered;
        while (true) {
            Object candidate = remaining.last();
            if (predicate.apply(candidate)) {
                return candidate;
            }
            remaining = remaining.headSet(candidate);
        }
    }
}
