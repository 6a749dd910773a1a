package media.codec;

import datasource.SourceAccessException;
import datasource.SourceDataException;
import datasource.SourceException;
import datasource.SourceOpenException;
import datasource.SourceReadException;
import datasource.SourceStateException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Groups TrueHD samples into chunks of up to 16 and writes one metadata entry per chunk. Nothing
 * is queued until a sync frame has been seen.
 */
public final class TrueHdRechunker {
    public final byte[] headerBuffer;
    public boolean foundSyncFrame;
    public int sampleCount;
    public int chunkSize;
    public int startFlags;
    public int sampleEndOffset;
    public long startTimeUs;

    /**
     * Both branches allocate the same 10 bytes, enough for the sync check, which reads up to index
     * 9.
     */
    public TrueHdRechunker(int mode) {
        if (mode != 1) {
            headerBuffer = new byte[10];
            return;
        }
        headerBuffer = new byte[10];
    }

    public final void outputPendingChunk(
            TrackOutput output,
            ConvertConstants regionTime) {
        // Writes the first sample's time and flags with the summed size and the last sample's
        // offset. Resetting the count makes the next sample open a new chunk, and nothing is
        // written when no samples are queued.
        if (sampleCount > 0) {
            output.sampleMetadata(startTimeUs, startFlags, chunkSize, sampleEndOffset,
                    regionTime);
            sampleCount = 0;
        }
    }

    public final void queueSample(TrackOutput output, long timeUs, int sampleFlags,
            int size, int offset, ConvertConstants regionTime) {
        // The earlier end offset may not exceed this sample's offset plus size. This is checked
        // even before a sync frame is found.
        if (!(sampleEndOffset <= offset + size)) {
            throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");
        }

        // Samples before the first sync frame are dropped.
        if (!foundSyncFrame) return;

        // The first sample of a chunk fixes its time and flags and restarts the size.
        if (sampleCount++ == 0) {
            startTimeUs = timeUs;
            startFlags = sampleFlags;
            chunkSize = 0;
        }

        chunkSize += size;
        sampleEndOffset = offset;

        // Sixteen samples flush a chunk, e.g. 16 samples of 100 bytes give one entry of 1600
        // bytes.
        if (sampleCount >= 16) {
            outputPendingChunk(output, regionTime);
        }
    }

    /**
     * Peeks 10 bytes; resetPeek rewinds so the next read sees them again. After a sync frame is
     * found, calls do nothing.
     */
    public final void sniffTrueHd(PeekableInput input)
            throws EOFException, InterruptedIOException, SourceException, SourceOpenException,
            SourceReadException, SourceAccessException, SourceStateException, SourceDataException {
        if (foundSyncFrame) return;

        byte[] syncHeader = headerBuffer;
        input.peek(syncHeader, 0, syncHeader.length);
        input.resetPeek();
        byte b4 = syncHeader[4], b5 = syncHeader[5], b6 = syncHeader[6], b7 = syncHeader[7];

        final int mlpHeaderOffset;
        // Bytes 4 to 6 must be F8 72 6F, and byte 7 must be BA or BB, since its low bit is
        // ignored.
        boolean isTrueHd = (b4 == (byte) 0xF8) && (b5 == (byte) 0x72) && (b6 == (byte) 0x6F) &&
                (b7 & 0xFE) == 0xBA;

        // The header nibble comes from byte 9 for BB and byte 8 otherwise. A match always gives 40
        // to 5120, so zero means no match.
        if (isTrueHd)
            mlpHeaderOffset = 40 << ((syncHeader[b7 == (byte) 0xBB ? 9 : 8] >> 4) & 0x07);
        else mlpHeaderOffset = 0;

        if (mlpHeaderOffset == 0) return;
        foundSyncFrame = true;
    }

    /**
     * Same as outputPendingChunk, for the other output type.
     */
    public final void outputPendingChunkGms(com.google.android.gms.internal.ads.b0_2 output, com.google.android.gms.internal.ads.a0_2 regionTime) {
        if (sampleCount > 0) {
            output.a(startTimeUs, startFlags, chunkSize, sampleEndOffset, regionTime);
            sampleCount = 0;
        }
    }


    /**
     * Queues the provided sample, chunking the queued samples if necessary.
     *
     * @param output The {@link com.google.android.gms.internal.ads.b0_2} to which sample metadata should be written.
     * @param timeUs The time of the sample.
     * @param sampleFlags The flags of the sample.
     * @param size The size of the sample data.
     * @param offset The offset in bytes to the end of the sample data.
     * @param regionTime Passed on with the sample metadata.
     */
    public final void queueSampleGms(com.google.android.gms.internal.ads.b0_2 output, long timeUs, int sampleFlags, int size,
            int offset, com.google.android.gms.internal.ads.a0_2 regionTime) {
        if (!(sampleEndOffset <= offset + size)) {
            throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");
        }

        if (!foundSyncFrame) return;

        if (sampleCount++ == 0) {
            startTimeUs = timeUs;
            startFlags = sampleFlags;
            chunkSize = 0;
        }
        chunkSize += size;
        sampleEndOffset = offset;

        if (sampleCount >= 16) outputPendingChunkGms(output, regionTime);
    }

    /**
     * Determines if a TrueHD sync frame follows at the beginning of peek.
     *
     * @param input The {@link com.google.android.gms.internal.ads.o_2} from which to peek data.
     * @throws IOException If peeking from the input fails.
     */
    public final void sniffTrueHdGms(com.google.android.gms.internal.ads.o_2 input) throws IOException {
        // Same sync test as sniffTrueHd, without computing the header offset.
        if (this.foundSyncFrame) return;

        byte[] syncHeader = headerBuffer;
        input.g(syncHeader, 0, syncHeader.length);
        input.zzj();

        boolean foundSyncFrame = syncHeader[4] == (byte) 0xF8
                && syncHeader[5] == (byte) 0x72
                && syncHeader[6] == (byte) 0x6F
                && (syncHeader[7] & 0xFE) == 0xBA;
        if (foundSyncFrame) this.foundSyncFrame = true;
    }

}
