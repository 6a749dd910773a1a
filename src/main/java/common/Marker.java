package common;

/**
 * A sentinel object: the shrunk build merged many such markers into one class, told apart only
 * by their number. Compared by identity.
 */
public final class Marker {
    public final int kind;

    public Marker(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Only the kind tells markers apart in logs; equality stays identity.
        return "Marker(" + kind + ")";
    }
}
