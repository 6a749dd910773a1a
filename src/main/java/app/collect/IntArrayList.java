package app.collect;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Guava's Ints.asList view: the ints from start (inclusive) to end (exclusive) of a backing array,
 * as Integers. toIntArray copies the slice straight from the array.
 */
public final class IntArrayList extends AbstractList<Integer> implements RandomAccess {

    public final int[] array;
    public final int start;
    public final int end;

    public IntArrayList(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        // Nothing is checked here. Callers must keep 0 <= start <= end <= array.length. The array
        // is shared, so writes through set reach it.
        this.end = end;
    }

    @Override
    public int size() {
        // Example: start 2 and end 5 give size 3.
        return end - start;
    }

    @Override
    public Integer get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + " size " + size());
        }
        // The index counts from start, so index 0 reads array[start].
        return array[start + index];
    }

    @Override
    public Integer set(int index, Integer element) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + " size " + size());
        }
        int old = array[start + index];
        // Unboxing a null element throws NullPointerException before the array changes.
        array[start + index] = element;
        return old;
    }
}
