/*
 * Combines a list of predicates into one that holds only when each of them holds, testing them in
 * list order and returning false at the first failure; an empty list gives true.
 */
package app.collect;

import java.util.List;

/**
 * Guava's Predicates.AndPredicate: true when every component is; stops at the first false.
 */
public final class AndPredicate implements Predicate {

    public final List components;

    public AndPredicate(List components) {
        this.components = components;
    }

    @Override
    public boolean apply(Object input) {
        for (int i = 0; i < components.size(); i++) {
            // Each element is cast to Guava's Predicate when reached, so a list element that does
            // not implement it throws ClassCastException.
            if (!((com.google.common.base.Predicate) components.get(i)).apply(input)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return components.hashCode() + 0x12472c2c;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AndPredicate && components.equals(((AndPredicate) other).components);
    }
}
