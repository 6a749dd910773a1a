package f1;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * media3's Player.Listener, under the name the shrunk build gave it. The app's listeners override
 * the letter methods; the player calls the real ones, which pass each event on with its
 * arguments in the letter types. The letter methods do nothing unless overridden.
 */
public interface c1_2 extends Player.Listener {

    /** onPositionDiscontinuity. */
    default void A(int reason, d1_2 oldPosition, d1_2 newPosition) { }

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
    default void I(h1.c_2 cueGroup) { }

    /** onPlaybackStateChanged. */
    default void K(int playbackState) { }

    /** onSeekBackIncrementChanged. */
    default void L(long seekBackIncrementMs) { }

    /** onEvents; the player argument is not passed on. */
    default void M(b1_2 events) { }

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
    default void b(f_2 audioAttributes) { }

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
    default void m(p_2 deviceInfo) { }

    /** onPlayerErrorChanged; null when the error is cleared. */
    default void o(x0_2 error) { }

    /** onTimelineChanged. */
    default void p(n1_2 timeline, int reason) { }

    /** onMediaItemTransition; the item is null when the playlist becomes empty. */
    default void q(int reason, n0_2 mediaItem) { }

    /** onShuffleModeEnabledChanged. */
    default void r(boolean shuffleModeEnabled) { }

    /** onMetadata. */
    default void s(t0_2 metadata) { }

    /** onPlayerError. */
    default void u(x0_2 error) { }

    /** onRenderedFirstFrame. */
    default void w() { }

    /** onVideoSizeChanged. */
    default void x(v1_2 videoSize) { }

    /** onLoadingChanged, the deprecated form of onIsLoadingChanged. */
    default void y(boolean isLoading) { }

    /** onTrackSelectionParametersChanged. */
    default void z(s1_2 parameters) { }

    @Override
    default void onEvents(Player player, Player.Events events) {
        M(new b1_2(events));
    }

    @Override
    default void onTimelineChanged(Timeline timeline, int reason) {
        p(new n1_2(timeline), reason);
    }

    @Override
    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        q(reason, mediaItem == null ? null : new n0_2(mediaItem));
    }

    @Override
    default void onTracksChanged(Tracks tracks) {
        E(new u1_2(tracks));
    }

    @Override
    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        N(new q0_2(mediaMetadata));
    }

    @Override
    default void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        c(new q0_2(mediaMetadata));
    }

    @Override
    default void onIsLoadingChanged(boolean isLoading) {
        O(isLoading);
    }

    @SuppressWarnings("deprecation")
    @Override
    default void onLoadingChanged(boolean isLoading) {
        y(isLoading);
    }

    @Override
    default void onAvailableCommandsChanged(Player.Commands availableCommands) {
        T(new a1_2(availableCommands));
    }

    @Override
    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        z(new s1_2(parameters));
    }

    @SuppressWarnings("deprecation")
    @Override
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        D(playbackState, playWhenReady);
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        K(playbackState);
    }

    @Override
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        U(reason, playWhenReady);
    }

    @Override
    default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        d(playbackSuppressionReason);
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        W(isPlaying);
    }

    @Override
    default void onRepeatModeChanged(int repeatMode) {
        h(repeatMode);
    }

    @Override
    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        r(shuffleModeEnabled);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        u(new x0_2(error));
    }

    @Override
    default void onPlayerErrorChanged(PlaybackException error) {
        o(error == null ? null : new x0_2(error));
    }

    @Override
    default void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        A(reason, new d1_2(oldPosition), new d1_2(newPosition));
    }

    @Override
    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        S(new y0_2(playbackParameters));
    }

    @Override
    default void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        L(seekBackIncrementMs);
    }

    @Override
    default void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        f(seekForwardIncrementMs);
    }

    @Override
    default void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        k(maxSeekToPreviousPositionMs);
    }

    @Override
    default void onAudioSessionIdChanged(int audioSessionId) {
        i(audioSessionId);
    }

    @Override
    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        b(new f_2(audioAttributes));
    }

    @Override
    default void onVolumeChanged(float volume) {
        G(volume);
    }

    @Override
    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        g(skipSilenceEnabled);
    }

    @Override
    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        m(new p_2(deviceInfo));
    }

    @Override
    default void onDeviceVolumeChanged(int volume, boolean muted) {
        C(volume, muted);
    }

    @Override
    default void onVideoSizeChanged(VideoSize videoSize) {
        x(new v1_2(videoSize));
    }

    @Override
    default void onSurfaceSizeChanged(int width, int height) {
        R(width, height);
    }

    @Override
    default void onRenderedFirstFrame() {
        w();
    }

    @SuppressWarnings("deprecation")
    @Override
    default void onCues(List<Cue> cues) {
        B(cues);
    }

    @Override
    default void onCues(CueGroup cueGroup) {
        I(new h1.c_2(cueGroup));
    }

    @Override
    default void onMetadata(Metadata metadata) {
        s(new t0_2(metadata));
    }

}
