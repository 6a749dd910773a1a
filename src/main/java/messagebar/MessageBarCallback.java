package messagebar;

/**
 * SnackbarManager.Callback: how the message-bar queue shows a bar and dismisses it with a
 * BaseTransientBottomBar.BaseCallback dismiss event.
 */
public interface MessageBarCallback {

    /**
     * Called by the manager, under its lock, when this bar becomes current.
     */
    void show();

    /**
     * event is a BaseCallback DISMISS_EVENT_ constant.
     */
    void dismiss(int event);
}
