/*
 * Sets up a screen for trimming a media file. G reads a path, type, title and optional target type
 * from the bundle, binds the timers, drag handles, thumbnail strip and player view, then posts a
 * TaskRunnable that receives the path, type and title. One DragHandleListener handles the three
 * handles and, through ProgressTouchListener, the thumbnail strip. alignMiddleDrag and
 * updateTimeLabels keep the middle handle and the selected-length labels in step. Crop ratio
 * controls exist only for video targets, and back presses close them first; B, C and x pause,
 * resume and tear down the player and its surface.
 */
package app.convert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.q0_2;
import androidx.media3.ui.PlayerView;

import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Pattern;

import app.actions.MultiCallback;
import app.click.BaseActivity;
import app.player.AdManager;
import app.player.ScreenHelper;
import app.widget.TaskRunnable;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public class VideoTrimFragment extends androidx.fragment.app.z_2 {

	/**
	 * Passed as the last argument of the q0_2 that handleBackPressed hands to sfm.v.
	 */
	public static final int DEFAULT_STATE = 0;
	/**
	 * Compared with sfm.C() in handleBackPressed; on a match it is reset to 0 before sfm.v is
	 * called.
	 */
	public int backStackCount = 0;

	public int screenWidth;
	public int screenHeight;

	public Context context;

	public PlayerView playerView;
	public View playPauseButton;
	public TextView reviewTimer;

	public TextView timer;
	public TextView timerLeft;
	public TextView timerRight;
	public TextView totalSelectedText;

	public TextView timerLeftMs;
	public TextView timerRightMs;
	public TextView totalSelectedMs;

	public ProgressBar progressBar;

	public ViewGroup dragLeft;
	public ViewGroup dragMiddle;
	public ViewGroup dragRight;

	public ViewGroup thumbContainer;
	public View cropRatioView;
	public View cropButton;

	public View translucentLeft;
	public View translucentRight;

	public ImageView soundWave;

	public String targetType;

	public WindowTouchListener windowTouchListener;
	public DragHandleListener dragListener;

	/**
	 * Set to true in x before the player is stopped and released.
	 */
	public boolean released;
	/**
	 * Built in G only after every view and listener is bound; x uses its player and
	 * progressUpdater during teardown.
	 */
	public PlaybackController playerHolder;

	/**
	 * The Formatter writes into this builder, and updateTimeLabels passes both together to
	 * com.bumptech.glide.d_2.v to build the selected-length text.
	 */
	public final StringBuilder sBuilder = new StringBuilder();
	public final Formatter formatter = new Formatter(sBuilder, Locale.getDefault());

	@Override
	public final View w(LayoutInflater inflater, @Nullable ViewGroup container) {
		// Only a non-null host is stored and stretched; either way the layout is inflated with
		// attachToRoot false, so the returned view is not attached here.
		if(container!=null) {
			this.container = container;
			// The host container fills its parent height.
			container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		return inflater.inflate(R.layout.hvid_player, container, false);
	}

	public ViewGroup container;

	@Override
	public final void G(View view) {
		Bundle args = t;
		String path = args.getString("bundle_data");
		String type = args.getString("bundle_type");
		String title = args.getString("bundle_name");
		targetType = args.getString("bundle_to_type");
		// With no explicit target, a type of "audio/mpeg" gives "audio" and "video/mp4", or any
		// other prefix, gives "video".
		if(targetType == null) {
			targetType = type.startsWith("audio") ? "audio" : "video";
		}

		int[] wh = com.bumptech.glide.d_2.k(i());
		screenWidth = wh[0];
		screenHeight = wh[1];

		context = k();
		Resources res = context.getResources();
		// Read once here; alignMiddleDrag uses it to pull the middle handle back from the outer
		// handle's edge.
		dragHandleAdjust = res.getDimensionPixelSize(R.dimen.hvid_corner_drag_adjust);

		soundWave = view.findViewById(R.id.hvid_soundwave);
		cropButton = view.findViewById(R.id.hvid_play_crop);
		reviewTimer = view.findViewById(R.id.exo_review_timer);
		progressBar = view.findViewById(R.id.hvid_progress);

		playerView = view.findViewById(R.id.hvid_player_view);
		playerView.setKeepContentOnPlayerReset(true);
		playPauseButton = view.findViewById(R.id.hvid_play_pause);
		timer = view.findViewById(R.id.hvid_timer);
		timerLeft = view.findViewById(R.id.hvid_timer_left);
		timerRight = view.findViewById(R.id.hvid_timer_right);
		totalSelectedText = view.findViewById(R.id.hvid_total_selected);

		timerLeftMs = view.findViewById(R.id.hvid_timer_left_ms);
		timerRightMs = view.findViewById(R.id.hvid_timer_right_ms);
		totalSelectedMs = view.findViewById(R.id.hvid_total_selected_ms);

		dragLeft = view.findViewById(R.id.hvid_drag_left);
		dragRight = view.findViewById(R.id.hvid_drag_right);
		dragMiddle = view.findViewById(R.id.hvid_drag_middle);

		translucentLeft = view.findViewById(R.id.hvid_drag_translucent_left);
		translucentRight = view.findViewById(R.id.hvid_drag_translucent_right);

		thumbContainer = view.findViewById(R.id.hvid_thumb_cont);

		int[] ids = {R.id.hvid_timer_left_cont, R.id.hvid_timer_right_cont,
					 R.id.hvid_play_prev, R.id.hvid_play_pause};

		timerLeft.setPaintFlags(timerLeft.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		timerRight.setPaintFlags(timerRight.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		timerLeftMs.setPaintFlags(timerLeftMs.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		timerRightMs.setPaintFlags(timerRightMs.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		soundWave.setVisibility(View.GONE);

		View controls = view;
		for(int id: ids) {
			// Mode 0 marks these four playback and timer controls; the crop views below use mode 1
			// with the same listener class.
			controls.findViewById(id).setOnClickListener(new ControlClickListener(this, 0));
		}

		// For "mp3" or "audio" targets the crop stub is never inflated, so cropRatioView stays
		// null, which handleBackPressed checks before reading it.
		if(targetType.equals("mp3") || targetType.equals("audio")) {
			cropButton.setVisibility(View.GONE);
		} else {
			ViewStub stubCrop = controls.findViewById(R.id.hvid_stub_crop_ratio);
			stubCrop.inflate();
			View cropRatioView = controls.findViewById(R.id.hvid_crop_ratio);
			this.cropRatioView = cropRatioView;
			View[] cropViews = {
				cropButton,
				cropRatioView.findViewById(R.id.hvid_crop_custom),
				cropRatioView.findViewById(R.id.hvid_crop_square),
				cropRatioView.findViewById(R.id.hvid_crop_rectangle_portrait),
				cropRatioView.findViewById(R.id.hvid_crop_rectangle),
				cropRatioView.findViewById(R.id.hvid_crop_portrait),
				cropRatioView.findViewById(R.id.hvid_crop_landscape),
				cropRatioView.findViewById(R.id.hvid_crop_set_own)
			};
			for(View cropView: cropViews) {
				cropView.setOnClickListener(new ControlClickListener(this, 1));
			}
			TextView phonePort = cropRatioView.findViewById(R.id.hvid_crop_phone_port);
			TextView phoneLand = cropRatioView.findViewById(R.id.hvid_crop_phone_land);
			// The screen sides are divided by their CropLayout.gcd value; for a 1080x2400 screen
			// and a divisor of 120 this gives 9 and 20, so the labels read "9:20" and "20:9".
			int gcd = CropLayout.gcd(Math.max(screenWidth, screenHeight), Math.min(screenWidth, screenHeight));
			int vert = screenWidth / gcd;
			int hori = screenHeight / gcd;
			int maxNum = Math.max(vert, hori);
			int minNum = Math.min(vert, hori);
			phonePort.setText(minNum + ":" + maxNum + " (This Phone)");
			phoneLand.setText(maxNum + ":" + minNum + " (This Phone)");
		}

		ViewStub videoThumbHolder = view.findViewById(R.id.hvid_stub_player_header);
		videoThumbHolder.inflate();

		TextView videoTitle = view.findViewById(R.id.hvid_edit_title);
		videoTitle.setText(title);

		new MultiCallback(this, view);

		ViewStub stub = view.findViewById(R.id.hvid_stub_measure_box);
		stub.inflate();
		windowTouchListener = new WindowTouchListener(this, view);
		view.findViewById(R.id.hvid_window_click).setOnTouchListener(windowTouchListener);

		// Both overlays start at zero width, so neither covers any of the strip before a handle
		// moves.
		ViewGroup.LayoutParams params = translucentLeft.getLayoutParams();
		params.width = 0;
		translucentLeft.setLayoutParams(params);
		params = translucentRight.getLayoutParams();
		params.width = 0;
		translucentRight.setLayoutParams(params);

		dragListener = new DragHandleListener(this);
		dragLeft.setOnTouchListener(dragListener);
		dragMiddle.setOnTouchListener(dragListener);
		dragRight.setOnTouchListener(dragListener);
		// The strip's listener is given the same DragHandleListener instance, so strip touches and
		// handle drags share one state.
		thumbContainer.setOnTouchListener(new ProgressTouchListener(dragListener));

		playerHolder = new PlaybackController(this);

		// post queues the task on the view's message queue, so it runs after G returns, once
		// playerHolder and every listener already exist.
		dragRight.post(new TaskRunnable(this, path, type, title, 4));

		FragmentActivity act = i();
		if(act instanceof PappExo) {
			ScreenHelper.prepare(act);
		}

		if(AdManager.instance != null) {
			AdManager.instance.loadInterstitials(act);
		}
	}

	public int dragHandleAdjust;

	public final void updateTimeLabels(long totalSelectedLen) {
		String totalSelectedTime = com.bumptech.glide.d_2.v(sBuilder, formatter, 
																   	   totalSelectedLen);

		// Pattern.quote is needed because split takes a regex and a bare "." would match any
		// character; a result such as "01:23.456" puts "01:23" in the total label and "456" in the
		// ms label. The formatted text must contain a dot, or parts[1] does not exist.
		String[] parts = totalSelectedTime.split(Pattern.quote("."));
		totalSelectedText.setText(parts[0]);
		totalSelectedMs.setText(parts[1]);
	}

	/**
	 * Sets the play button's icon and the screen's keep-on to match playback, for changes the
	 * player's listener does not report (playback reaching the end and seeking back).
	 */
	public final void updatePlayState(boolean playing) {
		// Keeping the screen on follows the playing flag, so a paused or finished clip lets the
		// display sleep.
		playerView.setKeepScreenOn(playing);
		ImageView icon = (ImageView) playPauseButton.findViewById(R.id.hvid_play_pause_img);
		icon.setImageResource(playing ? R.drawable.hvid_ic_action_pause : R.drawable.hvid_ic_action_play);
	}

	public final void alignMiddleDrag(boolean left) {
		float toX;
		if(left) {
			// The left case adds half the middle handle's width and subtracts the adjust; with
			// dragLeft at x 100, a 40-pixel middle handle and an adjust of 8, it lands at 112. The
			// right case mirrors this, so dragRight at 500 gives 488.
			toX = dragLeft.getX() + dragMiddle.getWidth() / 2f - dragHandleAdjust;
		} else {
			toX = dragRight.getX() - dragMiddle.getWidth() / 2f + dragHandleAdjust;
		}
		dragMiddle.setX(toX);
	}

	public final boolean handleBackPressed() {
		FragmentActivity activity = i();
		if(activity == null) return false;

		// if crop layout is open, let it handle the back press
		boolean cropLayoutOpen = false;
		// A crop counts as open when the ratio panel is visible or a ratio is still active in
		// windowTouchListener; the press is then consumed and handed to
		// CropLayout.handleCropSelection.
		if(cropRatioView != null) {
			cropLayoutOpen = cropRatioView.getVisibility() == View.VISIBLE
				|| (windowTouchListener.activeRatio != null);
		}
		if(cropLayoutOpen) {
			CropLayout.handleCropSelection(this, cropButton);
			return true;
		}
		
		BaseActivity act = (BaseActivity) activity;
		androidx.fragment.app.r0_2 sfm = act.p();
		// Only when sfm.C() equals backStackCount is the press consumed here; otherwise false lets
		// the caller handle it.
		if(sfm.C() == backStackCount) {
			backStackCount = 0;
			sfm.v(new q0_2(
				sfm, -1, DEFAULT_STATE),
				false
			);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void B() {
		// The player is paused only while playing, and a GL-backed video surface is paused as
		// well.
		if(playerHolder.isPlaying()) playerHolder.player.pause();
		View surface = playerView.getVideoSurfaceView();
		if(surface instanceof GLSurfaceView) {
			((GLSurfaceView) surface).onPause();
		}
		Q = true;
	}

	@Override
	public final void C() {
		Q = true;
		// Only a GLSurfaceView needs an explicit resume; other surface types are left alone.
		View surface = playerView.getVideoSurfaceView();
		if(surface instanceof GLSurfaceView) {
			((GLSurfaceView) surface).onResume();
		}
	}

	@Override
	public final void x() {
		FragmentActivity activity = i();
		// The host's main view, when the host is a PappExo, is made visible again as this screen
		// goes away.
		if(activity instanceof PappExo) {
			PappExo act = (PappExo) activity;
			act.mainView.setVisibility(View.VISIBLE);
		}

		released = true;
		// Each step is null-guarded, since teardown can run whether or not the player and view
		// were ever created; the progress callback is removed and the player detached from the
		// view after the player is released.
		if(playerHolder != null) {
			if(playerHolder.player != null) {
				playerHolder.player.stop();
				playerHolder.player.release();
			}
			if(playerView != null) {
				playerView.removeCallbacks(playerHolder.progressUpdater);
				playerView.setPlayer(null);
			}
		}

		Log.d("=======>", "===yeah destroyed====>");

		Q = true;
	}
}
