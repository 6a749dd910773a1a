package extract;

/**
 * media3's ExtractorOutput: where an extractor sends its tracks and seek map.
 */
public interface ExtractorOutput extends androidx.media3.extractor.ExtractorOutput {
}
