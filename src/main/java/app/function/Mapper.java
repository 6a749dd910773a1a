package app.function;

/** Kotlin's one-argument function as the string joiners use it: turns an element into text. */
public interface Mapper {
    /**
     * value is one element; the result is the text used for it.
     */
    Object map(Object value);
}
