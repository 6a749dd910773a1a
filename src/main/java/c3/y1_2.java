/*
 * Pairs a resolved item list with the start index and position fixed at construction, producing
 * media3's MediaItemsWithStartPosition; as an AsyncFunction it can follow a future of items in
 * Futures.transformAsync.
 */
package c3;

import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import f1.n0_2;

/**
 * The step of media3's default onSetMediaItems that pairs the resolved items with the requested
 * start index and position.
 */
public final class y1_2 implements AsyncFunction<List<?>, MediaSession.MediaItemsWithStartPosition> {

    public final int startIndex;
    public final long startPositionMs;

    public y1_2(int startIndex, long startPositionMs) {
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }

    @Override
    public ListenableFuture<MediaSession.MediaItemsWithStartPosition> apply(List<?> mediaItems) {
        // The returned future is already complete; only the list is converted by
        // n0_2.toMediaItems, while the index and position pass through unchanged.
        return Futures.immediateFuture(new MediaSession.MediaItemsWithStartPosition(
                n0_2.toMediaItems(mediaItems), startIndex, startPositionMs));
    }

}
