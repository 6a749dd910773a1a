package app.collect;

/**
 * The predicate a filtered set is built with (Guava's Sets.filter argument).
 */
public interface ElementFilter extends Predicate {
}
