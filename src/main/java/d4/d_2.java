package d4;

/** A size change for the floating window: r the session, p the new width and q the new height in px. */
public final class d_2 {
    public final Object r;
    public final int p;
    public final int q;

    public d_2(Object session, int width, int height) {
        this.r = session;
        this.p = width;
        this.q = height;
    }
}
