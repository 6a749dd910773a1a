/*
 * Abstract AbstractCore subtype that also declares itself Closeable.
 */
package app.core;

import java.io.Closeable;

public abstract class CloseableCore extends AbstractCore implements Closeable {
}
