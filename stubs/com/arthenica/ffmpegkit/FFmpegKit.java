// Replacement for FFmpegKit's FFmpegKit entry point (FFmpegKit is not served by any registry): each
// argument array is handed to Debian's ffmpeg in a separate process (see FFmpegSession).
package com.arthenica.ffmpegkit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the running sessions so cancel(id) can reach them, as FFmpegKit does.
 */
public final class FFmpegKit {

    private static final Map<Long, FFmpegSession> SESSIONS = new LinkedHashMap<Long, FFmpegSession>();

    private FFmpegKit() {
    }

    /**
     * Starts ffmpeg with arguments (without the leading "ffmpeg") on a new thread and returns at
     * once; any callback may be null.
     */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
            FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        synchronized (SESSIONS) {
            SESSIONS.put(session.getSessionId(), session);
        }
        // Each session gets its own daemon thread with no cap; FFmpegKit runs async sessions on a
        // shared thread pool.
        Thread thread = new Thread(session, "ffmpeg-session-" + session.getSessionId());
        thread.setDaemon(true);
        thread.start();
        return session;
    }

    /** Runs ffmpeg on the caller's thread and returns the ended session. */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null, null, null);
        synchronized (SESSIONS) {
            SESSIONS.put(session.getSessionId(), session);
        }
        session.run();
        return session;
    }

    public static void cancel(long sessionId) {
        FFmpegSession session;
        synchronized (SESSIONS) {
            session = SESSIONS.get(sessionId);
        }
        if (session != null) {
            session.cancel();
        }
    }

    static void remove(FFmpegSession session) {
        synchronized (SESSIONS) {
            SESSIONS.remove(session.getSessionId());
        }
    }
}
