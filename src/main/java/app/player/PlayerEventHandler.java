/*
 * Listens to player events for one of two setups chosen by mode; every callback not written out
 * here is empty. Mode 0 drives a player screen through a ControlsHolder. W keeps the screen on and
 * swaps the play and pause icons, u counts errors in tapCount and calls player.d() or player.x0()
 * by count, and q resets that count and refreshes a button tint. Any other mode drives a trim
 * preview through a PlaybackController and VideoTrimFragment. K fills lastSeekPosition and handles
 * state 4, W refreshes progress and icons, and u shows the error message.
 */
package app.player;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.d_2;

import java.util.List;

import app.controls.ControlsHolder;
import app.convert.MediaSource;
import app.convert.PlaybackController;
import app.convert.VideoTrimFragment;
import app.media.NotificationHelper;
import f1.a1_2;
import f1.c1_2;
import f1.h_2;
import f1.n0_2;
import f1.q0_2;
import f1.u1_2;
import f1.x0_2;
import f1.y0_2;
import m1.k0_2;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class PlayerEventHandler implements c1_2 {
    /**
     * 0 selects the ControlsHolder setup; any other value selects the trim preview.
     */
    public final int mode;
    /**
     * A ControlsHolder in mode 0, a PlaybackController otherwise.
     */
    public final Object target;
    /**
     * The play ImageButton in mode 0, the VideoTrimFragment otherwise.
     */
    public final Object extra;
    /**
     * The button tinted by q in mode 0, the play/pause icon in the trim preview.
     */
    public final ImageView view;

    public PlayerEventHandler(Object target, Object extra, ImageView view, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.view = view;
    }

    @Override
    public void A(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    @Override
    public void B(List list) {
    }

    @Override
    public void C(int i, boolean z) {
    }

    @Override
    public void D(int i, boolean z) {
    }

    @Override
    public void E(u1_2 videoSize) {
    }

    @Override
    public void G(float f) {
    }

    @Override
    public void I(CueGroup cues) {
    }

    @Override
    public final void K(int i) {
        switch (mode) {
            // State changes are ignored in mode 0.
            case 0:
                return;
            default:
                // Used only when no MediaSource is attached in state 4.
                long fallbackPosition = 0L;
                // In state 3, lastSeekPosition is filled only while it is still 0. The
                // MediaSource's totalDuration comes first and the player's duration is the
                // fallback, so a totalDuration of 0 with a negative duration gives 0. The listener
                // is flushed on every state-3 event.
                if (i == 3) {
                    PlaybackController controller = (PlaybackController) target;
                    if (controller.lastSeekPosition == 0) {
                        k0_2 player = controller.player;
                        controller.lastSeekPosition = ((MediaSource) player.I0().p.w).totalDuration;
                        if (controller.lastSeekPosition <= 0) {
                            controller.lastSeekPosition = Math.max(0L, player.getDuration());
                        }
                    }
                    controller.playerListener.flush();
                }
                // In state 4 the player gets k(false), then q0 receives the source start, or 0
                // without a source. resumeOnSeek is set and the fragment is switched to its
                // not-playing state.
                if (i == 4) {
                    PlaybackController controller = (PlaybackController) target;
                    controller.player.k(false);
                    h_2 player = controller.player;
                    MediaSource source = (MediaSource) player.I0().p.w;
                    player.q0(source != null ? source.getStart() : fallbackPosition);
                    controller.resumeOnSeek = true;
                    ((VideoTrimFragment) extra).updatePlayState(false);
                }
        }
    }

    @Override
    public void L(long j) {
    }

    @Override
    public void M(Player.Events parameters) {
    }

    @Override
    public void N(q0_2 metadata) {
    }

    @Override
    public void O(boolean z) {
    }

    @Override
    public void R(int i, int i2) {
    }

    @Override
    public void S(y0_2 events) {
    }

    @Override
    public void T(a1_2 availableCommands) {
    }

    @Override
    public void U(int i, boolean z) {
    }

    @Override
    public void W(boolean playing) {

        switch (mode) {

            case 0:

                ControlsHolder holder = (ControlsHolder) target;

                // The getKeepScreenOn checks skip redundant calls, so the screen stays awake only
                // while playing.
                if (playing) {
                    if (!((PlayerView) holder.playerView).getKeepScreenOn()) {
                        ((PlayerView) holder.playerView).setKeepScreenOn(true);
                    }
                    ((ImageButton) extra).setImageResource(R.drawable.papp_ic_pause_w);
                } else {
                    if (((PlayerView) holder.playerView).getKeepScreenOn()) {
                        ((PlayerView) holder.playerView).setKeepScreenOn(false);
                    }
                    ((ImageButton) extra).setImageResource(R.drawable.papp_ic_play_w);
                }
                break;
            default:
                final PlaybackController controller = (PlaybackController) target;
                final VideoTrimFragment videoTrimFragment = (VideoTrimFragment) extra;
                final ImageView imageView = view;
                // Progress is refreshed on both transitions, before the icons change.
                PlaybackController.updateProgress(controller);
                if (playing) {
                    videoTrimFragment.playerView.setKeepScreenOn(true);
                    imageView.setImageResource(R.drawable.hvid_ic_action_pause);
                    // Pausing does not hide dragMiddle; it stays as it was.
                    videoTrimFragment.dragMiddle.setVisibility(View.VISIBLE);
                } else {
                    videoTrimFragment.playerView.setKeepScreenOn(false);
                    imageView.setImageResource(R.drawable.hvid_ic_action_play);
                }
        }
    }

    @Override
    public void b(AudioAttributes attributes) {
    }

    @Override
    public void c(q0_2 metadata) {
    }

    @Override
    public void d(int i) {
    }

    @Override
    public void f(long j) {
    }

    @Override
    public void g(boolean z) {
    }

    @Override
    public void h(int i) {
    }

    @Override
    public void i(int i) {
    }

    @Override
    public void k(long j) {
    }

    @Override
    public void m(DeviceInfo deviceInfo) {
    }

    @Override
    public void o(x0_2 error) {
    }

    @Override
    public final void p(Timeline timeline, int mode) {
    }

    @Override
    public final void q(int mode, n0_2 oldPosition) {
        // The parameter mode shadows the field, so this.mode selects the setup.
        if (this.mode == 0) {
            ControlsHolder controlsHolder = (ControlsHolder) target;
            // When q fires after one or more errors, the count resets to 0 and player.d() runs
            // once. The tint is refreshed on every call.
            if (controlsHolder.tapCount > 0) {
                controlsHolder.tapCount = 0;
                ((SubtitleSelector) controlsHolder.target).player.d();
            }
            SubtitleSelector session = (SubtitleSelector) controlsHolder.target;
            NotificationHelper.updateButtonTint(session.context, session.player, (ImageButton) view, R.color.pappColorHighlight);
        }
    }

    @Override
    public void r(boolean z) {
    }

    @Override
    public void s(Metadata metadata) {
    }

    @Override
    public final void u(x0_2 error) {

        if (this.mode == 0) {
            ControlsHolder controlsHolder = (ControlsHolder) target;
            // Errors are counted since the last q. The first and second call player.d(), the third
            // calls player.x0(), and later ones do nothing until q resets tapCount.
            int i = controlsHolder.tapCount + 1;
            controlsHolder.tapCount = i;
            if (i == 3) {
                ((SubtitleSelector) controlsHolder.target).player.x0();
            } else if (i < 3) {
                ((SubtitleSelector) controlsHolder.target).player.d();
            }
            return;
        }
        // In the trim preview the error is printed, and its message goes to d_2.c with the title
        // "Error" and the fragment's context.
        error.printStackTrace();
        d_2.c(((VideoTrimFragment) extra).context, "Error", error.getMessage());
    }

    @Override
    public void w() {
    }

    @Override
    public void x(VideoSize tracks) {
    }

    @Override
    public void y(boolean z) {
    }

    @Override
    public void z(TrackSelectionParameters parameters) {
    }
}
