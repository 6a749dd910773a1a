package c3;

import androidx.media3.session.MediaController;

/**
 * media3's MediaController, under the name the shrunk build gave it. Controllers are only made
 * by media3 (MediaController.Builder.buildAsync), so this wraps the one it made; every Player
 * call goes to it.
 */
public class a0_2 extends f1.h_2 {

    public final MediaController controller;

    public a0_2(MediaController controller) {
        super(controller);
        // The controller is also kept here, so callers can reach MediaController calls beyond
        // Player.
        this.controller = controller;
    }

}
