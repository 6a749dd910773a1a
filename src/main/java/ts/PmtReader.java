package ts;

import android.util.SparseIntArray;

import extract.ExtractorOutput;

import mediautil.ParsableByteArray;
import mediautil.TimestampAdjuster;

/**
 * media3's TS PmtReader: reads one program's map table (table_id 2) and records the stream type of
 * each elementary stream PID; once read, the program no longer counts as waiting.
 */
public final class PmtReader implements PsiSectionReader {

    public final TsExtractor extractor;
    public final int pid;
    public final SparseIntArray streamTypes = new SparseIntArray();
    public boolean read;

    public PmtReader(TsExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }

    @Override
    public void onTracksChanged(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
            TrackIdGenerator idGenerator) {
    }

    @Override
    public void parseTransportPacket(ParsableByteArray sectionData) {
        // Any other table id is ignored, and the program stays waiting.
        if (sectionData.readUnsignedByte() != 2) {
            return;
        }
        // section_length (12 bits after 4 flag bits) counts the bytes after it, CRC included.
        int sectionLength = sectionData.readUnsignedShort() & 0xFFF;
        // The 4 CRC bytes are left out, and the end is clamped to limit. For example, length 23
        // read at position 3 ends at 22.
        int sectionEnd = Math.min(sectionData.limit, sectionData.position + sectionLength - 4);
        // program_number, version, section numbers, PCR PID.
        sectionData.skipBytes(7);
        // program_info_length covers the program descriptors, which are skipped whole.
        int programInfoLength = sectionData.readUnsignedShort() & 0xFFF;
        sectionData.skipBytes(programInfoLength);
        // Each stream entry needs at least 5 bytes: type, PID and ES info length.
        while (sectionData.position + 5 <= sectionEnd) {
            int streamType = sectionData.readUnsignedByte();
            int elementaryPid = sectionData.readUnsignedShort() & 0x1FFF;
            int esInfoLength = sectionData.readUnsignedShort() & 0xFFF;
            // The skip is clamped so an oversized ES info length cannot move past sectionEnd.
            sectionData.skipBytes(Math.min(esInfoLength, sectionEnd - sectionData.position));
            // A PID listed twice keeps the last stream type.
            streamTypes.put(elementaryPid, streamType);
        }
        // The count goes down only the first time, so a repeated PMT does not lower remainingPmts
        // again.
        if (!read) {
            read = true;
            extractor.remainingPmts--;
        }
    }
}
