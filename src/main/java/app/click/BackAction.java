package app.click;

/**
 * What a back gesture runs (androidx.activity's onBackInvoked lambda), registered through
 * BackCompat.registerBackCallback.
 */
public interface BackAction {

    /**
     * Runs on every back invocation for as long as its adapter stays registered.
     */
    void onBack();
}
