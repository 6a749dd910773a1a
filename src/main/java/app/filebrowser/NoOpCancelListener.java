/*
 * Cancel listener that does nothing, so cancelling the dialog has no side effect.
 */
package app.filebrowser;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
  @Override
  public void onCancel(DialogInterface dialog) { }
}
