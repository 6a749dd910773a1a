package app.actions;

import app.tasks.FailureCallback;

/**
 * The failure listeners the app registers on Play Core tasks; MediaTask case 3 reaches them
 * through this type.
 */
public interface FailureHandler extends FailureCallback {
}
