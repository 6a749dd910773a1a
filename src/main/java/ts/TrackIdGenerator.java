package ts;

import androidx.media3.extractor.ts.TsPayloadReader;

/**
 * Holds media3's TsPayloadReader.TrackIdGenerator (final in the library): hands out track ids and
 * format ids for the streams of one program.
 */
public final class TrackIdGenerator {

    public final TsPayloadReader.TrackIdGenerator generator;

    /**
     * Ids start at firstTrackId and step by trackIdIncrement; 1 and 256 give 1, 257, 513.
     */
    public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
        generator = new TsPayloadReader.TrackIdGenerator(firstTrackId, trackIdIncrement);
    }

    /**
     * Call before getTrackId or getFormatId; media3's generator throws while no id has been
     * generated.
     */
    public final void generateNewId() {
        generator.generateNewId();
    }

    public final int getTrackId() {
        return generator.getTrackId();
    }

    public final String getFormatId() {
        return generator.getFormatId();
    }
}
