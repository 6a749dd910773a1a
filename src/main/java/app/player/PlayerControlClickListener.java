/*
 * Click handler for floating-player controls, where an action code picks the reaction and the
 * player and context come from the SubtitleSelector held as controller.target. Code 0 hands
 * playback over to the full PappExo activity, carrying the playlist, position and play modes in
 * the intent. Codes 1, 2 and the rest restart the shared hide countdown kept in
 * FloatingService.hideTasks and then drive the player.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import app.controls.ControlsHolder;
import app.media.NotificationHelper;
import m1.k0_2;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.floatinglayout.service.FloatingService;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final ControlsHolder controller;
    public final int action;
    public final View anchorView;

    public PlayerControlClickListener(ControlsHolder controller, View anchorView, int action) {
        this.action = action;
        this.controller = controller;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View v) {
        final Runnable task;

        switch (action) {
            case 0:
                // The pending hide task is pulled from the anchor view's queue and posted to run
                // at once, then dropped from the shared map so later clicks find nothing to
                // reschedule.
                HashMap tasks = FloatingService.hideTasks;
                task = (Runnable) tasks.get(FloatingService.hideTaskKey);
                if (task != null) {
                    anchorView.removeCallbacks(task);
                    anchorView.post(task);
                }
                // Clear
                tasks.remove(FloatingService.hideTaskKey);

                // Player
                final Context playApp = ((SubtitleSelector) controller.target).context;
                final k0_2 player = ((SubtitleSelector) controller.target).player;
                ArrayList items = new ArrayList<>();
                // Copies the player's entries by calling J0(i) for each index below O0().
                for (int i = 0, t = player.O0(); i < t; i++) {
                    items.add(player.J0(i));
                }
                final MediaItem item = (MediaItem) player.I0().p.w;

                final Intent intent = new Intent(playApp, PappExo.class);
                NotificationHelper.putPlaylistExtras(playApp, intent, items, player.T(), item.file);
                intent.putExtra("intent_play_state", player.isPlaying());
                intent.putExtra("intent_seek_pos", player.getCurrentPosition());
                intent.putExtra("intent_shuffle", ((SubtitleSelector) controller.target).snapshot.shuffleEnabled);
                // x1() is called before player.F is read for the repeat extra, so the extra
                // carries F as it stands after that call.
                player.x1();
                intent.putExtra("intent_repeat", player.F);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK; without it Android throws from a service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                playApp.startActivity(intent);
                break;
            case 1:
                task = (Runnable) FloatingService.hideTasks.get(FloatingService.hideTaskKey);
                if (task != null) {
                    anchorView.removeCallbacks(task);
                    // Removing before re-posting keeps a single pending copy, so each click
                    // restarts the 2000 ms countdown instead of stacking hides.
                    anchorView.postDelayed(task, 2000L);
                }
                ((SubtitleSelector) controller.target).player.D0();
                break;
            case 2:
                task = (Runnable) FloatingService.hideTasks.get(FloatingService.hideTaskKey);
                if (task != null) {
                    anchorView.removeCallbacks(task);
                    anchorView.postDelayed(task, 2000L);
                }
                // A nonzero tapCount is cleared and d() is called before play or pause is toggled.
                if (controller.tapCount > 0) {
                    controller.tapCount = 0;
                    ((SubtitleSelector) controller.target).player.d();
                }
                // Toggles on the current state: a playing player is paused, otherwise P() is
                // called.
                if (((SubtitleSelector) controller.target).player.isPlaying()) {
                    ((SubtitleSelector) controller.target).player.pause();
                } else {
                    ((SubtitleSelector) controller.target).player.P();
                }
                break;
            default:
                task = (Runnable) FloatingService.hideTasks.get(FloatingService.hideTaskKey);
                if (task != null) {
                    anchorView.removeCallbacks(task);
                    anchorView.postDelayed(task, 2000L);
                }
                ((SubtitleSelector) controller.target).player.x0();
        }
    }
}
