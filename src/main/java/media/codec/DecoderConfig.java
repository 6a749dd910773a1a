/*
 * Turns an H.264 or H.265 decoder configuration record into codec setup data plus picture size,
 * crop, pixel aspect ratio and a codecs string. Every parameter-set NAL unit is copied out with a
 * 4-byte start code in front. The AVC parsers keep one array per unit, with sequence sets before
 * picture sets, while the HEVC parser packs all units into one buffer using a size pass and then a
 * copy pass. Picture values come from a sequence parameter set; without one they stay -1, the
 * ratio stays 1.0 and codecs stays null. Reading past the data is reported as the parser's checked
 * exception.
 */
package media.codec;

import com.google.android.gms.internal.ads.es0;
import com.google.android.gms.internal.ads.pv;
import com.google.android.gms.internal.ads.t11;
import com.google.android.gms.internal.ads.wz0;
import com.google.android.gms.internal.ads.y01;

import mediacommon.ParserException;

import mediautil.ByteArrayReader;

import nal.NalUnits;
import nal.SpsData;

import app.media.task.CacheFileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DecoderConfig {
    public final List<byte[]> initData;
    /**
     * Byte size of each NAL unit's length prefix in the samples: 1, 2 or 4 from the AVC parsers,
     * and 1 to 4 from the HEVC parser.
     */
    public final int nalLengthSize;
    public final int width;
    public final int height;
    public final int cropLeft, cropRight, cropTop;
    public final float pixelAspectRatio;
    public final String codecs;

    public DecoderConfig(
            List<byte[]> initData, int nalLengthSize, int width, int height,
            int cropLeft,int cropRight,int cropTop, float pixelAspectRatio, String codecs) {
        this.initData = initData;
        this.nalLengthSize = nalLengthSize;
        this.width = width;
        this.height = height;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    public static DecoderConfig parseAvcConfig(ByteArrayReader data) throws ParserException {
        int width = -1, height = -1, cropLeft = -1, cropRight = -1, cropTop = -1;
        float pixelWidthHeightRatio = 1.0F;
        String codecs = null;

        try {
            // Skip the 4 leading bytes; the 2 low bits of the next byte
            // give the NAL unit length field size minus one
            data.skipBytes(4);
            // A byte of 0xFF gives (0xFF & 0x03) + 1 = 4-byte prefixes.
            int nalUnitLengthField = (data.readUnsignedByte() & 0x03) + 1;
            // A 3-byte length is rejected; IllegalStateException is not caught below, so it
            // reaches the caller as is rather than as ParserException.
            if (nalUnitLengthField == 3) throw new IllegalStateException();

            // Then reading num_sequence_parameter_sets: the 5 LSBs
            final ArrayList<byte[]> initializationData = new ArrayList<>();
            // The 5-bit count allows 0 to 31 sequence parameter sets, while the picture set count
            // read later uses the whole byte, 0 to 255.
            int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;

            for (int j = 0; j < numSequenceParameterSets; j++) {
                final byte[] h = CacheFileUtil.NAL_START_CODE;
                // Each length is an unsigned 16-bit value, so a unit holds at most 65535 bytes.
                final int length = data.readUnsignedShort();
                // The unit starts where the reader stands after its length. The reader is moved
                // past it before the bytes are copied straight from the backing array, so a
                // 20-byte unit becomes a 24-byte entry.
                final int offset = data.position;

                data.skipBytes(length);

                byte[] bytes = data.data;
                byte[] fixedData = new byte[length + 4];
                System.arraycopy(h, 0, fixedData, 0, 4);
                System.arraycopy(bytes, offset, fixedData, 4, length);

                initializationData.add(fixedData);
            }

            // Read the num_pictures_parameter_sets: the next byte
            int picTimes = data.readUnsignedByte();
            // Picture parameter sets are appended after all sequence sets, with the same 4-byte
            // prefix.
            for (int x = 0; x < picTimes; x++) {
                final byte[] h = CacheFileUtil.NAL_START_CODE;
                final int length = data.readUnsignedShort();
                final int offset = data.position;

                data.skipBytes(length);

                byte[] bytes = data.data;
                byte[] fixedData = new byte[length + 4];
                System.arraycopy(h, 0, fixedData, 0, 4);
                System.arraycopy(bytes, offset, fixedData, 4, length);

                initializationData.add(fixedData);
            }

            // Parse the first sequence parameter set
            if (numSequenceParameterSets > 0) {
                byte[] sequenceParameterSets = initializationData.get(0);
                final SpsData spsData = NalUnits.parseSps(
                        initializationData.get(0), nalUnitLengthField, sequenceParameterSets.length);

                width = spsData.width;
                height = spsData.height;
                cropLeft = spsData.cropLeft;
                cropRight = spsData.cropRight;
                cropTop = spsData.cropTop;
                pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
                // The codecs string is built from the profile, constraint flags and level found in
                // that set.
                codecs = CacheFileUtil.buildAvcCodecString(spsData.profileIdc, spsData.constraintFlags, spsData.levelIdc);
            }

            return new DecoderConfig(initializationData, nalUnitLengthField, width, height, cropLeft,
                    cropRight, cropTop, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.create("Error parsing AVC config", e);
        }
    }

    public static DecoderConfig parseHevcConfig(ByteArrayReader data) throws ParserException {
        int width = -1, height = -1, cropLeft = -1, cropRight = -1, cropTop = -1;
        float pixelWidthHeightRatio = 1.0F;
        String codecs = null;

        try {
            // Start decoding HEVCDecoderConfigurationRecord
            data.skipBytes(21);
            // Unlike the AVC parsers, no prefix size is rejected here.
            int lengthSizeMinusOne = data.readUnsignedByte() & 0x03;

            // parse number of nal arrays
            int numberOfArrays = data.readUnsignedByte();

            // Calculate the buffer size: every NAL unit gets a 4-byte prefix.
            int buffPos = 0, bufferSize = 0;
            // Marks the start of the NAL arrays so the copy pass can return to it.
            int existedByteCountSize = data.position;

            for (int i = 0; i < numberOfArrays; i++) {
                // The array's header byte is skipped in this pass; the copy pass reads the NAL
                // type from it.
                data.skipBytes(1);

                int parsedArraysSize = data.readUnsignedShort();
                for (int j = 0; j < parsedArraysSize; j++) {
                    int nalDataSize = data.readUnsignedShort();

                    // E.g. three arrays of one unit each, 24, 40 and 7 bytes long, give 28 + 44 +
                    // 11 = 83 bytes.
                    bufferSize += 4 + nalDataSize;
                    data.skipBytes(nalDataSize);
                }
            }

            // Go back to the start of the arrays to copy the data
            data.setPosition(existedByteCountSize);
            byte[] buffer = new byte[bufferSize];

            for (int i = 0; i < numberOfArrays; i++) {
                // Type 33 is the HEVC sequence parameter set; the mask drops the two flag bits at
                // the top of the header byte.
                int nalUnitType = data.readUnsignedByte() & 0x3F;

                int parsedArraysSize = data.readUnsignedShort();
                for (int j = 0; j < parsedArraysSize; j++) {
                    int nalDataSize = data.readUnsignedShort();

                    System.arraycopy(NalUnits.NAL_START_CODE, 0, buffer, buffPos, 4);
                    buffPos += 4;

                    // Copy nal data in the buffer stream
                    System.arraycopy(data.data, data.position, buffer, buffPos, nalDataSize);
                    // Parse the first unit of NAL type 33
                    if (nalUnitType == 33 && j == 0) {
                        // The unit is parsed in place in the buffer, from the end of its start
                        // code to the end of its data; a second type-33 array would overwrite the
                        // values taken from the first.
                        wz0 spsData = NalUnits.parseH265Sps(buffer, buffPos, buffPos + nalDataSize);

                        width = spsData.g;
                        height = spsData.h;
                        cropLeft = spsData.j;
                        cropRight = spsData.k;
                        cropTop = spsData.l;
                        pixelWidthHeightRatio = spsData.i;
                        codecs = CacheFileUtil.buildHevcCodecString(
                                spsData.a, spsData.b, spsData.c, spsData.d,
                                spsData.e, spsData.f);
                    }

                    // Skip through the nal data
                    buffPos += nalDataSize;
                    // The reader and buffPos advance together, so buffPos ends equal to the
                    // bufferSize counted in the first pass.
                    data.skipBytes(nalDataSize);
                }
            }

            // With no units at all, the setup data is an empty list rather than a zero-length
            // buffer.
            List<byte[]> bufList = bufferSize == 0 ? Collections.emptyList() : Collections.singletonList(buffer);
            return new DecoderConfig(bufList, lengthSizeMinusOne + 1, width, height, cropLeft, cropRight,
                    cropTop, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.create("Error parsing HEVC config", e);
        }
    }

    /**
     * Mirrors parseAvcConfig step for step on es0 input and reports overruns as pv; the one
     * difference is that t11.d receives the prefix size plus one.
     */
    public static DecoderConfig parseAvcConfigGms(es0 data) throws pv {
        int width = -1, height = -1, cropLeft = -1, cropRight = -1, cropTop = -1;
        float pixelWidthHeightRatio = 1.0F;
        String codecs = null;

        try {
            // Skip the 4 leading bytes; the 2 low bits of the next byte
            // give the NAL unit length field size minus one
            data.f(4);
            int nalUnitLengthField = (data.o() & 0x03) + 1;
            if (nalUnitLengthField == 3) throw new IllegalStateException();

            // Then reading num_sequence_parameter_sets: the 5 LSBs
            final ArrayList<byte[]> initializationData = new ArrayList<>();
            int numSequenceParameterSets = data.o() & 0x1F;

            for (int j = 0; j < numSequenceParameterSets; j++) {
                final byte[] h = CacheFileUtil.NAL_START_CODE;
                final int length = data.r();
                final int offset = data.b;

                data.f(length);

                byte[] bytes = data.a;
                byte[] fixedData = new byte[length + 4];
                System.arraycopy(h, 0, fixedData, 0, 4);
                System.arraycopy(bytes, offset, fixedData, 4, length);

                initializationData.add(fixedData);
            }

            // Read the num_pictures_parameter_sets: the next byte
            int picTimes = data.o();
            for (int x = 0; x < picTimes; x++) {
                final byte[] h = CacheFileUtil.NAL_START_CODE;
                final int length = data.r();
                final int offset = data.b;

                data.f(length);

                byte[] bytes = data.a;
                byte[] fixedData = new byte[length + 4];
                System.arraycopy(h, 0, fixedData, 0, 4);
                System.arraycopy(bytes, offset, fixedData, 4, length);

                initializationData.add(fixedData);
            }

            // Parse the first sequence parameter set
            if (numSequenceParameterSets > 0) {
                byte[] sequenceParameterSets = initializationData.get(0);
                final y01 spsData = t11.d(
                        initializationData.get(0), nalUnitLengthField + 1, sequenceParameterSets.length);

                width = spsData.e;
                height = spsData.f;
                cropLeft = spsData.h;
                cropRight = spsData.i;
                cropTop = spsData.j;
                pixelWidthHeightRatio = spsData.g;
                codecs = CacheFileUtil.buildAvcCodecString(spsData.a, spsData.b, spsData.c);
            }

            return new DecoderConfig(initializationData, nalUnitLengthField, width, height, cropLeft,
                    cropRight, cropTop, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw pv.a("Error parsing AVC config", e);
        }
    }
}
