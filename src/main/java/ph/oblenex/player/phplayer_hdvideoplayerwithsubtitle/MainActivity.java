/*
 * Splash screen that starts the app. Creation resets static state held in other classes, then runs
 * a mode 0 StartupTask one second later. When permissionPending is set, each resume checks storage
 * permissions; once they are granted, it swaps the permission view for a progress bar and runs a
 * mode 1 StartupTask. openVideoFolder opens the all-videos folder screen and closes this one.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.click.BaseActivity;
import app.player.AdManager;
import app.player.StartupTask;
import app.util.AppUtils;
import app.convert.RatioItem;

import accountcommon.PlayerSettings;

import compat.ResourceHolder;

import ui.ActivityUtils;

import com.bumptech.glide.d_2;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity1CustAct;

public class MainActivity extends BaseActivity {
   public View mainView;
   public boolean permissionPending;
   public static boolean isStarted;
   /** Typing "<|debug|>" in the subtitle search turns this on: search replies are shown raw. */
   public static boolean debugMode;
   
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      final View decorView = this.getWindow().getDecorView();
      // The same flags are set again in onResume, so they come back each time the activity
      // resumes, not only at creation.
      decorView.setSystemUiVisibility(3846);

      this.setContentView(R.layout.splash);
      // Statics outlive an activity within one process, so a relaunch resets them here to the same
      // values a cold start would see.
      AdManager.instance = null;
      AppUtils.sCachedLong = -1L;
      AppUtils.sCachedInt = -1;
      AppUtils.sCachedFlag = false;
      isStarted = false;
      RatioItem.ratioJson = null;
      d_2.s = null;
      d_2.r = false;
      d_2.o = false;
      this.mainView = this.findViewById(R.id.main_act);
      View mainView = this.mainView;
      byte mode = 0;
      mainView.postDelayed(new StartupTask(this, mode), 1000L);
   }
   
   @Override
   public final void onResume() {
      super.onResume();
      final View decorView = this.getWindow().getDecorView();
      decorView.setSystemUiVisibility(3846);

      // Without a pending permission request, resume does nothing more.
      if (!this.permissionPending) {
         return;
      }

      boolean permissionsGranted;
      check: {
         final int sdkInt = Build.VERSION.SDK_INT;
         // With scoped storage, SDK below 33 counts as granted; from 33 on, all three media
         // permissions are needed. For example, on SDK 34 with only READ_MEDIA_AUDIO missing, the
         // array has length 1 and the check fails. Otherwise write-storage access must return 0,
         // the granted result.
         if (PlayerSettings.isScopedStorageEnabled()) {
            if (sdkInt < 33 || PlayerSettings.getMissingPermissions(this, new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO"}).length == 0) {
               permissionsGranted = true;
               break check;
            }
         } else if (ResourceHolder.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            permissionsGranted = true;
            break check;
         }

         permissionsGranted = false;
      }

      // If access is still not granted, the screen stays as it is and the check runs again on the
      // next resume.
      if (permissionsGranted) {
         final View permView = this.findViewById(R.id.android_30_perm);
         permView.setVisibility(View.GONE);
         final ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.android_30_perm_pb);
         progressBar.setVisibility(View.VISIBLE);
         this.mainView.postDelayed(new StartupTask(this, (byte)1), 1000L);
      }

   }

   public final void openVideoFolder() {
      // Nothing starts once ActivityUtils reports the activity dead; finish() keeps back
      // navigation from returning to the splash.
      if (!ActivityUtils.isActivityDead(this)) {
         final Intent intent = new Intent(this, PhfmFolderActivity1CustAct.class);
         intent.putExtra("dir_path", "All Videos");
         intent.putExtra("intent_dir_media", true);
         intent.putExtra("intent_mediastore", true);
         intent.putExtra("intent_label_info", "All videos will appear here");
         intent.putExtra("intent_rv_state", true);
         this.startActivity(intent);
         this.finish();
      }

   }

   @Override
   public final void onRequestPermissionsResult(int reqCode, String[] permissions, int[] results) {
      // PlayerSettings handles the result before the base class does.
      PlayerSettings.handlePermissionsResult(this, reqCode, permissions, results);
      super.onRequestPermissionsResult(reqCode, permissions, results);
   }
}
