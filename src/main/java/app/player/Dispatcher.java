package app.player;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.SeekParameters;

import java.util.concurrent.Callable;

import app.convert.ConvertTask;
import app.convert.ConvertTaskWithRange;

/**
 * Coalesces seek requests made while playback is paused so that only one
 * seek is in flight at a time, and resumes playback at the last requested
 * position.
 */
public final class Dispatcher {
	/** Durations (ms) above which the seek mode is changed while paused. */
	public static long SKIP_THRESHOLD_MS = 32_000L;

	public final Player player;

	/** Last seek target the UI asked for. */
	public long lastPosition;
	/** Position of the finished seek, -1 when none, or -3 when a resume arrived while a seek was in flight. */
	public long pendingSeek;
	/** Position currently being sought to. */
	public long seekTarget;
	/** True while a seek is in flight. */
	public boolean seekInFlight;

	/** True while the player is paused for seeking. */
	public boolean paused;

	/** Run once when seeking starts. Optional. */
	public Callable beforeSeek;
	/** Run on resume instead of the default seek and play. Optional. */
	public Callable seekResume;

	public long duration;

	public Dispatcher(m1.k0_2 player) {
		this.player = player;
	}

	public final void reset(long duration, ConvertTask beforeSeek) {
		this.lastPosition = -1;
		this.pendingSeek = -1;
		this.seekTarget = -1;
		this.seekInFlight = false;
		this.paused = false;
		this.duration = duration;
		this.beforeSeek = beforeSeek;
	}

	/**
	 * The first call runs beforeSeek, pauses, and changes seek mode for long media. Later calls
	 * only record the position unless no seek is running.
	 */
	public final void pauseAt(long position) {
		if (!paused) {
			paused = true;
			if (beforeSeek != null) {
				try {
					beforeSeek.call();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			((f1.h_2) player).pause();
			if (duration > SKIP_THRESHOLD_MS) {
				((m1.k0_2) player).q1(SeekParameters.CLOSEST_SYNC);
			}
		}
		lastPosition = position;
		if (!seekInFlight) {
			seekInFlight = true;
			pendingSeek = -1;
			seekTarget = position;
			// A negative position is recorded but issues no engine seek.
			if (position >= 0) {
				((f1.h_2) player).q0(position);
			}
		}
	}

	/** Called when a seek has finished; catches up with the latest requested position. */
	public final void flush() {
		if (paused) {
			pendingSeek = seekTarget;
			// Example: requests for 10s, 20s and 30s arrive while the 10s seek runs. This flush
			// sees 30s and seeks there, and 20s is skipped. The next flush matches and clears
			// seekInFlight.
			if (lastPosition != pendingSeek) {
				pendingSeek = -1;
				seekTarget = lastPosition;
				if (lastPosition >= 0) ((f1.h_2) player).q0(lastPosition);
			} else {
				seekInFlight = false;
			}
		} else if (pendingSeek == -3) {
			// The -3 marker comes from resumeAt, so the deferred resume runs now.
			pendingSeek = -1;
			seekInFlight = false;
			seekTo(lastPosition);
		}
	}

	public final void resumeAt(long position, ConvertTaskWithRange seekResume) {
		if (!paused) return;
		paused = false;
		this.seekResume = seekResume;
		this.lastPosition = position;
		if (seekInFlight) {
			// resume once the running seek has finished
			pendingSeek = -3;
		} else {
			seekTo(position);
		}
	}

	/**
	 * Restores the seek mode. Then it either seeks and plays, or runs seekResume in place of that.
	 */
	public final void seekTo(long position) {
		SeekParameters state = SeekParameters.EXACT;
		((m1.k0_2) player).q1(state);
		if (seekResume == null) {
			if (position >= 0) ((f1.h_2) player).q0(position);
			((m1.k0_2) player).k(true);
		}
		if (seekResume != null) {
			try {
				seekResume.call();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
