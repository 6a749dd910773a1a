/*
 * Runs a full-screen media player screen. onCreate stops any background or floating playback,
 * reads intent extras and stored preferences (orientation, speed, brightness, repeat, shuffle,
 * first-run help), builds the player engine and binds it to the PlayerView, attaches gesture and
 * seek touch listeners, and then hands media loading to a PlaylistLoader on the shared executor.
 * Most fields are public because helper objects built with this activity read and write them. The
 * playerReady flag gates the pause, resume, rotation and finish paths, and holdPlayback stops the
 * automatic restarts. On finish the activity reports the current file name and track back to
 * whatever launched it.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.media.TaskRunnable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.f_2;
import androidx.appcompat.widget.c_2;
import androidx.media3.common.Player;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;

import app.convert.CountdownView;
import app.convert.VideoTrimFragment;
import app.dialogs.Dialogs;
import app.drawable.ContextCompatHelper;
import app.engine.PlayerEngine;
import app.media.NotificationHelper;
import app.media.task.CacheFileUtil;
import app.playback.MediaPlayer;
import app.player.ControlsOverlay;
import app.player.Dispatcher;
import app.player.GestureController;
import app.player.LayoutRunnable;
import app.player.MediaItem;
import app.player.PlayerListener;
import app.player.PlaylistFragment;
import app.player.PlaylistLoader;
import app.player.ReactionLayout;
import app.player.SeekBarTouchListener;
import app.player.SubtitleSelector;
import app.player.VolumeBrightnessOverlay;
import app.player2.ArtworkCache;
import compat.ResourceHolder;
import app.click.BaseActivity;
import app.util.AppUtils;
import app.util.StorageInfo;

import accountcommon.PlayerSettings;

import com.google.android.gms.internal.ads.dj0;
import com.google.android.gms.internal.ads.vd;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.floatinglayout.service.FloatingService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public class PappExo extends BaseActivity {
    public static boolean autoStart = true;
    /** Remote config progress_save: whether playback positions are remembered. */
    public static boolean saveProgress = true;
    /**
     * Largest STREAM_MUSIC volume index. It is set in onCreate only when the audio service is
     * obtained, so it stays 0 otherwise.
     */
    public static int maxVolume;
    public String selectedPath;
    public StorageInfo storageInfo;
    /**
     * Read from the "intent_repeat" extra in onCreate. The player itself is configured from a
     * local variable of the same name that reads the same extra.
     */
    public int repeatMode = 0;
    public ProgressBar progressBar;
    public ControlsOverlay controlsOverlay;
    public ImageButton subtitleButton;
    public View mainView;
    public PlayerEngine player;
    public PlayerView playerView;
    public PlaylistFragment playlistFragment;
    public VideoTrimFragment trimFragment;
    public CountdownView countdownView;
    /**
     * When true, onResume and resumeIfNeeded do not restart playback. It is set on the first-run
     * help screen and cleared when an image pick returns no data.
     */
    public boolean holdPlayback;
    public boolean shuffle;
    /**
     * Checked before the lifecycle and finish paths touch the player, so those paths do nothing
     * until this is on.
     */
    public boolean playerReady;
    public boolean isPlaylist;

    public Dispatcher dispatcher;
    public ImageButton repeatButton;
    public SeekBarTouchListener seekListener;
    public int pendingCount = 0;
    public View dragView;
    public PopupMenu popupMenu;
    public PopupMenu optionsMenu;
    public View gifButton, mp3Button, resizeButton, subtitleParent, secondaryButtons, buttonContainer;
    public long lastTime = 0L;
    public GestureController gestureController;
    public VolumeBrightnessOverlay volumeOverlay;
    public ArtworkCache artworkCache;
    public View audioBgButton;

    public AudioManager audioManager;
    public TextView titleLabel;
    public String mimeType;
    public TextView reviewTimer;
    public ImageButton nextButton;

    /** Media length in ms; negative until the first read (SeekBarTouchListener reads it then). */
    public long duration = -1L;
    /** The control rows' show/hide and play-button calls, as the other files reach them. */
    public ReactionLayout controls;
    /** Main-thread handler: the loaded playlist and the progress tick are posted on it. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The uri opened directly (intent data), null for a playlist; handed on after errors. */
    public String mediaPath;
    /** A dialog the player shows over the video; immersive mode waits while one is open. */
    public Dialog activeDialog;
    /** While on, the progress tick also refreshes the notification's buttons. */
    public static boolean notificationEnabled;

    /**
     * Width of seven control buttons, computed in onCreate. For example, a 48 px pappExoBtnWhole
     * dimension gives 336.
     */
    public int buttonsWidth;

    /**
     * The formatter appends into this builder, so its text keeps growing unless the builder is
     * cleared before each format.
     */
    public final StringBuilder formatBuilder = new StringBuilder();
    public final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * Uses a "Ph Player Subtitles" folder under public Downloads when scoped storage applies, and
     * a top-level "Subtitles" folder otherwise. The mkdirs result is not checked, so the path is
     * returned even if it could not be created.
     */
    public static String getSubtitleDir() {
        File path;
        if (CacheFileUtil.usesScopedStorage()) {
            path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Ph Player Subtitles");
        } else {
            path = new File(Environment.getExternalStorageDirectory(), "Subtitles");
        }
        // Check if the directory exists
        if (!path.exists()) {
            // If the directory doesn't exist, create it
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 25 is tested before the result code because the overlay-permission outcome comes
        // from Settings.canDrawOverlays, not from resultCode. Every other request returns early
        // unless the result is RESULT_OK.
        if (requestCode == 25) {
            if (Settings.canDrawOverlays(this))
                ArtworkCache.launchFloatingPlayer(this, this);
        } else if (resultCode != RESULT_OK) {
            return;
        } else if (requestCode == 242) {
            if (data != null) {
                // Image pick: shows the spinner and loads the chosen uri on the background
                // executor instead of the main thread.
                Uri imageUri = data.getData();
                progressBar.setVisibility(View.VISIBLE);
                Runnable loadArt = new TaskRunnable(PappExo.this, imageUri);
                CacheFileUtil.getExecutor().execute(loadArt);
            } else
            holdPlayback = !true;
        } else if (requestCode == 42) {
            // The same document handler runs whether or not scoped storage is in use.
            if (CacheFileUtil.usesScopedStorage())
                NotificationHelper.handleDocumentResult(this, data);
            else
                NotificationHelper.handleDocumentResult(this, data);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Before the player is ready, none of the gesture or seek state below is consulted.
        if (!playerReady) return;

        // Open menus are dismissed and their references cleared, so their null checks read as
        // closed after rotation.
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        if (optionsMenu != null) {
            optionsMenu.dismiss();
            optionsMenu = null;
        }

        gestureController.resetAndHide();
        // Half the new screen width. For example, a 1080 px wide portrait screen gives 540, and
        // after rotation a 2340 px width gives 1170.
        gestureController.halfWidth = gestureController.player.getResources().getDisplayMetrics().widthPixels / 2;

        // Posted with a 500 ms delay, so it runs after the rotated layout has been applied.
        seekListener.controller.postDelayed(new f_2(26, seekListener), 500L);

        volumeOverlay.applySeekMargins(findViewById(R.id.papp_id_exo_sec_seekbar_static));

        gestureController.controllerView.post(new LayoutRunnable(this, 2));

        // An interrupted touch is finished by sending a synthetic ACTION_UP at (0,0) to the view
        // that owns it. A gesture in progress (touchDownTime not -1) wins over a pending seek drag
        // (pendingPosition not -1).
        View touchView = null;
        if (gestureController.touchDownTime != -1)
            touchView = findViewById(R.id.papp_id_exo_touch);
        else if (seekListener.pendingPosition != -1)
            touchView = dragView;

        if (touchView != null) touchView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Background audio and any floating window are stopped first, so only this screen plays.
        PappAudioService.stopBackgroundPlayback(this);
        // Stop a floating player that is still running
        Object floatingEntry = FloatingService.activeSessions.get(FloatingService.sessionKey);
        if (floatingEntry != null) {
            vd controller = ((SubtitleSelector) floatingEntry).controller;
            Context serviceContext = controller.o;
            serviceContext.stopService(new Intent(serviceContext, FloatingService.class));
        }

        CacheFileUtil.getExecutor().execute(new LayoutRunnable(this, 0));

        Intent intent = getIntent();
        mimeType = intent.getType();
        repeatMode = intent.getIntExtra("intent_repeat", Player.REPEAT_MODE_OFF);

        if (mimeType != null) {
            // Lower-cased so later type comparisons ignore case.
            mimeType = mimeType.toLowerCase();
        }

        // A stored value of -1 means no rotation lock. A stored lock is applied and flags the
        // rotation-lock icon further down. With no lock and no data uri, the intent's orientation
        // is used, defaulting to portrait. With a data uri and no lock, the orientation is left
        // unchanged.
        int rotateLock = Dialogs.getIntPref(this, "sp_orientation", -1);
        boolean landscape = !true;
        if (rotateLock != -1) {
            setRequestedOrientation(rotateLock);
            landscape = true;
        } else if (intent.getData() == null)
            setRequestedOrientation(intent.getIntExtra("intent_orient", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));

        new PlayerSettings();
        // The assignment copies dj0.w into the static field, and the subtitle folder is created
        // only when that value is non-null.
        if ((PhfmFolderActivity.videoUrlJson = dj0.w) != null)
            getSubtitleDir();
        setContentView(R.layout.phpl_exo_player_activity);
        nextButton = findViewById(R.id.papp_id_exo_btn_next);
        repeatButton = findViewById(R.id.papp_id_exo_btn_repeat);
        reviewTimer = findViewById(R.id.exo_review_timer);

        audioBgButton = findViewById(R.id.papp_id_exo_btn_audio_bg);

        gifButton = findViewById(R.id.papp_id_exo_btn_gif);
        mp3Button = findViewById(R.id.papp_id_exo_btn_mp3);
        resizeButton = findViewById(R.id.papp_id_exo_btn_resize);
        subtitleParent = findViewById(R.id.papp_id_exo_btn_subtitle_parent);
        buttonsWidth = getResources().getDimensionPixelSize(R.dimen.pappExoBtnWhole) * 7;

        buttonContainer = findViewById(R.id.papp_id_exo_btn_cont);
        secondaryButtons = findViewById(R.id.papp_id_exo_sec_btns);


        storageInfo = new StorageInfo(this);

        mainView = findViewById(R.id.papp_id_exo_main);
        // Resolved only while the static value is still -1. sp_media_auto is tried first, then
        // sp_show_playback, and 1 is the default. For example, if neither is stored the result is
        // 1, and if sp_media_auto is 0 the second key is never read.
        if (PhfmFolderActivity.showPlaybackPref == -1 && (PhfmFolderActivity.showPlaybackPref = Dialogs.getIntValue(this, "sp_media_auto", -1)) == -1) {
            int showPlayback = Dialogs.getIntValue(this, "sp_show_playback", -1);
            PhfmFolderActivity.showPlaybackPref = showPlayback == -1 ? 1 : showPlayback;
        }

        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioManager != null)
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        subtitleButton = findViewById(R.id.papp_id_exo_btn_subtitle);

        player = Dialogs.createPlayer(this);
        dispatcher = new Dispatcher(player);
        playerView = findViewById(R.id.papp_id_exo_player_view);
        // Keeps the last frame or artwork on screen when the player is reset, for example between
        // items.
        playerView.setKeepContentOnPlayerReset(true);
        Object lock = ResourceHolder.lock;
        Drawable defaultArt = ContextCompatHelper.getDrawable(this, R.drawable.papp_ngaosa);
        playerView.setDefaultArtwork(defaultArt);
        playerView.requestFocus();
        playerView.setPlayer(player);

        if (playerView.getSubtitleView() != null) {
            //Setup subtitle
            playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.WHITE,
                    0, 0, 2, Color.argb(255, 0, 0, 0), null));

            playerView.getSubtitleView().setFractionalTextSize(0.05863f);
        }

        // The playlist button is shown only when the launch intent marks a playlist.
        if (!intent.getBooleanExtra("is_playlist", false)) {
            View v = findViewById(R.id.papp_id_exo_btn_playlist);
            v.setVisibility(View.GONE);
        }

        // A value of -1 means no start position was requested.
        long pos = intent.getLongExtra("intent_seek_pos", -1L);
        boolean playWhenReady = intent.getBooleanExtra("intent_play_state", true);

        String playbackSpeed = Dialogs.getStringPref(this, "sp_exo_playback_speed", null);
        // Speed is stored as a string, and a missing value means 1. The label is drawn in the
        // highlight color only at exactly 1.0, so 1.5 is drawn in the accent color.
        float speed = Float.parseFloat(playbackSpeed != null ? playbackSpeed : "1");
        NotificationHelper.applyPlaybackSpeed(this, player, -1, speed);
        TextView titleView = findViewById(R.id.papp_id_exo_btn_speed_val);
        titleView.setText(Dialogs.formatSpeed(speed));
        titleView.setTextColor(ResourceHolder.getColor(this, (speed == 1F) ? R.color.pappColorHighlight : R.color.colorAccent));

        // A missing sp_how_to value means first use. The help overlay is shown, playback is held,
        // and playWhenReady is forced off so the video does not start behind it.
        if (Dialogs.getStringPref(this, "sp_how_to", null) == null) {
            //first time, review how to
            holdPlayback = true;
            View how_to_view = findViewById(R.id.papp_id_exo_how_to);
            how_to_view.setVisibility(View.VISIBLE);
            Button learnMoreBtn = how_to_view.findViewById(R.id.papp_id_how_to_btn);
            learnMoreBtn.setOnClickListener(new c_2((Object) this, (Object) how_to_view, 2));
            playWhenReady = false;
        }
        artworkCache = new ArtworkCache(this);
        // Set only when a stored orientation lock was applied above.
        if (landscape) {
            ImageView v = findViewById(R.id.papp_id_exo_btn_rotate);
            v.setImageResource(R.drawable.papp_ic_rotation_lock);
            ArtworkCache.setRippleBackground(v, true);
        }

        shuffle = intent.getBooleanExtra("intent_shuffle", false);
        int repeatMode = intent.getIntExtra("intent_repeat", Player.REPEAT_MODE_OFF);
        // REPEAT_MODE_ALL and REPEAT_MODE_ONE each get their own icon. Any non-off mode gets the
        // ripple background.
        if (repeatMode != Player.REPEAT_MODE_OFF) {
            player.setRepeatMode(repeatMode);
            ImageView v = findViewById(R.id.papp_id_exo_btn_repeat);
            if (repeatMode == Player.REPEAT_MODE_ALL)
                v.setImageResource(R.drawable.papp_ic_repeat);
            else if (repeatMode == Player.REPEAT_MODE_ONE)
                v.setImageResource(R.drawable.papp_ic_repeat_one);
            ArtworkCache.setRippleBackground(v, true);
        }

        controlsOverlay = new ControlsOverlay(this);
        controls = new ReactionLayout(this);
        progressBar = findViewById(R.id.papp_id_exo_pb);
        // The full-surface touch view handles gestures, while the separate drag view handles seek
        // dragging.
        View touchView = findViewById(R.id.papp_id_exo_touch);
        gestureController = new GestureController(this);
        touchView.setOnTouchListener(gestureController);

        dragView = findViewById(R.id.papp_id_exo_drag);
        seekListener = new SeekBarTouchListener(this);
        dragView.setOnTouchListener(seekListener);

        titleLabel = findViewById(R.id.papp_id_exo_title);
        if (Dialogs.getIntPref(this, "sp_display_full", -1) == 1) {
            ImageButton fs = findViewById(R.id.papp_id_exo_btn_fullscreen);
            fs.setImageDrawable(ContextCompatHelper.getDrawable(this, R.drawable.papp_ic_action_collapse));
            // Full-display mode uses resize mode 4 (zoom), which fills the view and crops the
            // overflow.
            playerView.setResizeMode(4);


        }
        volumeOverlay = new VolumeBrightnessOverlay(this);

        if (!AppUtils.sCachedFlag)
            new PlayerSettings();
        // Stored brightness is a string parsed into the window's screenBrightness.
        String brightnessProgress = Dialogs.getStringPref(this, "sp_brightness", null);
        if (brightnessProgress != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.screenBrightness = Float.parseFloat(brightnessProgress);
            getWindow().setAttributes(layoutParams);
        }
        PlayerEngine finalMP = player;
        PlayerListener l = new PlayerListener(0, (this));

        // The listener is added to the engine's own list before loading starts.
        finalMP.listeners.add(l);
        if (!AppUtils.sCachedFlag)
            CacheFileUtil.getExecutor().execute(new f_2(25, this));
        gestureController.resetAndHide();
        //play exo

        Intent intent1 = getIntent();
        // A missing media token reads as -1. The spinner is shown only when a uri is opened
        // directly. The loader receives the token, uri, intent, playlist index, seek position and
        // play state, and it runs on the executor, not the main thread.
        double uriId = intent1.getDoubleExtra("token_media_item", -1d);
        isPlaylist = intent1.getBooleanExtra("is_playlist", false);

        Uri data = intent1.getData();
        if (data != null)
            progressBar.setVisibility(View.VISIBLE);
        int playPos = intent1.getIntExtra("intent_play_pos", 0);
        Runnable playMediaLoader = new PlaylistLoader(uriId, data, this, intent1, playPos, pos, playWhenReady);
        CacheFileUtil.getExecutor().execute(playMediaLoader);


    }

    @Override
    public final void onPause() {
        MediaPlayer finalMP = player;
        // Pauses both the player and any GL video surface. The playback state is saved only while
        // the player is neither idle nor ended.
        if (finalMP != null && playerReady) {
            finalMP.pause();
            if (playerView.getVideoSurfaceView() instanceof GLSurfaceView)
                ((GLSurfaceView) playerView.getVideoSurfaceView()).onPause();
            if (isActiveState())
                NotificationHelper.savePlaybackState(this, player);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null && playerReady) {
            if (playerView.getVideoSurfaceView() instanceof GLSurfaceView)
                ((GLSurfaceView) playerView.getVideoSurfaceView()).onResume();

            // Restarts only when nothing holds playback and the player is neither idle nor ended.
            if (!holdPlayback && isActiveState())
                player.play();
        }
    }


    /**
     * Returns true only for a ready player in the buffering or ready state, and false when the
     * player is absent or not yet ready.
     */
    public final boolean isActiveState() {
        if (player != null && playerReady) {
            int state = player.getPlaybackState();
            return !(state == Player.STATE_IDLE || state == Player.STATE_ENDED);
        }
        return !true;
    }

    /**
     * Returns false when there is no player.
     */
    public final boolean isPlaying() {
        MediaPlayer mp = player;
        return mp != null ? mp.isPlaying() : false;
    }

    /**
     * Uses player without a null check, so it must only be called after onCreate has created the
     * engine.
     */
    public final void resumeIfNeeded() {
        if (!holdPlayback && !player.isPlaying() && isActiveState())
            player.play();
    }

    /** After a dialog or menu closes: back to immersive full screen, playback resumes unless held. */
    public final void restoreFullscreen() {
        controls.hideSystemBars();
        resumeIfNeeded();
    }

    /** Shows the control rows again and lets them hide after the usual 3 s. */
    public final void updateControls() {
        GestureController.showControls(this);
        gestureController.scheduleHide();
    }

    public void btn_click_controller(View v) {
        artworkCache.onControlClick(v);
    }

    @Override
    public final void finish() {
        MediaPlayer mp = player;
        if (mp != null && playerReady) {
            // Assumes that a ready player has a current item whose tag is a MediaItem. That item's
            // file name and selected track are returned.
            MediaItem mediaItem = ((MediaItem) mp.getCurrentMediaItem().localConfiguration.tag);
            Intent intent = new Intent();
            intent.putExtra("intent_exo_pname", mediaItem.file.getName());
            intent.putExtra("intent_exo_pos", mediaItem.selectedTrack);
            // When the screen was started for a result, the static pending intent is cleared.
            // Otherwise it is kept and a runnable is posted on mainView 3 s later.
            if (getCallingActivity() != null) PhfmFolderActivity.pendingIntent = null;
            else {
                PhfmFolderActivity.pendingIntent = intent;
                mainView.postDelayed(new LayoutRunnable(this, 1), 3000L);
            }
            setResult(RESULT_OK, intent);
        }

        // finishAndRemoveTask also removes this task from the recent-apps list.
        super.finishAndRemoveTask();
    }

    @Override
    public final void onBackPressed() {
        // The countdown view takes priority. If its settings button is visible, back clicks it and
        // drops the view. If the button is hidden, back is consumed and nothing happens.
        if (countdownView != null) {
            if (countdownView.settingsButton.getVisibility() == View.VISIBLE) {
                countdownView.settingsButton.performClick();
                countdownView = null;
            }
        }
        else if (trimFragment != null && trimFragment.handleBackPressed()) {
            if (trimFragment.backStackCount == 0)
                trimFragment = null;
        } else
            super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        Log.d("=========", "destroyed====888");
        countdownView = null;
        trimFragment = null;
        if (playerView != null) {
            // Removes the callback held in storageInfo.second and detaches the player from the
            // view before the player is stopped and released.
            playerView.removeCallbacks((Runnable) storageInfo.second);
            playerView.setPlayer(null);
        }
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }


    //handle volume key events
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are handled here only while no trim fragment is open. Each press moves the
        // music stream one step, shows the overlay, and returns true so default handling is
        // skipped. Other keys go to the superclass.
        if (audioManager != null && trimFragment == null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_VIBRATE);
                    volumeOverlay.showVolume();
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_VIBRATE);
                    volumeOverlay.showVolume();
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Results go to PlayerSettings first, then to the default handling.
        PlayerSettings.handlePermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
    }

}
