package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioServiceAct;

/**
 * What a tap on the background-audio notification opens: the same now-playing controls as
 * PappAudioServiceAct (title, play/pause, previous/next, stop, switch back to the video).
 */
public class HvidAudioServiceAct extends PappAudioServiceAct {
}
