package app.collect;

/**
 * Guava's Predicate as the filtered sets in app.media hold it.
 */
public interface Predicate extends com.google.common.base.Predicate<Object> {
}
