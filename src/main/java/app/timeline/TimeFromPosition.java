package app.timeline;

import app.convert.DragBounds;
import app.convert.MediaSource;

/**
 * The time a handle position on the thumbnail strip stands for. A side handle's travel spans the
 * whole media, so its time is absolute; the middle pointer travels between the side handles, so
 * its time is relative to the selection's start.
 */
public final class TimeFromPosition {
    public final long time;

    public TimeFromPosition(boolean middle, float x, DragBounds bounds) {
        MediaSource range = bounds.range;
        long length = middle ? range.getEnd() - range.getStart() : range.totalDuration;
        // A zero or negative span gives fraction 0 instead of dividing by zero.
        float fraction = bounds.span <= 0f ? 0f : (x - bounds.minX) / bounds.span;
        // Clamped so a finger past either end gives that end's time.
        fraction = Math.max(0f, Math.min(1f, fraction));
        // Example: minX 100, span 400, x 300 gives 0.5; with length 60000 the time is 30000.
        this.time = Math.max(0L, Math.round(fraction * (double) length));
    }
}
