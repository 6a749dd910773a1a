/*
 * Shows only the elements of a backing Set that the predicate accepts, computing each answer on
 * demand so that later changes to the backing set show through. Iteration, size and contains run
 * the predicate again over the backing set each time, while add and remove write straight into it.
 */
package app.media;

import app.collect.Predicate;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Guava's Sets.FilteredSet: a live view of the elements of unfiltered that predicate accepts.
 * Adding an element the predicate rejects throws.
 */
public class FilteredSet extends AbstractSet {

    public final Object unfiltered;
    public final Predicate predicate;

    public FilteredSet(Set unfiltered, Predicate predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        final Iterator source = ((Set) unfiltered).iterator();
        return new Iterator() {
            Object next;
            boolean ready;

            // The loop pulls from the source until one element passes and keeps it in next with
            // ready set, so calling hasNext again neither skips nor re-tests an element.
            @Override
            public boolean hasNext() {
                while (!ready && source.hasNext()) {
                    Object candidate = source.next();
                    if (predicate.apply(candidate)) {
                        next = candidate;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Clearing ready lets the following hasNext move on past the element just
                // returned.
                ready = false;
                return next;
            }

            @Override
            public void remove() {
                source.remove();
            }
        };
    }

    @Override
    public int size() {
        // Walks the whole backing set on each call: {1,2,3,4} with an even test gives 2.
        int size = 0;
        for (Object element : (Set) unfiltered) {
            if (predicate.apply(element)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public boolean contains(Object element) {
        try {
            // The backing set is asked first, so the predicate only sees members; a backing set
            // that rejects the type or null gives false here rather than an exception.
            return ((Set) unfiltered).contains(element) && predicate.apply(element);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public boolean add(Object element) {
        if (!predicate.apply(element)) {
            throw new IllegalArgumentException();
        }
        return ((Set) unfiltered).add(element);
    }

    @Override
    public boolean remove(Object element) {
        // contains guards the removal, so an element the predicate rejects stays in the backing
        // set and false is returned.
        return contains(element) && ((Set) unfiltered).remove(element);
    }
}
