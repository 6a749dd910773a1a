// Replacement for FFmpegKit's FFmpegSession (FFmpegKit is not served by any registry): one run of
// Debian's ffmpeg as a separate process, with the session's arguments given as they are, no shell.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "ffmpeg -nostdin -nostats -progress pipe:1" is put before the arguments: there is no terminal to
 * read keys from, and the key=value progress blocks on stdout replace FFmpegKit's statistics hook.
 * stderr is the log.
 */
public final class FFmpegSession implements Runnable {

    private static long nextSessionId = 1;

    private final long sessionId;
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private final StringBuffer output = new StringBuffer();
    private Process process;
    private boolean cancelled;
    private volatile ReturnCode returnCode;

    public FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        synchronized (FFmpegSession.class) {
            this.sessionId = nextSessionId++;
        }
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    /** null until the session has ended. */
    public ReturnCode getReturnCode() {
        return this.returnCode;
    }

    /** Everything ffmpeg wrote to stderr so far. */
    public String getOutput() {
        return this.output.toString();
    }

    /**
     * SIGTERM makes ffmpeg stop and close the output cleanly; a session not started yet never starts.
     */
    public void cancel() {
        synchronized (this) {
            this.cancelled = true;
            if (this.process != null) {
                this.process.destroy();
            }
        }
    }

    @Override
    public void run() {
        List<String> command = new ArrayList<String>();
        command.add("ffmpeg");
        command.add("-nostdin");
        command.add("-nostats");
        command.add("-progress");
        command.add("pipe:1");
        command.addAll(Arrays.asList(this.arguments));
        int exitCode;
        try {
            final Process started;
            synchronized (this) {
                started = this.cancelled ? null : (this.process = new ProcessBuilder(command).start());
            }
            if (started == null) {
                finish(ReturnCode.CANCEL);
                return;
            }
            started.getOutputStream().close();
            Thread logReader = new Thread(new Runnable() {
                @Override
                public void run() {
                    readLog(started);
                }
            }, "ffmpeg-log-" + this.sessionId);
            logReader.setDaemon(true);
            logReader.start();
            readProgress(started);
            exitCode = started.waitFor();
            logReader.join();
        } catch (IOException e) {
            // ffmpeg missing or not runnable: an error code, as FFmpegKit gives for a failed start.
            this.output.append(e.toString()).append('\n');
            exitCode = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            cancel();
            exitCode = ReturnCode.CANCEL;
        }
        boolean wasCancelled;
        synchronized (this) {
            wasCancelled = this.cancelled;
        }
        finish(wasCancelled ? ReturnCode.CANCEL : exitCode);
    }

    private void finish(int code) {
        this.returnCode = new ReturnCode(code);
        FFmpegKit.remove(this);
        if (this.completeCallback != null) {
            this.completeCallback.apply(this);
        }
    }

    private void readLog(Process started) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(started.getErrorStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                this.output.append(line).append('\n');
                if (this.logCallback != null) {
                    // The line goes to the callback without a log level; FFmpegKit's log entries
                    // carry one.
                    this.logCallback.apply(new Log(this.sessionId, line));
                }
            }
            reader.close();
        } catch (IOException e) {
            // the process went away; its exit code tells the rest
        }
    }

    /**
     * One block is "key=value" lines ending with "progress=continue" or "progress=end". Values may
     * be "N/A" (out_time_us before any output), which count as 0.
     */
    private void readProgress(Process started) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream(), "UTF-8"));
        double time = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            int equals = line.indexOf('=');
            if (equals == -1) {
                continue;
            }
            String key = line.substring(0, equals).trim();
            String value = line.substring(equals + 1).trim();
            if (key.equals("out_time_us")) {
                time = Math.max(0, number(value) / 1000.0);
            } else if (key.equals("progress") && this.statisticsCallback != null) {
                // Only the output time, in ms, is filled in; FFmpegKit's statistics also carry
                // frame, size, bitrate and speed.
                this.statisticsCallback.apply(new Statistics(time));
            }
        }
        reader.close();
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
