/*
 * Background playback service. onCreate takes the PlayerEngine from Dialogs, attaches an
 * EngineListener, wraps the engine in a PlaybackSession with default command sets, and installs a
 * MediaNotificationProvider. The static controller and playlist are shared with
 * PappAudioServiceAct. onDestroy nulls them, stops and releases the player, and removes the
 * session from the shared registry. A start intent carrying "ph_media_stop" releases the
 * controller and stops the service.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import session.ControllerFuture;
import session.DefaultBitmapLoader;
import session.EngineListener;
import session.LoaderWrapper;
import session.PlaybackSession;
import session.PlayerController;
import session.ServiceBase;

import com.bumptech.glide.d_2;

import app.player.MediaNotificationProvider;

import java.util.ArrayList;

import app.engine.PlayerEngine;

import app.media.CommandButtonList;
import media.CommandSet;
import media.SessionCommandSet;

import app.dialogs.Dialogs;

import app.player.MediaSessionCallback;

public class PappAudioService extends ServiceBase {
   /**
    * PappAudioServiceAct reads playlist entries by the controller's current index, so these two
    * statics must be non-null together for its controls to work.
    */
   public static ControllerFuture controller = null;
   public static ArrayList playlist = null;
   public PlaybackSession player;
   public int serviceState = 0;

   /**
    * Does nothing when no controller is set; otherwise it releases the controller before asking
    * the system to stop the service.
    */
   public static void stopBackgroundPlayback(final Context context) {
      if (controller != null) {
         PlayerController.releaseController(controller);
         Intent stopSelf = new Intent(context, PappAudioService.class);
         context.stopService(stopSelf);
      }
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      PlayerEngine player = Dialogs.getPlayerEngine(this);
      EngineListener listener = new EngineListener(this, player);
      player.listeners.add(listener);
      d_2.A(player.getMediaSession());
      Bundle extras = Bundle.EMPTY;
      CommandSet playerBtn = CommandButtonList.DEFAULT_BUTTONS;
      SessionCommandSet ses = SessionCommandSet.DEFAULT;
      MediaSessionCallback sesCallback = new MediaSessionCallback(this);
      LoaderWrapper loader = new LoaderWrapper(new DefaultBitmapLoader());
      this.player = new PlaybackSession(this, "", player, ses, sesCallback, extras, loader);
      MediaNotificationProvider loader2 = new MediaNotificationProvider(this);
      synchronized(lock) {
         this.loader = loader2;
      }

   }

   /** Every controller (the player screen, the notification, system UI) gets this one session. */
   @Override
   public final androidx.media3.session.MediaSession onGetSession(androidx.media3.session.MediaSession.ControllerInfo controllerInfo) {
      return player.session;
   }

   @Override
   public final void onDestroy() {
      Log.d("=====destroedy===","heolloo======>");
      // The statics are cleared first, so screens asking for the controller during teardown get
      // null.
      controller = null;
      playlist = null;
      this.player.getController().stop();
      this.player.getController().release();
      PlaybackSession session = this.player;

      // The session leaves the shared map under sessionsLock. Exceptions from removal or release
      // are swallowed, so player is still nulled and super.onDestroy still runs.
      try {
         synchronized(PlaybackSession.sessionsLock) {
            PlaybackSession.sessions.remove(session.record.key);
         }

         session.record.release();
      } catch (Exception ignored) {
      }

      this.player = null;
      super.onDestroy();
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      // A null intent counts as no stop request.
      boolean stopValue = intent != null && intent.getBooleanExtra("ph_media_stop", false) ;
      // The stop path skips super.onStartCommand and returns a different start mode than the
      // normal path.
      if (stopValue) {
         if (controller != null ) {
            PlayerController.releaseController(controller);
         }

         this.stopSelf();
         return 2;
      } else {
         super.onStartCommand(intent, flags, startId);
         return 1;
      }
   }
}
