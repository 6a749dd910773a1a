/*
 * Implements every method of f1.c1_2 for the audio player screen. Only two methods do any work,
 * and every other one has an empty body. W swaps the activity's play button between the pause and
 * play icons according to playWhenReady. E restarts the activity's progressUpdater 800 ms later
 * and then passes this listener's button to NotificationHelper.updateButton with the black color.
 */
package app.player;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import app.media.NotificationHelper;
import c3.a0_2;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioServiceAct;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

// Listener that updates play/pause UI based on playback state
public final class PlaybackIconListener implements f1.c1_2 {
    public final PappAudioServiceAct activity;
    public final Context context;
    public final a0_2 controller;
    public final ImageButton playButton;

    /**
     * Two buttons are involved: W and E change the activity's playButton field, while the
     * playButton passed here is the one given to updateButton, and it may be a different view.
     */
    public PlaybackIconListener(PappAudioServiceAct activity, Context context, a0_2 controller, ImageButton playButton) {
        this.activity = activity;
        this.context = context;
        this.controller = controller;
        this.playButton = playButton;
    }

    @Override
    public final void b(AudioAttributes info) {}

    @Override
    public final void I(CueGroup cues) {}

    @Override
    public final void S(f1.y0_2 info) {}

    @Override
    public final void T(f1.a1_2 info) {}

    @Override
    public final void R(int i, int j) {}

    @Override
    public final void O(boolean isLoading) {}

    @Override
    public final void U(int repeatMode, boolean playWhenReady) {}

    @Override
    public final void p(Timeline info, int reason) {}

    @Override
    public final void m(DeviceInfo info) {}

    @Override
    public final void x(VideoSize info) {}

    @Override
    public final void o(f1.x0_2 error) {}

    @Override
    public final void K(int state) {}

    @Override
    public final void g(boolean isSettingsMode) {}

    @Override
    public final void h(int i) {}

    @Override
    public final void M(Player.Events info) {}

    @Override
    public final void N(f1.q0_2 info) {}

    @Override
    public final void r(boolean shuffleModeEnabled) {}

    @Override
    public final void D(int trackSelectionParameters, boolean i) {}

    @Override
    public final void L(long i) {}

    @Override
    public final void q(int i, f1.n0_2 playbackParameters) {}

    @Override
    public final void f(long i) {}

    @Override
    public final void A(int i, Player.PositionInfo oldInfo, Player.PositionInfo newInfo) {}

    @Override
    public final void d(int cueGroup) {}

    @Override
    public final void w() {}

    @Override
    public final void k(long i) {}

    @Override
    public final void z(TrackSelectionParameters info) {}

    @Override
    public final void s(Metadata info) {}

    @Override
    public final void u(f1.x0_2 playbackException) {}

    /**
     * playWhenReady true shows the pause drawable and false shows the play drawable; each call
     * loads the drawable again from the context.
     */
    @Override
    public final void W(boolean playWhenReady) {
        PappAudioServiceAct activity = this.activity;
        if (playWhenReady) {
            ImageView btn = activity.playButton;
            btn.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.papp_ic_action_pause));
        } else {
            ImageView btn = activity.playButton;
            btn.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.papp_ic_action_play));
        }
    }

    @Override
    public final void i(int i) {}

    @Override
    public final void B(List list) {}

    /**
     * Calling removeCallbacks before postDelayed keeps a single pending progressUpdater, so a
     * burst of events moves the next run 800 ms past the latest event instead of stacking runs.
     */
    @Override
    public final void E(f1.u1_2 info) {
        PappAudioServiceAct activity = this.activity;
        ImageView btn = activity.playButton;
        Runnable r = activity.progressUpdater;
        btn.removeCallbacks(r);
        activity.playButton.postDelayed(r, 800L);
        NotificationHelper.updateButton(this.context, this.controller, this.playButton, R.color.pappColorBlack);
    }

    @Override
    public final void G(float f) {}

    @Override
    public final void C(int cueCanvas, boolean i) {}

    @Override
    public final void y(boolean isVideoPlaying) {}

    @Override
    public final void c(f1.q0_2 icon) {}
}
