package callback;

/**
 * Told when a controller asks the player to pause; value is the controller's argument.
 */
public interface Callback {

    /**
     * The type of value depends on the controller, so it may need a cast.
     */
    void onPauseRequested(int controllerCode, Object value);
}
