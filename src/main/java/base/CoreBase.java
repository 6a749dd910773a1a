package base;

/**
 * The base app.core.AbstractCore extends. Nothing in the app subclasses AbstractCore or calls a
 * member through it, so the shrunk build kept no members here.
 */
public abstract class CoreBase {
}
