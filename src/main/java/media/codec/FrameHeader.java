/*
 * Decodes a 32-bit MPEG audio frame header into the public fields: version, MIME type, sample
 * rate, channel count, samples per frame, bitrate and frame size in bytes. Both methods run the
 * same checks before writing any field, so a rejected header returns false and leaves every field
 * as it was. The two differ only in step order and in the layer switch's default branch. The
 * earlier layer check makes that branch unreachable, so both give the same result for any input.
 */
package media.codec;

public final class FrameHeader {
    public int bitrate;
    public int channels;
    public int frameSize;
    public String mimeType;
    public int sampleRate;
    public int samplesPerFrame;
    public int version;

    public final boolean parseHeader(int data) {
        // The top 11 bits must all be set (frame sync)
        boolean isValid = (data & (-1 << 21)) == -2097152;
        if (!isValid) return false;

        // 2-bit version field; 1 is reserved
        final int version = data >>> 19 & 3;
        if (version == 1) return false;

        // 2-bit layer field; 0 is reserved
        final int layer = data >>> 17 & 3;
        if (layer == 0) return false;

        // 4-bit bitrate index; 0 and 15 are rejected
        final int bitrateIndex = data >>> 12 & 0xf;
        // Index 15 is invalid, and 0 means free format, which has no fixed frame size to compute.
        if (bitrateIndex == 0 || bitrateIndex == 15) return false;

        // 2-bit sample rate index; 3 is reserved
        final int sampleRateIndex = data >>> 10 & 3;
        if (sampleRateIndex == 3) return false;

        this.version = version;
        mimeType = MpegAudioUtil.MIME_TYPE_BY_LAYER[3 - layer];

        // The rate comes from the MPEG-1 table and is halved for MPEG-2 and quartered for
        // MPEG-2.5.
        final int samplingRate = sampleRate = MpegAudioUtil.SAMPLING_RATE_V1[sampleRateIndex];
        if (version == 2) {
            sampleRate = samplingRate / 2;
        } else if (version == 0) {
            sampleRate = samplingRate / 4;
        }

        // Single padding bit
        final int padding = data >>> 9 & 0x1;

        int channelNum = (data >> 6) & 0x3;
        // Mode 3 is single channel; the other three modes carry two channels.
        int numChannels = (channelNum == 3) ? 1 : 2;

        channels = numChannels;

        switch (layer) {
            case 0x1:
                samplesPerFrame = version == 3 ? 1152 : 576;
                break;
            case 0x2:
                samplesPerFrame = 1152;
                break;
            case 0x3:
                samplesPerFrame = 384;
                break;
            default:
                throw new IllegalArgumentException();
        }

        // Layer bits 3 measure the frame in 4-byte slots
        if (layer == 3) {
            if (version == 3) {
                // Bitrate index 0 is rejected above, so index 1 reads element 0 of each table.
                bitrate = MpegAudioUtil.BITRATE_V1_L1[bitrateIndex - 1];
            } else {
                bitrate = MpegAudioUtil.BITRATE_V2_L1[bitrateIndex - 1];
            }
            // A worked case: 32000 bit/s at 32000 Hz gives 12 slots, which is 48 bytes, or 52 with
            // padding.
            frameSize = (12 * bitrate / sampleRate + padding) * 4;
        } else {
            if (version == 3) {
                if (layer == 2) {
                    bitrate = MpegAudioUtil.BITRATE_V1_L2[bitrateIndex - 1];
                } else {
                    bitrate = MpegAudioUtil.BITRATE_V1_L3[bitrateIndex - 1];
                }
                // Integer division truncates: 128000 bit/s at 44100 Hz gives 144 * 128000 / 44100
                // = 417 bytes, or 418 with padding.
                frameSize = 144 * bitrate / sampleRate + padding;
            } else {
                bitrate = MpegAudioUtil.BITRATE_V2[bitrateIndex - 1];
                // Layer III frames in MPEG-2 and 2.5 hold 576 samples, half of MPEG-1, so the
                // factor is 72 rather than 144.
                frameSize = (layer == 1 ? 72 : 144) * bitrate / sampleRate + padding;
            }
        }

        return true;
    }

    public final boolean parseHeaderLegacy(int header) {
        // The top 11 bits must all be set (frame sync)
        boolean isValid = (header & (-1 << 21)) == -2097152;
        if (!isValid) return false;

        // 2-bit version field; 1 is reserved
        final int version = header >>> 19 & 3;
        if (version == 1) return false;

        // 2-bit layer field; 0 is reserved
        final int layer = header >>> 17 & 3;
        if (layer == 0) return false;

        // 4-bit bitrate index; 0 and 15 are rejected
        final int bitrateIndex = header >>> 12 & 0xf;
        if (bitrateIndex == 0 || bitrateIndex == 15) return false;

        // 2-bit sample rate index; 3 is reserved
        final int sampleRateIndex = header >>> 10 & 3;
        if (sampleRateIndex == 3) return false;

        this.version = version;
        mimeType = MpegAudioUtil.MIME_TYPE_BY_LAYER[3 - layer];

        final int samplingRate = sampleRate = MpegAudioUtil.SAMPLING_RATE_V1[sampleRateIndex];
        if (version == 2) {
            sampleRate = samplingRate / 2;
        } else if (version == 0) {
            sampleRate = samplingRate / 4;
        }

        // Single padding bit
        final int padding = header >>> 9 & 0x1;

        switch (layer) {
            case 0x1:
                samplesPerFrame = version == 3 ? 1152 : 576;
                break;
            case 0x2:
                samplesPerFrame = 1152;
                break;
            case 0x3:
                samplesPerFrame = 384;
                break;
        }

        // Layer bits 3 measure the frame in 4-byte slots
        if (layer == 3) {
            if (version == 3) {
                bitrate = MpegAudioUtil.BITRATE_V1_L1[bitrateIndex - 1];
            } else {
                bitrate = MpegAudioUtil.BITRATE_V2_L1[bitrateIndex - 1];
            }
            frameSize = (12 * bitrate / sampleRate + padding) * 4;
        } else {
            if (version == 3) {
                if (layer == 2) {
                    bitrate = MpegAudioUtil.BITRATE_V1_L2[bitrateIndex - 1];
                } else {
                    bitrate = MpegAudioUtil.BITRATE_V1_L3[bitrateIndex - 1];
                }

                frameSize = 144 * bitrate / sampleRate + padding;
            } else {
                bitrate = MpegAudioUtil.BITRATE_V2[bitrateIndex - 1];
                frameSize = (layer == 1 ? 72 : 144)
                        * bitrate
                        / sampleRate + padding;
            }
        }

        channels = (header >> 6 & 3) == 3 ? 1 : 2;
        return true;
    }
}
