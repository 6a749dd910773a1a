/*
 * Receives one track's output: its format, its sample bytes, read from a DataReader or taken from
 * a ByteArrayReader, and then each sample's time, flags, size, offset and a ConvertConstants
 * value.
 */
package media.codec;

import datasource.SourceAccessException;
import datasource.SourceDataException;
import datasource.SourceException;
import datasource.SourceOpenException;
import datasource.SourceReadException;
import datasource.SourceStateException;

import mediacommon.DataReader;
import mediacommon.Format;

import mediautil.ByteArrayReader;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface TrackOutput {
    void format(Format format);
    /**
     * Declares each source exception type besides EOFException and InterruptedIOException, so
     * every caller must handle or rethrow them.
     */
    int sampleDataFromInput(DataReader input, int length, boolean allowEnd) throws EOFException, InterruptedIOException,
            SourceException, SourceOpenException, SourceReadException, SourceAccessException, SourceStateException,
            SourceDataException;
    void appendSampleData(int length, ByteArrayReader data);
    void appendSampleDataFrom(int length, ByteArrayReader data);
    void sampleMetadata(long timeUs, int flags, int size, int offset, ConvertConstants regionTime);
}
