/*
 * Value object naming the backend an event goes to, with optional extra bytes and a priority;
 * equals and hashCode both treat extras by content, so contexts built from separate but identical
 * arrays match.
 */
package app.player2;

import app.transport.EventPriority;

import java.util.Arrays;

/**
 * Firebase transport's TransportContext: the backend an event goes to, its optional extras and
 * its priority.
 */
public final class BackendContext {

    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    public BackendContext(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BackendContext)) {
            return false;
        }
        BackendContext that = (BackendContext) other;
        // Arrays.equals compares the bytes, and two null extras count as equal.
        return backendName.equals(that.backendName) && Arrays.equals(extras, that.extras)
                && priority.equals(that.priority);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode follows the array's content, keeping equal contexts on equal hashes.
        return ((backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003
                ^ priority.hashCode();
    }
}
