package app.scheduling;

import java.util.Set;

/**
 * Firebase transport's SchedulerConfig.ConfigValue: for one priority, the base delay between
 * upload attempts, the longest delay allowed, and the flags (network, charging, idle) the upload
 * job waits for.
 */
public final class DelayConfig {

    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    /**
     * Nothing here checks that maxAllowedDelay is at least delta, or that flags is non-null.
     */
    public DelayConfig(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public String toString() {
        // The text uses the name ConfigValue, not DelayConfig.
        return "ConfigValue{delta=" + delta + ", maxAllowedDelay=" + maxAllowedDelay + ", flags=" + flags + "}";
    }
}
