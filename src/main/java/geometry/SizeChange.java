package geometry;

/** A size change for the floating window: the session, and the new width and height in px. */
public final class SizeChange {
    public final Object session;
    public final int width;
    public final int height;

    /**
     * The values are stored as given; nothing here checks that they are positive.
     */
    public SizeChange(Object session, int width, int height) {
        this.session = session;
        this.width = width;
        this.height = height;
    }
}
