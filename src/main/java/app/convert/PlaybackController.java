/*
 * Owns the trim screen's player: the constructor creates it, attaches it to the fragment's player
 * view with placeholder artwork, and registers a PlayerListener tied to the play/pause image.
 * updateProgress turns the playing position into timer text and a marker x between the drag
 * handles. It then reposts progressUpdater every second while playback continues. showTime writes
 * a bound into the left or right timer labels. ControlClickListener reads and changes
 * pendingAction and resumeOnSeek.
 */
package app.convert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.regex.Pattern;

import m1.i1_2;
import app.engine.PlayerEngine;

import app.player.Dispatcher;
import app.player.PlayerListener;
import app.player.MultiActionRunnable;

import playerfactory.PlayerFactory;
import app.drawable.ContextCompatHelper;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class PlaybackController {
    public final PlayerEngine player;
    public final Dispatcher playerListener;
    public final VideoTrimFragment host;

    public boolean resumeOnSeek;
    public i1_2 pendingAction;
    public long lastSeekPosition = 0;

    public i1_2 pendingTask;
    public final MultiActionRunnable progressUpdater = new MultiActionRunnable(7, this);

    public PlaybackController(VideoTrimFragment host) {
        this.host = host;
        VideoTrimFragment f = host;
        player = PlayerFactory.create(f.context);
        playerListener = new Dispatcher(player);
        Context c = f.context;
        Drawable placeholder = ContextCompatHelper.getDrawable(c, R.drawable.papp_ngaosa);
        f.playerView.setDefaultArtwork(placeholder);
        f.playerView.requestFocus();
        f.playerView.setPlayer(player);
        View btn = f.playPauseButton;
        ImageView img = (ImageView) btn
                .findViewById(R.id.hvid_play_pause_img);
        PlayerListener listener = new PlayerListener(this, f, img, 1);
        player.listeners.add(listener);
    }

    public static void updateProgress(PlaybackController c) {
        final PlayerEngine player = c.player;
        MediaSource media = (MediaSource) player.I0().p.w;
        long actualPosition = player.getCurrentPosition();
        long position = actualPosition;
        // Position is measured from the trim start: start 10000, end 70000 and current 40000 give
        // 30000, so ratio is 0.5.
        position -= media.getStart();
        final VideoTrimFragment f = c.host;
        if (c.isPlaying()) {
            float ratio = position * 1f /
                    (media.getEnd() - media.getStart());

            DragHandleListener d = f.dragListener;
            // The usable track runs between the handles, widened by dragHandleAdjust on both
            // sides. The marker travels over that track less its own width and is centred by half
            // the pointer and handle widths.
            float trackWidth = (d.layout.dragRight.getX()
                    - (d.layout.dragLeft.getX() + d.dragWidth))
                    + d.layout.dragHandleAdjust * 2,
                    centerOffset = d.pointerWidth / 2f + d.dragWidth / 2f,
                    markerX = (ratio * (trackWidth - d.pointerWidth)
                            + (f.dragLeft.getX() + centerOffset)) - f.dragHandleAdjust;
            // While dragListener.middleActive is set, the timer text and marker are not updated.
            if (!f.dragListener.middleActive) {
                f.timer.setText(com.bumptech.glide.d_2.Q(f.sBuilder,
                        f.formatter, actualPosition));
                f.dragMiddle.setX(markerX);
            }
        }
        // Any queued update is removed first so at most one is pending, and a new one is posted
        // only while the player is still playing.
        f.playerView.removeCallbacks(c.progressUpdater);
        if (player.isPlaying()) {
            f.playerView.postDelayed(c.progressUpdater, 1000);
        }
    }

    public final boolean isPlaying() {
        PlayerEngine p = player;
        return p != null && p.isPlaying();
    }

    public final void showTime(long time, boolean isStartTime) {
        VideoTrimFragment f = host;
        String str = com.bumptech.glide.d_2.v(f.sBuilder,
                f.formatter, time);
        // The formatted time is split at '.': index 0 goes to the main label and index 1 to the ms
        // label, so the string must contain a dot. The raw milliseconds are kept as the label's
        // tag.
        String[] timeValues = str.split(Pattern.quote("."));
        if (isStartTime) {
            f.timerLeft.setText(timeValues[0]);
            f.timerLeftMs.setText(timeValues[1]);
            f.timerLeft.setTag(time);
        } else {
            f.timerRight.setText(timeValues[0]);
            f.timerRightMs.setText(timeValues[1]);
            f.timerRight.setTag(time);
        }
    }
}
