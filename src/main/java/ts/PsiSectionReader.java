package ts;

import extract.ExtractorOutput;

import mediautil.ParsableByteArray;
import mediautil.TimestampAdjuster;

/**
 * media3's TS SectionPayloadReader: reads the complete PSI sections (PAT, PMT) a SectionReader
 * assembles from transport packets.
 */
public interface PsiSectionReader {

    /**
     * Gives the reader the output it creates its tracks on and the generator its track ids come
     * from.
     */
    void onTracksChanged(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
            TrackIdGenerator idGenerator);

    /**
     * Receives one complete section as the SectionReader assembled it, not a single packet.
     */
    void parseTransportPacket(ParsableByteArray sectionData);
}
