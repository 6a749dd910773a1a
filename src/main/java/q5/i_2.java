package q5;

/**
 * The notification's last loaded artwork, under the letter name the shrunk build gave it: the
 * source it came from (o the uri, or p the bytes) and q the Bitmap, so an unchanged artwork is
 * not loaded again for every notification update.
 */
public final class i_2 {
    public Object o;
    public Object p;
    public Object q;

    public i_2(Object unused) {
    }
}
