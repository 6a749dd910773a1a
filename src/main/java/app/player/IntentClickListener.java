/*
 * Starts an activity from a dialog button, building the intent from a stored action and an
 * optional data URI. It adds the package extra and FLAG_ACTIVITY_NEW_TASK. When no activity can
 * handle the intent, the error is logged and the button has no effect.
 */
package app.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class IntentClickListener implements DialogInterface.OnClickListener {
   public final Activity activity;
   public final String action;
   public final Uri uri;

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent(this.action);
      // A null uri leaves the intent without data, for actions that need only the package extra.
      if(this.uri != null) {
         intent.setData(this.uri);
      }

      // Passes this app's package to the target screen.
      intent.putExtra("android.provider.extra.APP_PACKAGE", this.activity.getPackageName());
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      try {
         this.activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
      }

   }

   public IntentClickListener(Activity activity, String action, Uri uri) {
      this.activity = activity;
      this.action = action;
      this.uri = uri;
   }
}
