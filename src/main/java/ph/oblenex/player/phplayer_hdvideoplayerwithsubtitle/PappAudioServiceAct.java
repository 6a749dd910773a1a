/*
 * Screen for controlling background playback. getPlayerController waits on the service's
 * controller future. bindNowPlaying fills the title views and hands thumbnail loading to an
 * executor. onCreate either shows a background panel or binds the controls and attaches a
 * DownloadTask and a PlaybackIconListener. onClickBtn routes buttons to the controller, and
 * onDestroy detaches what onCreate attached.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.drawable.ContextCompatHelper;

import session.PlayerController;

import androidx.media3.common.MediaMetadata;

import accountcommon.PlayerSettings;

import app.click.BaseActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import app.widget.TaskRunnable;

import ui.ActivityUtils;

import app.media.NotificationHelper;

import app.player.DownloadTask;
import app.player.MediaItem;
import app.player.PlaybackIconListener;

public class PappAudioServiceAct extends BaseActivity{

	public ImageButton playButton;
	public DownloadTask progressUpdater;
	public PlaybackIconListener playerListener;

	/**
	 * Returns null when the service has published no controller; otherwise it waits on the future
	 * and rethrows a failure or interruption unchecked.
	 */
	public static PlayerController getPlayerController() {
		PlayerController mediaController = null;
		if (PappAudioService.controller != null) {
			try {
				mediaController = (PlayerController) PappAudioService.controller.get();
			} catch (ExecutionException | InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return mediaController;
	}

	/**
	 * Requires PappAudioService.playlist to hold the controller's current index, with an app
	 * MediaItem as each entry's tag, or the cast fails. Missing metadata falls back to the file
	 * name for the title and a fixed message for the subtitle. The thumbnail is loaded by a
	 * TaskRunnable on the PlayerSettings executor.
	 */
	public static void bindNowPlaying(final Context context, ImageView thumbView, TextView titleView, TextView subtitle, final PlayerController mediaController) {
		final int index = mediaController.getCurrentIndex();
		MediaMetadata meta = mediaController.getMetadata();

		final MediaItem item = ((MediaItem) ((androidx.media3.common.MediaItem) PappAudioService.playlist.get(index)).localConfiguration.tag);

		CharSequence title = meta.title;
		if (title == null) {
			title = item.file.getName();
		}

		CharSequence subTitle = meta.subtitle;
		if (subTitle == null) {
			subTitle = "Media playing in background";
		}
		titleView.setText(title);
		subtitle.setText(subTitle);

		final MediaMetadata metadata = meta;
		PlayerSettings.getExecutor().execute(new TaskRunnable(metadata, context, item, thumbView));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDelegate().requestWindowFeature(1);
		this.setContentView(R.layout.papp_audio_service);

		// With bg_notify set, no controller is looked up and no listener is attached, so onDestroy
		// finds nothing of this screen's to remove.
		if (getIntent().getBooleanExtra("bg_notify", false)) {
			findViewById(R.id.papp_media_bg).setVisibility(View.VISIBLE);

		} else {

			PlayerController mediaController = getPlayerController();
			ArrayList playlist = PappAudioService.playlist;

			// Both are needed because the playlist is indexed below by the controller's current
			// index.
			if (mediaController == null || playlist == null) {
				// finishWithError(true) only shows an alert and does not finish, so the screen
				// stays open behind it.
				finishWithError(true);
				return;
			}

			ImageView imageView = (ImageView) findViewById(R.id.papp_serv_thumb);
			TextView titleView = (TextView) findViewById(R.id.papp_serv_title);
			TextView subtitle = (TextView) findViewById(R.id.papp_serv_title_sec);
			this.playButton = (ImageButton) findViewById(R.id.papp_serv_btn_play);

			ImageButton nextBtn = (ImageButton) findViewById(R.id.papp_serv_btn_next);
			NotificationHelper.tintNextButton(this, mediaController, nextBtn, R.color.pappColorBlack);
			Button switchBtn = (Button) findViewById(R.id.papp_serv_btn_switch);

			MediaItem item = (MediaItem) ((androidx.media3.common.MediaItem) playlist.get(mediaController.getCurrentIndex())).localConfiguration.tag;
			Object artwork = item.uri;
			// An item whose uri is set hides the switch button, so only items with a null uri can
			// be handed to PappExo from here.
			if (artwork != null) {
				switchBtn.setVisibility(View.GONE);
			}

			if (mediaController.isPlaying()) {
				playButton.setImageDrawable(ContextCompatHelper.getDrawable(this, R.drawable.papp_ic_action_pause));
			} else {
				playButton.setImageDrawable(ContextCompatHelper.getDrawable(this, R.drawable.papp_ic_action_play));
			}

			bindNowPlaying(this, imageView, titleView, subtitle, mediaController);

			// Kept in a field so onDestroy can remove it from playButton's queued callbacks.
			this.progressUpdater =
					new DownloadTask(this, this, imageView, titleView, subtitle, mediaController);
			this.playerListener =
					new PlaybackIconListener(this, this, mediaController, nextBtn);
			mediaController.addListener(this.playerListener);
		}
	}

	public final void finishWithError(boolean showError) {
		if (showError) {
			ActivityUtils.showAlert(this, "Message", "No MediaController found!");
		} else {
			finish();
		}
	}

	public void onClickBtn(View view) {
		int id = view.getId();
		// The close and background buttons just finish the screen.
		if (id != R.id.papp_serv_close && id != R.id.papp_media_bg_btn) {
			PlayerController controller = getPlayerController();
			ArrayList playlist = PappAudioService.playlist;
			// Any other button needs both controller and playlist; without them an alert is shown
			// instead.
			if (controller != null && playlist != null) {
				if (id == R.id.papp_serv_btn_prev) {
					controller.skipToPrevious();
				} else if (id == R.id.papp_serv_btn_play) {
					if (controller.isPlaying()) {
						controller.pause();
					} else {
						controller.play();
					}
				} else if (id == R.id.papp_serv_btn_next) {
					controller.skipToNext();
				} else {
					if (id == R.id.papp_serv_btn_stop) {
						// After stopping, control falls through to finishWithError(false), which
						// closes this screen.
						PappAudioService.stopBackgroundPlayback(this);

					} else {
						// Unknown ids return without closing the screen.
						if (id != R.id.papp_serv_btn_switch) {
							return;
						}

						// PappExo receives the playlist position, seek position, repeat mode, play
						// state and shuffle mode, so video continues where audio was; this screen
						// then finishes.
						int index = controller.getCurrentIndex();
						MediaItem item = (MediaItem) ((androidx.media3.common.MediaItem) playlist.get(index)).localConfiguration.tag;
						Intent videoIntent = new Intent(this, PappExo.class);
						NotificationHelper.putPlaylistExtras(this, videoIntent, playlist, index, item.file);
						videoIntent.putExtra("intent_seek_pos", controller.getCurrentPosition());
						videoIntent.putExtra("intent_repeat", controller.getRepeatMode());
						videoIntent.putExtra("intent_play_state", controller.isPlaying());
						videoIntent.putExtra("intent_shuffle", controller.getShuffleMode());
						videoIntent.addFlags(131072);
						this.startActivity(videoIntent);
					}

					finishWithError(false);
					return;

				}
			} else {
				finishWithError(true);
			}

		} else {
			finishWithError(false);
		}

	}


	@Override
	public final void onDestroy() {
		PlayerController player = getPlayerController();
		if (player != null) {
			if (this.playerListener != null) {
				player.removeListener(this.playerListener);
				this.playerListener = null;
			}
		}

		// Both are checked because the bg_notify path never sets them.
		if (this.playButton != null && this.progressUpdater != null) {
			this.playButton.removeCallbacks(this.progressUpdater);
			this.progressUpdater = null;
		}

		super.onDestroy();
	}
}
