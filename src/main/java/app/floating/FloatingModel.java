/*
 * Connects a floating window's views to a player of its own and tears that player down again.
 * onWindowCreated reads the window FloatingService holds and builds a player. It loads the
 * snapshot's items at its index and position along with its repeat and shuffle settings, attaches
 * the player to the window's PlayerView, hooks listeners and click handlers to the controls, and
 * schedules the controls to hide. resize toggles the video height. onWindowClosed releases the
 * player and removes the session's entries from FloatingService's maps. The session's context,
 * view and player fields are set here, and a second close finds player null and only repeats the
 * map removals.
 */
package app.floating;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.internal.ads.dj0;

import app.click.ClickDispatcher;
import app.controls.ControlsHolder;
import app.player.MultiActionRunnable;
import app.player.PlaybackSnapshot;
import app.player.PlayerControlClickListener;
import app.player.PlayerEventHandler;
import app.player.PlayerListener;
import app.player.SubtitleSelector;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.floatinglayout.service.FloatingService;
import playerfactory.PlayerFactory;

import geometry.SizeChange;

/**
 * The floating session's side of its window: once FloatingService has the window on screen the
 * session gets its own player at the snapshot's item and position and the window's controls are
 * wired; when the service ends the player is released and the session forgotten.
 */
public final class FloatingModel {

    public final SubtitleSelector session;

    public FloatingModel(SubtitleSelector session) {
        this.session = session;
    }

    public final void onWindowCreated() {
        dj0 window = FloatingService.window;
        // With no window on screen nothing is wired, and the session stays without a player.
        if (window == null) return;
        View root = (View) window.s;
        Context context = root.getContext();
        SubtitleSelector s = session;
        PlaybackSnapshot snapshot = s.snapshot;

        PlayerView playerView = root.findViewById(R.id.phpl_floating_player_view);
        s.context = context;
        s.view = playerView;
        s.player = PlayerFactory.create(context);
        // Restores the snapshot's item, index and position on the new player before it is attached
        // to the view.
        s.player.setMediaItems(snapshot.items, snapshot.index, snapshot.position);
        s.player.f(snapshot.repeatMode);
        s.player.setShuffleModeEnabled(snapshot.shuffleEnabled);
        playerView.setPlayer(s.player);

        ControlsHolder controls = new ControlsHolder(playerView, s);
        ImageButton play = root.findViewById(R.id.phpl_floating_play);
        ImageButton next = root.findViewById(R.id.phpl_floating_next);
        // Both listeners watch the same player: one for the window's play and next buttons, one
        // forwarding to the session's listener.
        s.player.addListener(new PlayerEventHandler(controls, play, next, 0));
        s.player.addListener(new PlayerListener(2, s.listener));

        window.t = root.findViewById(R.id.phpl_floating_top);
        window.u = root.findViewById(R.id.phpl_floating_center);
        window.v = root.findViewById(R.id.phpl_floating_bottom);
        // The bottom view anchors the control click handlers and carries the delayed hide task.
        View anchor = (View) window.v;
        root.findViewById(R.id.phpl_floating_expand).setOnClickListener(new PlayerControlClickListener(controls, anchor, 0));
        root.findViewById(R.id.phpl_floating_prev).setOnClickListener(new PlayerControlClickListener(controls, anchor, 1));
        play.setOnClickListener(new PlayerControlClickListener(controls, anchor, 2));
        next.setOnClickListener(new PlayerControlClickListener(controls, anchor, 3));
        root.findViewById(R.id.phpl_floating_close).setOnClickListener(new ClickDispatcher(7, controls));
        root.findViewById(R.id.phpl_floating_resize).setOnClickListener(v -> resize());
        root.setOnTouchListener(new FloatingTouchListener(window));

        // The controls show for 2 s at first; a tap on the window brings them back.
        Runnable hide = new MultiActionRunnable(2, window);
        // Kept in hideTasks under hideTaskKey, which onWindowClosed removes.
        FloatingService.hideTasks.put(FloatingService.hideTaskKey, hide);
        anchor.postDelayed(hide, 2000L);

        s.player.d();
        s.player.P();
    }

    /** Switches the video between its small size and twice that, keeping 16:9. */
    public final void resize() {
        View view = session.view;
        int min = view.getResources().getDimensionPixelSize(R.dimen.pappExoFloatingMin);
        // Toggles between min and twice min. With min 120 px, a 120 px view becomes 240 high and
        // 426 wide, since 240*16/9 truncates to 426. The next call goes back to 120 high and 213
        // wide.
        int height = view.getHeight() > min ? min : min * 2;
        // The size change is posted to the main looper rather than applied inside this call.
        new Handler(Looper.getMainLooper()).post(new MultiActionRunnable(1, new SizeChange(session, height * 16 / 9, height)));
    }

    public final void onWindowClosed() {
        SubtitleSelector s = session;
        // The null check lets a close run after a failed or repeated creation without releasing
        // twice.
        if (s.player != null) {
            s.player.release();
            s.player = null;
        }
        FloatingService.activeSessions.remove(FloatingService.sessionKey);
        FloatingService.hideTasks.remove(FloatingService.hideTaskKey);
    }
}
