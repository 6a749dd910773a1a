package base;

/**
 * The callback type app.core.AbstractCore implements. No member of it is called anywhere in the
 * app, so it declares none.
 */
public interface CoreCallbacks {
}
