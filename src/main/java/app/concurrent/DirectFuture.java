package app.concurrent;

/**
 * Guava's AbstractFuture.TrustedFuture: a future whose stored value may be read directly.
 */
public abstract class DirectFuture extends BaseFuture {
}
