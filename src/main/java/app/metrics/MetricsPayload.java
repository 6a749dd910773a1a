package app.metrics;

/**
 * Firebase datatransport's ClientMetrics, the object player2.ArtworkCache.encodeTo writes with
 * the encoder registered for this class; the encoder reads its fields, nothing else does.
 */
public final class MetricsPayload {
}
