package app.state;

/** The int key FutureUtil.createKeyedResult files a value source under. */
public final class KeyHolder {
    public final int key;

    public KeyHolder(int key) {
        // Final, so the key a value is filed under never changes.
        this.key = key;
    }
}
