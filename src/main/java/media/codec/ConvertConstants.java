package media.codec;

import androidx.media3.extractor.TrackOutput;

/**
 * Holds media3's TrackOutput.CryptoData (final in the library): how a sample is encrypted, passed
 * on with its metadata (null for clear samples).
 */
public final class ConvertConstants {

    /**
     * Callers must check for null before reading its fields.
     */
    public final TrackOutput.CryptoData cryptoData;

    public ConvertConstants(TrackOutput.CryptoData cryptoData) {
        this.cryptoData = cryptoData;
    }
}
