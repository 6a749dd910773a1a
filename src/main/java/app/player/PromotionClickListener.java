/*
 * Handles a tap on a promotion banner. The link is launched first, so the id is stored and the
 * banner hidden only after startActivity returns without throwing.
 */
package app.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import accountcommon.PlayerSettings;

public final class PromotionClickListener implements View.OnClickListener {
   public final Activity activity;
   public final String url;
   public final int promoId;
   public final View view;

   public PromotionClickListener(String url, Activity activity, int promoId, View view) {
      this.url = url;
      this.activity = activity;
      this.promoId = promoId;
      this.view = view;
   }

   @Override
   public void onClick(View clicked) {
      // The promo ID is saved under "promotion_sid" and the banner view is hidden.
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(this.url));
      this.activity.startActivity(intent);
      PlayerSettings.accessIntPreference(this.activity, "promotion_sid", this.promoId);
      this.view.setVisibility(View.GONE);
   }
}
