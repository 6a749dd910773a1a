package f1;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * media3's Player.Listener, under the name the shrunk build gave it. The app's listeners override
 * the letter methods; the real callbacks of those a listener gives a body (E, K, W, q, u) pass
 * their event on with its arguments in the letter types. The other letter methods are the
 * listeners' empty overrides, which the player never reaches.
 */
public interface c1_2 extends Player.Listener {

    /** onPositionDiscontinuity. */
    default void A(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) { }

    /** onCues(List). */
    default void B(List list) { }

    /** onDeviceVolumeChanged. */
    default void C(int volume, boolean muted) { }

    /** onPlayerStateChanged. */
    default void D(int playbackState, boolean playWhenReady) { }

    /** onTracksChanged. */
    default void E(u1_2 tracks) { }

    /** onVolumeChanged. */
    default void G(float volume) { }

    /** onCues(CueGroup). */
    default void I(CueGroup cueGroup) { }

    /** onPlaybackStateChanged. */
    default void K(int playbackState) { }

    /** onSeekBackIncrementChanged. */
    default void L(long seekBackIncrementMs) { }

    /** onEvents; the player argument is not passed on. */
    default void M(Player.Events events) { }

    /** onMediaMetadataChanged. */
    default void N(q0_2 mediaMetadata) { }

    /** onIsLoadingChanged. */
    default void O(boolean isLoading) { }

    /** onSurfaceSizeChanged. */
    default void R(int width, int height) { }

    /** onPlaybackParametersChanged. */
    default void S(y0_2 playbackParameters) { }

    /** onAvailableCommandsChanged. */
    default void T(a1_2 availableCommands) { }

    /** onPlayWhenReadyChanged. */
    default void U(int reason, boolean playWhenReady) { }

    /** onIsPlayingChanged. */
    default void W(boolean isPlaying) { }

    /** onAudioAttributesChanged. */
    default void b(AudioAttributes audioAttributes) { }

    /** onPlaylistMetadataChanged. */
    default void c(q0_2 mediaMetadata) { }

    /** onPlaybackSuppressionReasonChanged. */
    default void d(int playbackSuppressionReason) { }

    /** onSeekForwardIncrementChanged. */
    default void f(long seekForwardIncrementMs) { }

    /** onSkipSilenceEnabledChanged. */
    default void g(boolean skipSilenceEnabled) { }

    /** onRepeatModeChanged. */
    default void h(int repeatMode) { }

    /** onAudioSessionIdChanged. */
    default void i(int audioSessionId) { }

    /** onMaxSeekToPreviousPositionChanged. */
    default void k(long maxSeekToPreviousPositionMs) { }

    /** onDeviceInfoChanged. */
    default void m(DeviceInfo deviceInfo) { }

    /** onPlayerErrorChanged; null when the error is cleared. */
    default void o(x0_2 error) { }

    /** onTimelineChanged. */
    default void p(Timeline timeline, int reason) { }

    /** onMediaItemTransition; the item is null when the playlist becomes empty. */
    default void q(int reason, n0_2 mediaItem) { }

    /** onShuffleModeEnabledChanged. */
    default void r(boolean shuffleModeEnabled) { }

    /** onMetadata. */
    default void s(Metadata metadata) { }

    /** onPlayerError. */
    default void u(x0_2 error) { }

    /** onRenderedFirstFrame. */
    default void w() { }

    /** onVideoSizeChanged. */
    default void x(VideoSize videoSize) { }

    /** onLoadingChanged, the deprecated form of onIsLoadingChanged. */
    default void y(boolean isLoading) { }

    /** onTrackSelectionParametersChanged. */
    default void z(TrackSelectionParameters parameters) { }

    /**
     * Only these five callbacks reach letter methods. Overriding any other letter method, such as
     * A or x, has no effect, because the matching Player.Listener callback keeps its empty
     * default.
     */
    @Override
    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // A null item stays null, so q sees the case where the playlist becomes empty. The
        // arguments arrive reordered, reason first.
        q(reason, mediaItem == null ? null : new n0_2(mediaItem));
    }

    @Override
    default void onTracksChanged(Tracks tracks) {
        // Each event gets a new wrapper, so wrappers from separate events are never the same
        // object.
        E(new u1_2(tracks));
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        // The state is passed on unchanged, as Player's STATE_ constant.
        K(playbackState);
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        // The value is passed on unchanged.
        W(isPlaying);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        // The error is copied into a new x0_2 before u gets it, so u never receives the player's
        // own exception object. Code, message, cause, extras and time are carried over.
        u(new x0_2(error));
    }

}
