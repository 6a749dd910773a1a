package i1;

/**
 * media3's Consumer, under the name the shrunk build gave it: c(result) receives a loaded
 * artwork bitmap.
 */
public interface d_2 {

    /** accept(result). */
    void c(Object result);

}
