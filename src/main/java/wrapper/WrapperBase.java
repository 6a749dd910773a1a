package wrapper;

/**
 * The base app.core.AbstractWrapper extends. Nothing in the app subclasses AbstractWrapper or calls
 * a member through it, so the shrunk build kept no members here.
 */
public abstract class WrapperBase {
}
