package collection;

/**
 * androidx.collection's LongSparseArray under the name the shrunk build gave it.
 */
public class LongSparseArray<E> extends androidx.collection.LongSparseArray<E> {

    /**
     * Adds no behaviour; all array logic is androidx's.
     */
    public LongSparseArray() {
        super();
    }
}
