package m1;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;

import java.util.List;

import f1.n0_2;

/**
 * media3's ExoPlayerImpl, under the name the shrunk build gave it. The real class is hidden in
 * media3, so this wraps an ExoPlayer: every Player call is forwarded (f1.h_2), and the letter
 * members the app calls run the real ones. F is the repeat mode, read after x1() as the shrunk
 * build read the field after verifyApplicationThread().
 */
public class k0_2 extends f1.h_2 {

    public final ExoPlayer exoPlayer;
    public int F;

    public k0_2(ExoPlayer exoPlayer) {
        super(exoPlayer);
        this.exoPlayer = exoPlayer;
        // Seeded from the player so F is right before the first x1() or f().
        this.F = exoPlayer.getRepeatMode();
    }

    /** verifyApplicationThread(); also brings F up to date. */
    public final void x1() {
        // Picks up modes set on the player directly, not through f().
        F = getRepeatMode();
    }

    /** getCurrentMediaItemIndex(). */
    public final int T() {
        return getCurrentMediaItemIndex();
    }

    /** getMediaItemCount(). */
    public final int O0() {
        return getMediaItemCount();
    }

    /** getMediaItemAt(index). */
    public final n0_2 J0(int index) {
        // Each call wraps the item in a new n0_2.
        return new n0_2(getMediaItemAt(index));
    }

    /** getPreviousMediaItemIndex(), -1 when there is none. */
    public final int R0() {
        return getPreviousMediaItemIndex();
    }

    /** seekTo(mediaItemIndex, positionMs). */
    public final void s(int mediaItemIndex, long positionMs) {
        seekTo(mediaItemIndex, positionMs);
    }

    /** setMediaItems(items, startIndex, startPositionMs). */
    public final void v0(int startIndex, long startPositionMs, List<?> items) {
        // Unlike Player, the start index and position come first and the items last.
        setMediaItems(n0_2.toMediaItems(items), startIndex, startPositionMs);
    }

    /** prepare(). */
    public final void d() {
        prepare();
    }

    /** setPlayWhenReady(playWhenReady). */
    public final void k(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    /** setRepeatMode(repeatMode). */
    public final void f(int repeatMode) {
        setRepeatMode(repeatMode);
        // Kept in step at once, so reading F right after f() sees the new mode without x1().
        F = repeatMode;
    }

    /** setSeekParameters(parameters). */
    public final void q1(SeekParameters parameters) {
        // Goes to the ExoPlayer itself, since Player has no seek parameters.
        exoPlayer.setSeekParameters(parameters);
    }

    /** seekToPrevious(). */
    public final void D0() {
        seekToPrevious();
    }

    /** seekToNext(). */
    public final void x0() {
        seekToNext();
    }

    // Lists built by the app may hold its letter-named items; the player only takes media3's.

    @Override
    public void setMediaItems(List<MediaItem> mediaItems) {
        super.setMediaItems(n0_2.toMediaItems(mediaItems));
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
        super.setMediaItems(n0_2.toMediaItems(mediaItems), resetPosition);
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        super.setMediaItems(n0_2.toMediaItems(mediaItems), startIndex, startPositionMs);
    }

    @Override
    public void addMediaItems(List<MediaItem> mediaItems) {
        super.addMediaItems(n0_2.toMediaItems(mediaItems));
    }

    @Override
    public void addMediaItems(int index, List<MediaItem> mediaItems) {
        super.addMediaItems(index, n0_2.toMediaItems(mediaItems));
    }

}
