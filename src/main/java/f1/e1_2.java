package f1;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

/**
 * media3's Player, under the name the shrunk build gave it, with the letter getters the
 * notification reads; each answers with the real getter's value in the letter type.
 */
public interface e1_2 extends Player {

    /** getCurrentMediaItem(), null when there is none. */
    default n0_2 I0() {
        MediaItem item = getCurrentMediaItem();
        // Without a current item the result is null, never an empty wrapper.
        return item == null ? null : new n0_2(item);
    }

    /** getMediaMetadata(). */
    default q0_2 C0() {
        // Each call returns a new wrapper holding the metadata at that moment; later changes are
        // not reflected in it.
        return new q0_2(getMediaMetadata());
    }

    /** getAvailableCommands(). */
    default a1_2 v() {
        // A new a1_2 for each call, holding the commands available at that moment.
        return new a1_2(getAvailableCommands());
    }

    /** getPlayWhenReady(). */
    default boolean x() {
        return getPlayWhenReady();
    }

    /** isCommandAvailable(command). */
    default boolean K0(int command) {
        return isCommandAvailable(command);
    }

    /** isPlayingAd(). */
    default boolean m() {
        return isPlayingAd();
    }

    /** isCurrentMediaItemDynamic(). */
    default boolean L0() {
        return isCurrentMediaItemDynamic();
    }

    /** getPlaybackParameters(). */
    default y0_2 g() {
        return new y0_2(getPlaybackParameters());
    }

    /** getContentPosition(). */
    default long q() {
        // The position in the content in milliseconds. During an ad it is still the content
        // position, not the ad's.
        return getContentPosition();
    }

}
