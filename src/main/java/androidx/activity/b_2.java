package androidx.activity;

/**
 * A Runnable whose work is picked by o; p is the object it works on. Kind 26 (the background
 * controller connected) is the app's and is added with its area.
 */
public final class b_2 implements Runnable {
    public final int o;
    public final Object p;

    public b_2(int kind, Object target) {
        this.o = kind;
        this.p = target;
    }

    @Override
    public final void run() {
        switch (o) {
            case 26: {
                // The background service's controller is connected: the player screen's queue,
                // item, position, repeat and shuffle move over and playback goes on there.
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo exo =
                        (ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo) p;
                session.ControllerFuture future = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioService.controller;
                session.PlayerController controller;
                try {
                    // get waits for the controller. A failed or interrupted wait is treated as no
                    // controller.
                    controller = future == null ? null : future.get();
                } catch (Exception e) {
                    controller = null;
                }
                // With no controller or no local player there is nothing to move, so the run ends
                // quietly.
                if (controller == null || exo.player == null) break;
                java.util.ArrayList<androidx.media3.common.MediaItem> items = new java.util.ArrayList<>();
                // The items are copied in queue order, so getCurrentMediaItemIndex still points at
                // the same item in the copy.
                for (int i = 0, n = exo.player.getMediaItemCount(); i < n; i++) items.add(exo.player.getMediaItemAt(i));
                // The session serves this list when the controller's items arrive without their
                // local configuration (MediaSessionCallback).
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioService.playlist = items;
                // Index and position are set in one call, so playback resumes at the same item and
                // time.
                controller.setMediaItems(items, exo.player.getCurrentMediaItemIndex(), exo.player.getCurrentPosition());
                controller.setRepeatMode(exo.player.getRepeatMode());
                controller.setShuffleModeEnabled(exo.shuffle);
                controller.setPlaybackParameters(exo.player.getPlaybackParameters());
                // Items, modes and parameters are all set before prepare and play.
                controller.prepare();
                controller.play();
                break;
            }
            default:
                // Only kind 26 is handled here. Any other kind means the runnable was built
                // wrongly.
                throw new IllegalStateException("Unknown runnable kind " + o);
        }
    }
}
