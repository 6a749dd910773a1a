/*
 * Receives player callbacks through f1.c1_2 and routes them by role: the trimmer role when trimmer
 * is non-null, otherwise by kind. Only K, W, q and u have bodies, and every other callback is
 * empty. Kinds 0 and 1 treat target as PappExo: kind 0 follows state, play/pause and errors, and
 * kind 1 refreshes the screen, notification, progress and playlist when q reports a new item. Any
 * other kind hands the new item in q to a SubtitleSelector. PappExo's pendingCount links the
 * paths: u raises it on each error and q resets it on an item change.
 */
package app.player;

import android.view.View;
import android.widget.ImageButton;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import app.player2.ArtworkCache;
import app.media.FutureUtil;
import app.media.NotificationHelper;
import app.media.task.CacheFileUtil;
import app.task.IndexedTask;
import app.task.ItemTask;
import app.dialogs.Dialogs;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class PlayerListener implements f1.c1_2 {

    /**
     * Picks the branch in K, W, q and u when trimmer is null.
     */
    public final int kind;
    /**
     * PappExo for kinds 0 and 1, the trimmer fragment in that role, and for other kinds in q a
     * d0.c_2 whose q field holds the SubtitleSelector.
     */
    public final Object target;

    public PlayerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        // Both final fields stay null in this role, and a null trimmer is what sends K, W and q to
        // the kind switch.
        this.trimmer = null;
        this.playIcon = null;
    }

    /** The trimmer's preview player; set only by the trimmer's constructor. */
    public final app.convert.PlaybackController trimmer;
    /**
     * The play/pause image that W swaps in the trimmer role.
     */
    public final android.widget.ImageView playIcon;

    /**
     * The trimmer's role: keeps its play/pause icon in step with playback, drives the position
     * marker while playing, and makes the next play restart at the selection once the media ends.
     */
    public PlayerListener(app.convert.PlaybackController trimmer, app.convert.VideoTrimFragment fragment,
            android.widget.ImageView playIcon, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.trimmer = trimmer;
        this.playIcon = playIcon;
    }

    @Override
    public final void A(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) { }

    @Override
    public final void B(List list) { }

    @Override
    public final void C(int i, boolean z) { }

    @Override
    public final void D(int i, boolean z) { }

    @Override
    public final void E(f1.u1_2 u1Var) { }

    @Override
    public final void G(float f) { }

    @Override
    public final void I(CueGroup cVar) { }

    /**
     * For kind 0, the ended state saves progress only when O0() reports 1, and the ready state
     * stores the duration and tells the seek controller the media is ready.
     */
    @Override
    public final void K(int playbackState) {

        // Returning here keeps the trimmer away from the kind switch, whose branches cast target
        // to PappExo.
        if (trimmer != null) {
            if (playbackState == Player.STATE_ENDED) {
                trimmer.resumeOnSeek = true;
            }
            return;
        }

        switch (kind) {

            case 0:
                PappExo player;

                if (playbackState == Player.STATE_ENDED) {
                    player = (PappExo) target;
                    if (player.player.O0() == 1)
                        NotificationHelper.saveProgress(player, player.player, null);
                }

                if (playbackState == Player.STATE_READY) {
                    player = (PappExo) target;
                    // getDuration reports an unknown length as the negative C.TIME_UNSET, which
                    // the max turns into 0.
                    player.duration = Math.max(0L, player.player.getDuration());
                    player.dispatcher.flush();
                }

                break;

        }

    }

    @Override
    public final void L(long durationUs) { }

    @Override
    public final void M(Player.Events playbackParameters) { }

    @Override
    public final void N(f1.q0_2 mediaMetadata) { }

    @Override
    public final void O(boolean isLoading) { }

    @Override
    public final void R(int width, int height) { }

    @Override
    public final void S(f1.y0_2 value) { }

    @Override
    public final void T(f1.a1_2 value) { }

    @Override
    public final void U(int x, boolean isPlaying) { }

    @Override
    public final void W(boolean z) {

        // In the trimmer role, a true z shows the pause icon and keeps the screen on, and the
        // progress marker is updated either way.
        if (trimmer != null) {
            playIcon.setImageResource(z ? R.drawable.hvid_ic_action_pause : R.drawable.hvid_ic_action_play);
            trimmer.host.playerView.setKeepScreenOn(z);
            app.convert.PlaybackController.updateProgress(trimmer);
            return;
        }

        switch (kind) {

            case 0:
                PappExo player = (PappExo) target;

                player.controls.updateState();

                int icon;

                // A true z shows the pause icon, clears holdPlayback (which showInterstitial sets
                // for a Facebook ad) and keeps the screen on; false reverses the icon and the
                // screen flag. The getKeepScreenOn checks only skip setting a flag that is already
                // in that state.
                if (z) {
                    icon = R.drawable.papp_ic_action_pause;
                    player.holdPlayback = false;

                    if (!player.playerView.getKeepScreenOn())
                        player.playerView.setKeepScreenOn(true);

                } else {
                    icon = R.drawable.papp_ic_action_play;

                    if (player.playerView.getKeepScreenOn())
                        player.playerView.setKeepScreenOn(false);
                }

                ((ImageButton)player.artworkCache.sink).setImageResource(icon);
                // The button held in artworkCache.sink and the controls' button get the same icon,
                // so the two stay in step.
                player.controls.playPauseButton.setImageResource(icon);

                break;

        }

    }

    @Override
    public final void b(AudioAttributes fVar) { }

    @Override
    public final void c(f1.q0_2 value) { }

    @Override
    public final void d(int status) { }

    @Override
    public final void f(long timeMs) { }

    @Override
    public final void g(boolean value) { }

    @Override
    public final void h(int repeatMode) { }

    @Override
    public final void i(int value) { }

    @Override
    public final void k(long timeoutMs) { }

    @Override
    public final void m(DeviceInfo value) { }

    @Override
    public final void o(f1.x0_2 value) { }

    @Override
    public final void p(Timeline timeline, int reason) { }

    @Override
    public final void q(int reason, f1.n0_2 mediaItem) {

        // The trimmer ignores item changes.
        if (trimmer != null) {
            return;
        }

        switch (kind) {

            case 0:
                break;

            case 1:
                PappExo exo = (PappExo) target;

                // A new item starts with a clean error count: a count left by u is reset and d()
                // is called once more.
                if (exo.pendingCount > 0) {
                    exo.pendingCount = 0;
                    exo.player.d();
                }

                m1.k0_2 player1 = exo.player;
                player1.x1();

                // repeat-one replay of the same item: nothing to update
                if (player1.F == 1 && reason == 0) {
                    break;
                }

                // Stays 0 until the ready state in K stores the new item's duration.
                exo.duration = 0L;

                ReactionLayout controls = exo.controls;
                if (controls.overlay.getVisibility() == View.VISIBLE) {
                    controls.overlay.setVisibility(View.GONE);
                }

                if (exo.controlsOverlay.activeLoop != null) {
                    exo.controlsOverlay.reset();
                }

                m1.k0_2 player2 = exo.player;
                player2.x1();

                // When F is still 1 after x1(), f(0) is called and the repeat button is redrawn
                // without ripple and with papp_ic_repeat.
                if (player2.F == 1) {
                    exo.player.f(0);
                    ArtworkCache.setRippleBackground(exo.repeatButton, false);
                    exo.repeatButton.setImageResource(R.drawable.papp_ic_repeat);
                }

                // Each queued item carries its MediaItem in p.w, and the title shows that item's
                // file name.
                MediaItem currentItem1 = (MediaItem) mediaItem.p.w;

                exo.titleLabel.setText(currentItem1.file.getName());
                NotificationHelper.updateMediaInfo(exo, exo.mediaPath, mediaItem);

                // Only reason 1 saves progress, passing the MediaItem at index R0().
                if (reason == 1) {
                    m1.k0_2 player3 = exo.player;
                    int nextIndex = player3.R0();
                    f1.n0_2 nextItem = player3.J0(nextIndex);
                    MediaItem nextMediaItem = (MediaItem) nextItem.p.w;
                    NotificationHelper.saveProgress(exo, exo.player, nextMediaItem);
                }

                SubtitleDialog.refreshButton(exo);

                NotificationHelper.tintNextButton(exo, exo.player, exo.nextButton, R.color.pappColorHighlight);

                if (exo.playlistFragment != null) {
                    PlaylistAdapter itemsAdapter = exo.playlistFragment.adapter;

                    // For reason 1 the row at R0() is unselected and redrawn with e(); -1 means
                    // there is no such row.
                    if (reason == 1) {
                        int prevNextIndex = exo.player.R0();
                        if (prevNextIndex != -1) {
                            ((MediaItem) itemsAdapter.items.get(prevNextIndex)).selected = false;
                            itemsAdapter.e(prevNextIndex);
                        }
                    }

                    int currentItemIndex1 = exo.player.T();

                    // post runs IndexedTask later on the UI thread, with the current index T() and
                    // the value 8.
                    exo.playlistFragment.recyclerView.post(new IndexedTask(itemsAdapter, currentItemIndex1, 8));
                }

                break;

            default:
                // For other kinds, the new item and the target's SubtitleSelector go to an
                // ItemTask on CacheFileUtil.executor().
                MediaItem subtitleItem = (MediaItem) mediaItem.p.w;

                SubtitleSelector selector = (SubtitleSelector) ((d0.c_2) target).q;

                CacheFileUtil.executor().execute(new ItemTask(selector, subtitleItem));

                break;

        }

    }

    @Override
    public final void r(boolean value) { }

    @Override
    public final void s(Metadata positionInfo) { }

    @Override
    public final void u(f1.x0_2 error) {

        switch (kind) {

            case 0:
                PappExo player = (PappExo) target;

                // Counts errors since the last item change, which q resets to 0.
                player.pendingCount++;

                // after the third error the media is handed to another player
                if (player.pendingCount == 3) {
                    player.controls.updateState();

                    // With a mediaPath, handleMenuAction gets choice 1. Without one, the choice
                    // stored under sp_pb_err is used only when sp_pb_err_remember is also set, and
                    // the error dialog shows otherwise.
                    if (player.mediaPath != null) {
                        FutureUtil.handleMenuAction(player, 1, player.mediaPath, 4);
                    } else {
                        int externalPlayer = Dialogs.getIntPref(player, "sp_pb_err", -1);

                        if (externalPlayer != -1 &&
                                Dialogs.getIntPref(player, "sp_pb_err_remember", -1) != -1) {
                            FutureUtil.handleMenuAction(
                                    player,
                                    externalPlayer,
                                    player.mediaPath,
                                    4
                            );
                        } else {
                            FutureUtil.showErrorDialog(player);
                        }
                    }

                } else if (player.pendingCount < 3) {
                    player.player.d();
                }

                break;

        }

    }

    @Override
    public final void w() { }

    @Override
    public final void x(VideoSize value) { }

    @Override
    public final void y(boolean value) { }

    @Override
    public final void z(TrackSelectionParameters value) { }

}
