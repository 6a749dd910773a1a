/*
 * Runs follow-up work when a dialog is dismissed, chosen by the mode its constructor fixes. Mode 0
 * serves a promotion dialog with a checkbox, 1 the conversion dialog, and 2 hides the soft
 * keyboard. The Object fields change meaning per mode, so each branch casts them to what its
 * constructor stored.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import java.util.concurrent.Callable;

import accountcommon.PlayerSettings;
import app.convert.ConvertDialog;
import app.media.FutureUtil;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class DismissActionListener implements DialogInterface.OnDismissListener {
   public final int mode;
   public final Object data;
   public final Object context;
   public final View view;

   @Override
   public void onDismiss(DialogInterface dialog) {
      switch(this.mode) {
      case 0:
         // Mode 0: a checked box stores the promotion's id under a preference key picked by kind:
         // 1 ratings, 2 greetings, anything else the plain key.
         CheckBox box = (CheckBox)this.view;
         if(box.isChecked()) {
            PromoInfo info = (PromoInfo)this.data;
            String key;
            switch(info.kind) {
            case 1:
               key = "sp_ratings_id";
               break;
            case 2:
               key = "sp_greetings_id";
               break;
            default:
               key = "sp";
            }

            PlayerSettings.accessIntPreference((Context)this.context, key, ((PromoInfo)this.data).promoId);
         }

         // The box's Integer tag records the chosen action. A value of -1 opens the promo URL if
         // there is one, and -1 or -2 on a kind 1 promo also clears PromoInfo.current and finishes
         // a PhfmFolderActivity. An untagged box matches neither value, so only the preference
         // step applies.
         Object tag = box.getTag();
         int choice;
         if(tag != null) {
            choice = ((Integer)tag).intValue();
         } else {
            // sentinel for a box without a tag
            choice = 839839;
         }

         if(choice == -1 || choice == -2) {
            if(choice == -1) {
               PromoInfo info = (PromoInfo)this.data;
               if(info.url != null) {
                  Intent intent;
                  (intent = new Intent("android.intent.action.VIEW")).setData(Uri.parse(((PromoInfo)this.data).url));
                  ((Context)this.context).startActivity(intent);
               }
            }

            if(((PromoInfo)this.data).kind == 1) {
               Context activityContext = (Context)this.context;
               if(activityContext instanceof PhfmFolderActivity) {
                  PromoInfo.current = null;
                  ((PhfmFolderActivity)activityContext).finish();
               }
            }
         }
         break;
      // Mode 1 marks the ConvertDialog dismissed, then runs the callable only when the view has no
      // tag; DeleteClickListener mode 1 tags its view before dismissing.
      case 1:
         ((ConvertDialog)this.data).dismissed = true;
         if(this.view.getTag() == null) {
            Callable callable = (Callable)this.context;
            if(callable != null) {
               FutureUtil.callQuietly(callable);
            }
         }
         break;
      default:
         // Any other mode hides the soft keyboard from the view's window first, then runs data as
         // a Callable when it is non-null.
         InputMethodManager inputManager = (InputMethodManager)((Context)this.context).getSystemService(Context.INPUT_METHOD_SERVICE);

         // The data Callable is null for mode 2, so nothing runs afterwards.
         inputManager.hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         Callable pending = (Callable)this.data;
         if(pending != null) {
            FutureUtil.callQuietly(pending);
         }
      }

   }

   /**
    * Mode 0: the box's checked state and tag drive what happens on dismiss.
    */
   public DismissActionListener(CheckBox box, Context context, PromoInfo info) {
      this.mode = 0;
      this.view = box;
      this.context = context;
      this.data = info;
   }

   /**
    * Mode 1 keeps the callable in the context field, which onDismiss casts back.
    */
   public DismissActionListener(ConvertDialog convertDialog, View view, Callable callable) {
      this.mode = 1;
      this.data = convertDialog;
      this.view = view;
      this.context = callable;
   }

   public DismissActionListener(Context context, View view) {
      this.mode = 2;
      this.context = context;
      this.view = view;
      this.data = null;
   }
}
