package app.util;

/**
 * Process-wide switches of the player screen. skipSetup is set where the first-run setup and
 * the remote-config fetch have already been done in this process (or must not run, as in tests),
 * so a new player screen does not repeat them.
 */
public final class AppState {
    public static boolean skipSetup;

    private AppState() {
    }
}
