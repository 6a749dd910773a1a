/*
 * Holds three untyped fields, state, owner and sink, whose meaning depends on which constructor or
 * setter filled them, and offers several unrelated jobs over them. With a PappExo owner it handles
 * clicks on the video player's controls: playback, playlist order, loops, dialogs and hand-offs to
 * other screens and services. With an adapter and a MediationInterstitialListener it logs each
 * custom-event ad callback and passes it on. Two builders check their fields and throw if any
 * required one is null, so the setters must run before a build. The remaining helpers encode a
 * metrics payload and hide a view or set a button's background.
 */
package app.player2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.w_2;
import androidx.core.content.FileProvider;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.r0_2;

import app.session.ServiceSessionToken;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.ut;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.za1;

import app.playback.MediaPlayer;
import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;

import app.media.task.MediaTask;
import app.media.task.CacheFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.widget.MenuModel;
import app.widget.PopupHelper;

import app.menu.SupportInflater;

import accountcommon.PlayerSettings;

import app.engine.PlayerEngine;

import app.media.FutureUtil;
import app.media.NotificationHelper;

import app.dialogs.Dialogs;

import app.encoding.DescriptorException;
import app.encoding.Encoder;
import app.encoding.ObjectEncoder;
import app.encoding.proto.ProtoEncoderContext;

import app.metrics.MetricsPayload;
import app.transport.EventPriority;
import app.scheduling.DelayConfig;
import app.ads.AdConfig;

import app.convert.ConvertDialog;

import app.util.DialogLabels;

import app.click.AlertBuilder;

import app.listeners.ClickAction;

import app.callbacks.TaskCallback;

import app.concurrent.DirectExecutor;

import app.drawable.ContextCompatHelper;

import app.floating.FloatingModel;
import app.receiver.PlayerResultReceiver;

import app.sorting.IndexComparator;

import app.actions.MultiCallback;
import app.actions.MultiListener;

import app.player.ActionClickListener;
import app.player.CancelClickListener;
import app.player.ControlsOverlay;
import app.player.DialogDismissListener2;
import app.player.DismissListener;
import app.player.ExitOnDismissListener;
import app.player.ExoMenuItemListener;
import app.player.ExoPopupDismissListener;
import app.player.MediaItem;
import app.player.MultiActionRunnable;
import app.player.OrientationLockListener;
import app.player.PlaybackSnapshot;
import app.player.PlaybackTask;
import app.player.PlaylistFragment;
import app.player.RotatePromptDismissListener;
import app.player.SpeedMenuListener;
import app.player.SubtitleDialog;
import app.player.SubtitleSelector;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioServiceAct;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.floatinglayout.service.FloatingService;

/**
 * Player control clicks, custom event ad callbacks and small builder helpers
 */
public class ArtworkCache implements CustomEventInterstitialListener {
	/**
	 * The meaning changes with the constructor: a cached SubtitleDialog, a header runnable, an ad
	 * priority, a flag set or an adapter.
	 */
	public Object state;
	/**
	 * The PappExo for control clicks, the header view for hide helpers, the backend name or delta
	 * for builders, or the adapter passed to ad listener calls.
	 */
	public Object owner;
	/**
	 * The listener that receives ad callbacks, the play button, optional extras bytes,
	 * maxAllowedDelay or a second encoder map, depending on the constructor.
	 */
	public Object sink;
	/** As a to-string helper's value holder (MediaTask, gw0): the value shown and the holder after it. */
	public Object value;
	public ArtworkCache next;

	/**
	 * The argument is ignored, so every field stays null and both builders throw until their
	 * setters run.
	 */
	public ArtworkCache(int value) {}

	/** Click listener for buttons in the player view */
	public final void onControlClick(View v) {
		// Each case casts owner to PappExo, so this method needs an instance built with a PappExo
		// owner; any other owner throws ClassCastException.
		switch(v.getId()) {
			// Back button
			case R.id.papp_id_exo_btn_back:
				((PappExo) owner).finish();
				break;
			// Share file
			case R.id.papp_id_exo_btn_share:
				PappExo exo = (PappExo) owner;
				// The current media item's local configuration tag holds the app's own MediaItem,
				// whose file is shared; this needs a current item.
				MediaItem item = (MediaItem) exo.player.getCurrentMediaItem().localConfiguration.tag;
				shareFile(exo, item.file);
				break;
			// Subtitle button
			case R.id.papp_id_exo_btn_subtitle:
				// The SubtitleDialog is created on the first press and kept in state, so later
				// presses reuse the same dialog and its player.
				if(state == null) state = new SubtitleDialog((PappExo) owner);
				SubtitleDialog dialog = (SubtitleDialog) state;
				PappExo subActivity = dialog.player;
				MediaPlayer subPlayer = subActivity.player;
				subPlayer.pause();
				subActivity.controls.hideControls();
				subActivity.controls.hideSystemBars();
				List subtitles = subPlayer.getCurrentMediaItem().localConfiguration.subtitleConfigurations;
				// When subtitles are attached, only the first configuration's path is loaded; with
				// none, a popup menu for choosing one is built instead.
				if(subtitles.size() > 0) {
					// Load the first attached subtitle
					SubtitleDialog.showDialog(dialog, ((androidx.media3.common.MediaItem.SubtitleConfiguration) subtitles.get(0)).uri.getPath(), null);
				} else {
					dialog.menuShown = true;
					w_2 popup = new w_2(subActivity, v);
					popup.e = new MultiCallback(21, dialog);
					popup.f = new MultiListener(24, dialog);
					new SupportInflater((Context) popup.a).inflate(R.menu.phpl_subtitle_menu, (MenuModel) popup.b);
					PopupHelper helper = (PopupHelper) popup.d;
					// The popup counts as shown if it is already showing or if an anchor view
					// exists to show it against; the only other case throws below.
					boolean shown = false;
					if(!helper.isShowing()) {
						if(helper.anchorView != null) {
							helper.showPopup(0, 0, false, false);
							shown = true;
						}
					} else {
						shown = true;
					}
					if(!shown)
						throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
				}
				break;
			// switch to audio
			case R.id.papp_id_exo_btn_audio_bg:
				PappExo ace = (PappExo) owner;
				ace.player.pause();

				// A session token for the audio service component builds the controller, which is
				// kept in a static field on PappAudioService and given a listener run on the
				// direct executor.
				ComponentName componentName = new ComponentName(ace, PappAudioService.class);
				ServiceSessionToken token = new ServiceSessionToken(ace, componentName);
				PappAudioService.controller = new w_2(ace, token).d();
				PappAudioService.controller.b(new androidx.activity.b_2(26, ace), DirectExecutor.INSTANCE);

				Intent intent = new Intent(ace, PappAudioServiceAct.class);
				intent.putExtra("bg_notify", true);
				ace.startActivity(intent);

				// Close the video player
				ace.btn_click_controller(ace.findViewById(R.id.papp_id_exo_btn_back));
				break;
			// Gif button
			case R.id.papp_id_exo_btn_gif: {
				PappExo gif_obj = (PappExo) owner;

				// Skip the prompt once it has been confirmed
				boolean check_promt = Dialogs.accessStringPreference(gif_obj, "sp_exo_gif_promt", null) != null;
				if(check_promt) {
					// Launch editor
					String task_type = "gif";
					NotificationHelper.launchEditor(gif_obj, task_type);
				} else {
					gif_obj.controls.hideControls();
					gif_obj.controls.hideSystemBars();
					gif_obj.player.pause();
					View check_layout = LayoutInflater.from(gif_obj).inflate(R.layout.hvid_gif_dialog, null);
					CheckBox check_box = check_layout.findViewById(R.id.hvid_gif_promt);
					
					AlertBuilder builder = new AlertBuilder(gif_obj).setView(check_layout);
					builder.setNegative("Cancel", new DialogDismissListener2(gif_obj, 1));
					// The Proceed listener gets the layout, checkbox, activity and pressed button,
					// so it can record the checkbox state and continue to the editor.
					builder.setPositive("Proceed", new androidx.appcompat.widget.p0_2(check_layout, check_box, gif_obj, v));
					Dialog check_dialog = builder.create();
					check_dialog.setOnDismissListener(new ExitOnDismissListener(1, check_layout, gif_obj));
					check_dialog.show();
				}
				break;
			}
			// Media info button
			case R.id.papp_id_exo_btn_info:
				PappExo ace2 = (PappExo) owner;

				// Pause playback
				ace2.player.pause();
				// Progress bar put to visible
				ace2.progressBar.setVisibility(View.VISIBLE);
				// Data for media item
				androidx.media3.common.MediaItem media_item = ace2.player.getCurrentMediaItem();
				// Begin executing in background
				CacheFileUtil.getExecutor().execute(new MediaTask(media_item, ace2, 9));
				break;
			// switch to mp3
			case R.id.papp_id_exo_btn_mp3:
				ace2 = (PappExo) owner;
				ace2.controls.hideControls();
				ace2.player.pause();

				// Convert audio to mp3 format
				item = (MediaItem) ace2.player.getCurrentMediaItem().localConfiguration.tag;

				String srcUri = item.uri == null ? Uri.fromFile(item.file).toString() : item.uri.toString();
				// The activity's stored mimeType wins; only when it is null is a type derived from
				// the file name, which then needs item.file.
				String title = ace2.mimeType == null ? FutureUtil.getMimeType(item.file.getName()) : ace2.mimeType;
				TaskCallback task0 = new TaskCallback(2, this);

				new ConvertDialog(
					ace2, srcUri, title, 1, "mp3", task0, new DialogLabels("Convert to MP3", "Save MP3",26));
				break;
			// more button
			case R.id.papp_id_exo_btn_more:
				ace2 = (PappExo) owner;
				ace2.controls.hideControls();
				ace2.controls.hideSystemBars();

				ace2.optionsMenu = new PopupMenu(ace2, v);
				ace2.optionsMenu.getMenuInflater().inflate(R.menu.papp_exo_menu_more, ace2.optionsMenu.getMenu());

				item = (MediaItem) ace2.player.getCurrentMediaItem().localConfiguration.tag;
				// Share is hidden for items that carry a URI, because the share case shares
				// item.file.
				if(item != null && item.uri != null)
					ace2.optionsMenu.getMenu().findItem(R.id.papp_id_exo_btn_share).setVisible(false);
				ace2.optionsMenu.setOnMenuItemClickListener(new ExoMenuItemListener(v, ace2));
				ace2.optionsMenu.setOnDismissListener(new ExoPopupDismissListener(0, v, ace2));
				ace2.optionsMenu.show();
				break;
			// floating player
			case R.id.papp_id_exo_btn_pip:
				boolean allow = false;
				PappExo ace4 = (PappExo) owner;

				// On API 23 and later without overlay permission, a prompt is shown and nothing
				// launches here; on older APIs, or once permission is granted, the floating player
				// starts at once.
				if(Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(ace4)) {
					// Pause playback
					ace4.player.pause();

					View check_layout = LayoutInflater.from(ace4).inflate(R.layout.phpl_floating_dia, null);
					AlertBuilder builder = new AlertBuilder(ace4).setView(check_layout);
					builder.setNegative("Cancel", new CancelClickListener(4));
					builder.setPositive("Proceed", new ActionClickListener(check_layout, ace4, 0));
					Dialog check_dialog = builder.create();
					check_dialog.setOnDismissListener(new ExitOnDismissListener(0, check_layout, ace4));
					check_dialog.show();
				} else {
					// Overlay permission granted
					allow = true;
				}

				if(allow) launchFloatingPlayer((PappExo) owner, v.getContext());
				break;
			// rotate button
			case R.id.papp_id_exo_btn_rotate:
				((PappExo) owner).controls.restartHideTimer();
				
				// get current orientation and switch it to 'Portrait' or 'Landscape'
				int req_orientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				// Any stored value other than -1 means the orientation was locked, which the
				// long-press listener set in the PappExo constructor manages, so the button only
				// shows a toast.
				int rotation_lock = Dialogs.accessIntPreference((PappExo) owner, "sp_orientation", -1);

				// Locked to any orientaion
				if(rotation_lock != -1) {
					Toast.makeText((PappExo) owner,
						"Screen orientation is locked. Long press to unlock first.", Toast.LENGTH_SHORT).show();
					break;
				}

				// Get current orientation
				if(((PappExo) owner).getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
					req_orientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

				// Rotate prompt already answered
				if(Dialogs.accessIntPreference((PappExo) owner, "sp_rotate_promt", -1) != -1) {
					((PappExo) owner).setRequestedOrientation(req_orientation);
					break;
				} else {
					// Pause playback
					((PappExo) owner).player.pause();

					View check_layout = LayoutInflater.from((PappExo) owner).inflate(R.layout.phpl_exo_rotate_promt, null);
					CheckBox check_box = check_layout.findViewById(R.id.papp_id_roate_promt);

					AlertBuilder builder = new AlertBuilder((PappExo) owner).setView(check_layout);
					builder.params.onDismissListener = new RotatePromptDismissListener(this, check_box, req_orientation);
					builder.setPositive("OK", new ClickAction(2, this));
					builder.create().show();
				}
				break;
			// Previous button
			case R.id.papp_id_exo_btn_prev:
				// Next button
			case R.id.papp_id_exo_btn_next:
				((PappExo) owner).controls.restartHideTimer();

				PappExo player = (PappExo) owner;
				MediaPlayer mplayer = player.player;
				// The next button's id is mapped to 2, and 2 selects seekToNext; any other id
				// seeks to the previous item.
				int _id = v.getId();
				Dialogs.accessIntPreference((PappExo) owner, "sp_pb", -1);

				if(player instanceof PappExo) {
					if(_id == R.id.papp_id_exo_btn_next)
						_id = 2;
				}

				if(_id == 2) mplayer.seekToNext();
				else mplayer.seekToPrevious();
				// play if not
				if(!mplayer.isPlaying()) mplayer.play();
				break;
			// play button
			case R.id.papp_id_exo_btn_play:
				((PappExo) owner).controls.restartHideTimer();
				exo = (PappExo) owner;
				if(exo.player != null) {
					// A positive pendingCount means the player must be prepared again, so it is
					// reset to zero and prepare runs before play or pause.
					if(exo.pendingCount > 0) {
						exo.pendingCount = 0;
						exo.player.prepare();
					}

					if(((PappExo) owner).isPlaying()) {
						((PappExo) owner).holdPlayback = true;
						exo.player.pause();
					} else {
						// In the ended state, a play press seeks to the previous item instead of
						// calling play.
						if(exo.player.getPlaybackState() == Player.STATE_ENDED)
							exo.player.seekToPrevious();
						else {
							exo.player.play();
						}
					}
				}
				break;
			case R.id.papp_id_exo_btn_edit:
				String task_type = null;
				NotificationHelper.launchEditor((PappExo) owner, task_type);
				break;
			// fullscreen button
			case R.id.papp_id_exo_btn_fullscreen: {
				((PappExo) owner).controls.restartHideTimer();
				Drawable drawable;
				// A stored 1 means zoom is active, so the press switches to fit and expand; any
				// other value switches to zoom, collapse and stores 1.
				if(Dialogs.accessIntPreference((PappExo) owner, "sp_display_full", -1) == 1) {
					drawable = ContextCompatHelper.getDrawable((PappExo) owner, R.drawable.papp_ic_action_expand);
					((PappExo) owner).playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
					Dialogs.accessIntPreference((PappExo) owner, "sp_display_full", -19278);
				} else {
					drawable = ContextCompatHelper.getDrawable((PappExo) owner, R.drawable.papp_ic_action_collapse);
					((PappExo) owner).playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
					Dialogs.accessIntPreference((PappExo) owner, "sp_display_full", 1);
				}
				((ImageButton) v).setImageDrawable(drawable);
				break;
			}
			// repeat button
			case R.id.papp_id_exo_btn_repeat:
				((PappExo) owner).controls.restartHideTimer();

				ImageButton repeat_btn = (ImageButton) v;
				PlayerEngine player2 = ((PappExo) owner).player;
				player2.verifyApplicationThread();
				// The repeat mode is read only after verifyApplicationThread, so this must run on
				// the player's application thread.
				int repeat_mode = player2.repeatMode;
				// The cycle is off to one to all to off. The highlight is set on entering one, kept
				// through all, and cleared on returning to off.
				switch(repeat_mode) {
					// all repeat to no repeat
					case Player.REPEAT_MODE_ALL:
						((PappExo) owner).player.setRepeatMode(Player.REPEAT_MODE_OFF);
						repeat_btn.setImageResource(R.drawable.papp_ic_repeat);
						setRippleBackground(v, false);
						break;
					// single repeat to all repeat
					case Player.REPEAT_MODE_ONE:
						((PappExo) owner).player.setRepeatMode(Player.REPEAT_MODE_ALL);
						repeat_btn.setImageResource(R.drawable.papp_ic_repeat);
						break;
					// no repeat to single repeat
					default:
						((PappExo) owner).player.setRepeatMode(Player.REPEAT_MODE_ONE);
						repeat_btn.setImageResource(R.drawable.papp_ic_repeat_one);
						setRippleBackground(v, true);
						break;
				}
				// The next button's tint is refreshed after every mode change, whichever branch
				// ran.
				NotificationHelper.tintNextButton(((PappExo) owner), ((PappExo) owner).player, ((PappExo) owner).nextButton, R.color.pappColorHighlight);
				break;
			// AB repeat button
			case R.id.papp_id_exo_btn_repeat_ab:
				// Only when no loop is active
				if(((PappExo) owner).controlsOverlay.activeLoop == null) {
					((PappExo) owner).controls.hideImmediately();
					int btn_res = ((PappExo) owner).isPlaying() ? R.drawable.papp_ic_action_pause : R.drawable.papp_ic_action_play;

					((PappExo) owner).controlsOverlay.playButton.setImageResource(btn_res);
					((PappExo) owner).controlsOverlay.repeatContainer.setVisibility(View.VISIBLE);
					((PappExo) owner).controlsOverlay.markLoopPoint(((PappExo) owner).findViewById(R.id.papp_id_exo_loop_start_btn));
				}
				break;

			case R.id.papp_id_exo_loop_close_btn:
				((PappExo) owner).controlsOverlay.reset();
				break;

			 case R.id.papp_id_exo_loop_start_btn:
				((PappExo) owner).controlsOverlay.markLoopPoint(v);
				break;

			case R.id.papp_id_exo_loop_stop_btn:
				ControlsOverlay exoLoopOverlay = ((PappExo) owner).controlsOverlay;
				PappExo ref = exoLoopOverlay.player;
				long currTime = ref.player.getCurrentPosition();

				// Wrong position for stop loop button
				if (exoLoopOverlay.loopStartMs == -1 || exoLoopOverlay.loopStartMs >= currTime
						|| currTime > ref.player.getDuration()) {

					View ph_dialog_layout = LayoutInflater.from(ref).inflate(R.layout.phpl_simple_dia, null);
					TextView ph_dialog_title = ph_dialog_layout.findViewById(R.id.simple_dia_title);
					TextView ph_dialog_text = ph_dialog_layout.findViewById(R.id.simple_dia_text);

					ph_dialog_title.setText("Message");
					ph_dialog_text.setText("END time must be greater than START time");

					AlertDialog.Builder builder = new AlertDialog.Builder(ref).setView(ph_dialog_layout)
						.setOnDismissListener(new DismissListener(0, ref))
						.setPositiveButton("OK", new CancelClickListener(5));
					AlertDialog dialog1 = builder.create();
					dialog1.show();
					return;
				}

				// The end is saved before the player message is built, because the message
				// position is read from loopEndMs.
				exoLoopOverlay.loopEndMs = currTime;
				exoLoopOverlay.repeatContainer.setVisibility(View.GONE);
				setOvalBackground(ref.findViewById(R.id.papp_id_exo_btn_repeat_ab), true);

				// Player message at the loop end, delivered on the main thread
				PlayerEngine engine = ref.player;
				MultiListener target = new MultiListener(23, exoLoopOverlay);
				engine.verifyApplicationThread();
				// The message targets MultiListener 23 on the overlay, is delivered on the main
				// looper at the loop end, and is kept after delivery so it can fire again each
				// time playback reaches that point.
				m1.i1_2 message = engine.createMessage(target);
				Looper mainLooper = Looper.getMainLooper();
				com.bumptech.glide.d_2.D(!message.sent);
				message.looper = mainLooper;
				long positionMs = exoLoopOverlay.loopEndMs;
				com.bumptech.glide.d_2.D(!message.sent);
				message.positionMs = positionMs;
				com.bumptech.glide.d_2.D(!message.sent);
				message.deleteAfterDelivery = false;
				message.send();
				// Storing the message marks the loop as active, which blocks the A-B button until
				// the overlay resets it; the seek then starts playback from the loop start.
				exoLoopOverlay.activeLoop = message;
				ref.player.seekTo(exoLoopOverlay.loopStartMs);
				break;
				
			case R.id.papp_id_exo_btn_resize:
				((PappExo) owner).player.pause();
				((PappExo) owner).controls.hideControls();
				((PappExo) owner).controls.hideSystemBars();

				item = (MediaItem) ((PappExo) owner).player.getCurrentMediaItem().localConfiguration.tag;
				// The same rules as the MP3 case choose the source and type: a URI over a file,
				// and the stored mimeType over a guess from the name.
				srcUri = item.uri == null ? Uri.fromFile(item.file).toString() : item.uri.toString();
				title = ((PappExo) owner).mimeType == null ? FutureUtil.getMimeType(item.file.getName()) : ((PappExo) owner).mimeType;

				PlaybackTask task = new PlaybackTask((PappExo) owner, 0);
				new ConvertDialog(((PappExo) owner), srcUri, title, 1, "resize", task, new DialogLabels("Resize/Compress Video", "save resize",26));
				break;

			case R.id.papp_id_exo_btn_playlist:
				((PappExo) owner).controls.hideControls();
				((PappExo) owner).controls.hideSystemBars();
				((PappExo) owner).controls.dismissOverlays();

				// Add the playlist fragment on the back stack
				r0_2 fm = ((PappExo) owner).p();
				// The playlist fragment goes into the fragment container in a transaction that
				// must allow the back stack; it is added to the back stack without a name and then
				// committed.
				androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
				final PlaylistFragment frag = new PlaylistFragment();
				transaction.e(R.id.papp_id_exo_fragment_cont, frag, null, 1);
				if(!transaction.h)
					throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
				transaction.g = true;
				transaction.i = null;
				transaction.d(false);
				break;
				
			// Exo speed button
			case R.id.papp_id_exo_btn_speed:
				PappExo ref3 = ((PappExo) owner);
				ref3.controls.hideControls();
				ref3.controls.hideSystemBars();
				float speed = 1.0f;
				// The speed is stored as a string and parsed as a float, defaulting to 1.0 when
				// absent; a non-numeric string throws NumberFormatException.
				final String json = PlayerSettings.accessStringPreference(ref3, "sp_exo_playback_speed", null);
				
				if(json != null)
					speed = Float.parseFloat(json);
				
				Menu menu = null;
				ref3.popupMenu = new PopupMenu(ref3, v);
				menu = ref3.popupMenu.getMenu();
				v.setTag(null);
				ref3.popupMenu.setOnMenuItemClickListener(new SpeedMenuListener(speed, ref3, v, menu));
				ref3.popupMenu.setOnDismissListener(new ExoPopupDismissListener(1, v, ref3));
				// The menu is inflated before the findItem calls below, so the speed items exist
				// when they are checked.
				ref3.popupMenu.getMenuInflater().inflate(R.menu.phpl_speed_menu, ref3.popupMenu.getMenu());
				ref3.popupMenu.show();
				
				final int selectedItem;
				// The custom item is the default; a speed matching none of the five presets, such
				// as 1.25, leaves it checked.
				MenuItem selected = menu.findItem(R.id.papp_id_exo_btn_speed_custom);
				if(speed == 2.0f) {
					selectedItem = R.id.papp_id_exo_btn_speed_2;
					selected = menu.findItem(selectedItem);
				} else if(speed == 1.5f) {
					selectedItem = R.id.papp_id_exo_btn_speed_1_5;
					selected = menu.findItem(selectedItem);
				} else if(speed == 1.0f) {
					selectedItem = R.id.papp_id_exo_btn_speed_1;
					selected = menu.findItem(selectedItem);
				} else if(speed == 0.75f) {
					selectedItem = R.id.papp_id_exo_btn_speed__75;
					selected = menu.findItem(selectedItem);
				} else if(speed == 0.5f) {
					selectedItem = R.id.papp_id_exo_btn_speed__50;
					selected = menu.findItem(selectedItem);
				}
				selected.setChecked(true);
				selected = menu.findItem(R.id.papp_id_exo_btn_speed_audio);
				// A missing pitch preference (-1) is treated as 1, so the audio item is checked
				// unless some other value was stored.
				int val = Dialogs.accessIntPreference(ref3, "sp_exo_playback_pitch", -1);
				selected.setChecked((val == -1 ? 1 : val) == 1);
				break;
			// Loop play/pause
			case R.id.papp_id_exo_loop_play:
				if(((PappExo) owner).isPlaying())
					((PappExo) owner).player.pause();
				else if(((PappExo) owner).isActiveState())
					((PappExo) owner).player.play();
				break;
			// Shuffle button
			case R.id.papp_id_exo_btn_shuffle:
				exo = (PappExo) owner;

				// The flag flips first and the highlight follows, so the reorder below reads the
				// new shuffle state.
				if(!exo.shuffle) {
					exo.shuffle = true;
					v.setBackgroundColor(ContextCompatHelper.getColor(exo, R.color.lxfm_music_color));
				} else {
					exo.shuffle = false;
					setRippleBackground(v, false);
				}
				
				PappExo ref4 = (PappExo) owner;
				final PlayerEngine ms = ref4.player;
				int playlistSize2 = ms.getMediaItemCount();
				int currentIndex = ms.getCurrentMediaItemIndex();
				
				if(ref4.shuffle) {
					ArrayList<androidx.media3.common.MediaItem> shuffledItems
						= new ArrayList<androidx.media3.common.MediaItem>();
					// Items are removed from the end backwards so the lower indices still to be
					// visited do not shift; the current item stays and ends at index 0.
					for(int ij=playlistSize2-1; ij > -1; ij--) {
						if(ij != currentIndex) {
							shuffledItems.add(ms.getMediaItemAt(ij));
							ms.removeMediaItem(ij);
						}
					}
					Collections.shuffle(shuffledItems);
					// The shuffled items go in at index 1, after the current item. For example,
					// five items with current index 2 remove indices 4, 3, 1 and 0, then put those
					// four back in random order after it.
					ms.addMediaItems(1, shuffledItems);

					MediaItem current = (MediaItem) ms.getCurrentMediaItem().localConfiguration.tag;
					ArrayList<MediaItem> newItems = new ArrayList<MediaItem>();
					newItems.add(current);
					for(int ij=0, total=shuffledItems.size(); ij < total; ij++)
						newItems.add((MediaItem) shuffledItems.get(ij).localConfiguration.tag);
					
					// The adapter list is rebuilt to match the player order, current item first,
					// and the list scrolls to that item at position 0.
					ref4.playlistFragment.adapter.items = new ArrayList<>(newItems);
					ref4.playlistFragment.adapter.d();
					ref4.playlistFragment.recyclerView.scrollToPosition(0);
				} else {
					ArrayList<androidx.media3.common.MediaItem> smallerItems
						= new ArrayList<androidx.media3.common.MediaItem>(), biggerItems = new ArrayList<androidx.media3.common.MediaItem>();
					// Unshuffling splits the other items by selectedTrack against the current
					// item's value, so the current item ends up between the two groups.
					int currentTrack = ((MediaItem) ref4.player.getCurrentMediaItem().localConfiguration.tag).selectedTrack;
					for(int ik=playlistSize2-1; ik > -1; ik--) {
						if(ik == currentIndex) continue;
						androidx.media3.common.MediaItem currentItem = ms.getMediaItemAt(ik);
						if(((MediaItem) currentItem.localConfiguration.tag).selectedTrack < currentTrack)
							smallerItems.add(currentItem);
						else
							biggerItems.add(currentItem);
						ms.removeMediaItem(ik);
					}
					// Items with a smaller track go before the current item and the rest are
					// appended, each group in IndexComparator 4 order; equal tracks go into the
					// later group.
					if(smallerItems.size() > 0) {
						Collections.sort(smallerItems, new IndexComparator(4));
						ms.addMediaItems(0, smallerItems);
					}
					if(biggerItems.size() > 0) {
						Collections.sort(biggerItems, new IndexComparator(4));
						ms.appendMediaItems(biggerItems);
					}

					ArrayList<MediaItem> itemsToAdd = new ArrayList<MediaItem>();
					
					for(androidx.media3.common.MediaItem il : smallerItems) {
						itemsToAdd.add((MediaItem) il.localConfiguration.tag);
					}
					itemsToAdd.add((MediaItem) ms.getCurrentMediaItem().localConfiguration.tag);
					for(androidx.media3.common.MediaItem il : biggerItems) {
						itemsToAdd.add((MediaItem) il.localConfiguration.tag);
					}
					
					ref4.playlistFragment.adapter.items = new ArrayList<>(itemsToAdd);
					ref4.playlistFragment.adapter.d();
					// The current item sits at index smallerItems.size(); for example, two smaller
					// items put it at position 2.
					ref4.playlistFragment.recyclerView.scrollToPosition(smallerItems.size());
				}
				break;
			default:
				// Any id not handled above gets the accent oval background.
				setRippleBackground(v, true);
		}
	}

	public static void launchFloatingPlayer(PappExo exo, Context context) {
		// At most one floating session runs: an existing entry in activeSessions makes the call do
		// nothing.
		if(!FloatingService.activeSessions.isEmpty())
			return;
		// The player activity is closed through the back handler first; the playlist, index,
		// position, repeat mode and shuffle flag are read from its player after that.
		exo.btn_click_controller(exo.findViewById(R.id.papp_id_exo_btn_back));
		PlayerEngine player = exo.player;
		ArrayList<androidx.media3.common.MediaItem> items = new ArrayList<androidx.media3.common.MediaItem>();
		int playlistSize = player.getMediaItemCount();
		for(int ik=0; ik < playlistSize; ik ++)
			items.add(player.getMediaItemAt(ik));
		int index = player.getCurrentMediaItemIndex();
		long position = player.getCurrentPosition();
		player.verifyApplicationThread();
		PlaybackSnapshot snapshot = new PlaybackSnapshot(items, index, position, player.repeatMode, exo.shuffle);

		SubtitleSelector session = new SubtitleSelector(snapshot);
		// The session is registered under the service's key before the service starts, so the
		// service can find it through activeSessions.
		FloatingService.activeSessions.put(FloatingService.sessionKey, session);
		FloatingModel model = session.model;
		session.controller = new vd(context, model);

		Intent intent = new Intent(context, FloatingService.class);
		intent.putExtra("extra_layout_resource", R.layout.phpl_floating_player);
		Handler handler = new Handler();
		// The Handler is bound to the calling thread's looper, which is where the result receiver
		// delivers its callbacks.
		intent.putExtra("extra_receiver", new PlayerResultReceiver(handler, model));
		context.startService(intent);
	}

	public static void shareFile(Context v, File file) {
		// Sharing needs a known MIME type; when the file name gives none, nothing happens.
		String type = Dialogs.getMimeType(file.getName());
		if(type != null) {
			// The file is exposed through the package's .fileprovider authority with a read grant;
			// NEW_TASK lets a context that is not an activity start the chooser.
			Uri uri = FileProvider.getUriForFile(v, v.getPackageName() + ".fileprovider", file);
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType(type);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Intent shareIntent = Intent.createChooser(share, "Send to");
			v.startActivity(shareIntent);
		}
	}
	
	/**
	 * True sets the accent oval; false resolves the theme's borderless selectable background,
	 * restoring the normal touch ripple.
	 */
	public static void setRippleBackground(View view, boolean set) {
		if(set) {
			view.setBackground(ContextCompatHelper.getDrawable(view.getContext(), R.drawable.papp_oval_accent));
		} else {
			TypedValue outValue = new TypedValue();
			view.getContext().getTheme().resolveAttribute(
						android.R.attr.selectableItemBackgroundBorderless, outValue, true);
			view.setBackgroundResource(outValue.resourceId);
		}
	}
	
	public static void setOvalBackground(View view, boolean set) {
		view.setBackground(
			set ? ContextCompatHelper.getDrawable(view.getContext(), R.drawable.papp_oval_accent)
			: ContextCompatHelper.getDrawable(view.getContext(), R.drawable.papp_sec_btns_bg));
	}

	/**
	 * owner must hold the backend name and state the priority; sink, the extras bytes, may be
	 * null. With both required fields null the message reads "Missing required properties:
	 * backendName priority".
	 */
	public final BackendContext buildBackendContext() {
		String missing = "";
		if (owner == null) {
			missing += " backendName";
		}
		if (state == null) {
			missing += " priority";
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:" + missing);
		}
		return new BackendContext((String) owner, (byte[]) sink, (EventPriority) state);
	}

	/**
	 * owner is the delta, sink maxAllowedDelay and state the flag set; every missing name is
	 * collected before a single exception is thrown.
	 */
	public final DelayConfig buildEventContext() {
		String missing = "";
		if (owner == null) {
			missing += " delta";
		}
		if (sink == null) {
			missing += " maxAllowedDelay";
		}
		if (state == null) {
			missing += " flags";
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:" + missing);
		}
		return new DelayConfig((Long) owner, (Long) sink, (Set) state);
	}

	public final void encodeTo(MetricsPayload obj, ByteArrayOutputStream stream) throws IOException {
		// owner maps classes to encoders, sink is a second map and state a fallback encoder, all
		// passed to the proto context that writes into the stream.
		Map encoders = (Map) owner;
		ProtoEncoderContext ctx = new ProtoEncoderContext(stream, encoders, (Map) sink, (ObjectEncoder) state);
		Encoder encoder = (ObjectEncoder) encoders.get(MetricsPayload.class);
		// A map without a MetricsPayload entry throws DescriptorException before any bytes are
		// written.
		if (encoder == null) {
			throw new DescriptorException("No encoder for " + String.valueOf(MetricsPayload.class));
		}
		encoder.encode(obj, ctx);
	}

	/** Marks the trimmer's crop button as on (the accent background) or off (none). */
	public static void setHighlighted(View view, boolean on) {
		// Off uses color 0, which is fully transparent and so clears the background color.
		view.setBackgroundColor(on ? compat.ResourceHolder.getColor(view.getContext(), R.color.lxfm_music_color) : 0);
	}

	public final void hide() {
		((View) owner).setVisibility(View.GONE);
	}

	/**
	 * Any pending run is removed before posting again, so repeated calls restart the 5-second
	 * countdown instead of queuing several runs of the runnable in state.
	 */
	public final void hideAfterDelay() {
		((View) owner).removeCallbacks((Runnable) state);
		((View) owner).postDelayed((Runnable) state, 5000L);
	}

	/**
	 * Fills owner, which buildBackendContext needs; a null value throws here instead of at build
	 * time.
	 */
	public final void setBackendName(String value) {
		if (value == null) {
			throw new NullPointerException("Null backendName");
		}
		this.owner = value;
	}

	/**
	 * Fills state, which buildBackendContext needs as the priority.
	 */
	public final void setPriority(EventPriority value) {
		if (value == null) {
			throw new NullPointerException("Null priority");
		}
		this.state = value;
	}

	/**
	 * Each ad callback logs a line and then forwards to the sink listener with the adapter held in
	 * owner.
	 */
	@Override
	public final void onAdClicked() {
		ut.zze("Custom event adapter called onAdClicked.");
		((MediationInterstitialListener) sink).onAdClicked((CustomEventAdapter) owner);
	}

	@Override
	public final void onAdClosed() {
		ut.zze("Custom event adapter called onAdClosed.");
		((MediationInterstitialListener) this.sink).onAdClosed((CustomEventAdapter) this.owner);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		ut.zze("Custom event adapter called onFailedToReceiveAd.");
		((MediationInterstitialListener) this.sink).onAdFailedToLoad((CustomEventAdapter) this.owner, errorCode);
	}

	@Override
	public final void onAdLeftApplication() {
		ut.zze("Custom event adapter called onAdLeftApplication.");
		((MediationInterstitialListener) this.sink).onAdLeftApplication((CustomEventAdapter) this.owner);
	}

	@Override
	public final void onAdLoaded() {
		// This callback passes state, which the three-adapter constructor fills with its first
		// adapter argument, while the other callbacks pass owner.
		ut.zze("Custom event adapter called onReceivedAd.");
		((MediationInterstitialListener) this.sink).onAdLoaded((CustomEventAdapter) this.state);
	}

	@Override
	public final void onAdOpened() {
		ut.zze("Custom event adapter called onAdOpened.");
		((MediationInterstitialListener) this.sink).onAdOpened((CustomEventAdapter) this.owner);
	}

	/**
	 * state holds the view and owner the name.
	 */
	public ArtworkCache(View view, String name) {
		this.state = view;
		this.owner = name;
	}

	@Override
	public final void onAdFailedToLoad(AdError errorCode) {
		ut.zze("Custom event adapter called onFailedToReceiveAd.");
		((MediationInterstitialListener) this.sink).onAdFailedToLoad((CustomEventAdapter) this.owner, errorCode);
	}

	/**
	 * The header view becomes owner and MultiActionRunnable 6 becomes state, which is the runnable
	 * that hideAfterDelay reposts; the fragment goes in sink.
	 */
	public ArtworkCache(c0_2 fragment, View view) {
		state = new MultiActionRunnable(6, this);
		this.sink = fragment;
		owner = view.findViewById(R.id.hvid_header);
	}

	/**
	 * The first adapter goes to state and the second to owner, matching what onAdLoaded and the
	 * other ad callbacks read.
	 */
	public ArtworkCache(CustomEventAdapter adapter, CustomEventAdapter eventAdapter, MediationInterstitialListener listener) {
		state = adapter;
		this.owner = eventAdapter;
		this.sink = listener;
	}

	/**
	 * owner holds the ad source, sink the context and state the URI.
	 */
	public ArtworkCache(ne adSource, Context context, Uri uri) {
		owner = adSource;
		sink = context;
		state = uri;
	}

	/**
	 * The argument is ignored, so all fields stay null.
	 */
	public ArtworkCache(za1 source) {}

	public ArtworkCache(Object source) {}

	/**
	 * The three arguments fill owner, sink and state in that order, the order the builders and
	 * encodeTo read them.
	 */
	public ArtworkCache(Object first, Object second, Object third) {
		owner = first;
		sink = second;
		state = third;
	}

	/**
	 * owner holds the name, sink the config and state the ad info.
	 */
	public ArtworkCache(String name, AdConfig config, xo adInfo) {
		this.owner = name;
		this.sink = config;
		this.state = adInfo;
	}

	/**
	 * owner holds the activity for onControlClick and sink the play button; the rotate button's
	 * long-click listener manages the orientation lock that the rotate case checks.
	 */
	public ArtworkCache(PappExo exo) {
		this.owner = exo;
		sink = (ImageButton) exo.findViewById(R.id.papp_id_exo_btn_play);
		ImageButton button = exo.findViewById(R.id.papp_id_exo_btn_rotate);
		button.setOnLongClickListener(new OrientationLockListener(exo, button));
	}
}
