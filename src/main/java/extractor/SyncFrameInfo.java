package extractor;

/**
 * media3's Ac4Util.SyncFrameInfo: what an AC-4 sync frame header says about the frame.
 */
public final class SyncFrameInfo {

    public final int bitstreamVersion;
    public final int sampleRate;
    public final int channelCount;
    public final int frameSize;
    public final int sampleCount;

    /**
     * Note the order, frameSize before sampleCount. There is no channel count argument; it is
     * fixed below.
     */
    public SyncFrameInfo(int bitstreamVersion, int sampleRate, int frameSize, int sampleCount) {
        this.bitstreamVersion = bitstreamVersion;
        this.sampleRate = sampleRate;
        // AC-4 sync frames are always reported as stereo.
        this.channelCount = 2;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}
