package app.click;

/**
 * The item hover listener of appcompat's CascadingMenuPopup; owner is the popup it belongs to
 * (an app.widget.ListPopupHelper), whose close flag the posted hover runnable sets.
 */
public final class MenuHoverCallback {

    public final Object owner;

    public MenuHoverCallback(Object owner) {
        // Stored as given and untyped. Nothing here checks for null or for the popup's type.
        this.owner = owner;
    }
}
