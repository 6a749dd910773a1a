package collection;

/**
 * androidx.collection's ArrayMap under the name the shrunk build gave it; the fragment and
 * transition code merged into FragmentStore keeps its maps in it.
 */
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {

    /**
     * Adds no behaviour; all map logic is androidx's.
     */
    public ArrayMap() {
        super();
    }
}
