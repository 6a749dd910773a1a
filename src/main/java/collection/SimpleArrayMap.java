package collection;

/**
 * androidx.collection's SimpleArrayMap; FragmentStore's dependency graph keeps each node's
 * dependencies in one and reads them with getOrDefault.
 */
public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {

    /**
     * Adds no behaviour; all map logic is androidx's.
     */
    public SimpleArrayMap() {
        super();
    }
}
