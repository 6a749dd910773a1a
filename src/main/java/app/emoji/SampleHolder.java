/*
 * One class serves several unrelated uses, chosen by the constructor. One constructor wraps an
 * EditText in an EmojiEditTextHelper. Two parse a sample-size table, keeping the fixed sample size
 * (or -1 when sizes vary) and the sample count, then read per-sample sizes from the same buffer on
 * demand. writeOggPage turns the given buffer's pending packet into a page, using granulePosition
 * as a running total and sampleSize as a per-page counter. The fields only mean something for the
 * constructor that was used.
 */
package app.emoji;

import android.widget.EditText;

import com.google.android.gms.internal.ads.bw0;
import com.google.android.gms.internal.ads.ci1;
import com.google.android.gms.internal.ads.es0;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.i2_2;
import com.google.android.gms.internal.ads.i5_2;
import com.google.android.gms.internal.ads.rd0;
import com.google.android.gms.internal.ads.vo0;

import format.Format;

import mp4.LeafAtom;
import mp4.SampleSizeBox;

import util.Logger;
import util.TrimRange;
import mediautil.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SampleHolder implements SampleSizeBox, i2_2
{
    public Object buffer;
    public int granulePosition;
    public int sampleSize;

    public SampleHolder(int type)
    {
        // Any type other than 4 starts with rd0.a as buffer, counter 0 and size 2. Type 4 only
        // allocates a 16-slot array and leaves both ints at 0.
        if (type != 4) {
            this.buffer = rd0.a;
            this.granulePosition = 0;
            this.sampleSize = 2;
            return;
        }
        this.buffer = new Object[16];
    }

    public SampleHolder(EditText editText)
    {
        this.sampleSize = Integer.MAX_VALUE;
        this.granulePosition = 0;
        // The null check runs after the int fields are set, but before the helper is built, so the
        // helper never receives a null view.
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }
        this.buffer = new EmojiEditTextHelper(editText);
    }

    public SampleHolder(final LeafAtom atom, final Format format)
    {
        final TrimRange stsz = atom.data;
        this.buffer = stsz;
        // Reading starts at offset 12: the first value read is taken as the fixed sample size, the
        // next as the sample count.
        stsz.setPosition(12);
        int sampleCount = ((TrimRange) this.buffer).readUnsignedIntToInt();
        if ("audio/raw".equals(format.sampleMimeType)) {
            int defaultSampleSize = Util.getPcmFrameSize(format.pcmEncoding, format.channelCount);
            // For raw audio the fixed size must be a non-zero multiple of the PCM frame size. For
            // example, frame size 4 and stsz size 6 give 6 % 4 = 2, so a warning is logged and 4
            // is used; a size of 0 is replaced the same way.
            if (sampleCount == 0 || sampleCount % defaultSampleSize != 0) {
                Logger.warn("AtomParsers", "Audio sample size mismatch. stsd sample size: " + defaultSampleSize + ", stsz sample size: " + sampleCount);
                sampleCount = defaultSampleSize;
            }
        }
        // A size of 0 becomes -1, which tells readNextSampleSize to read each size from the buffer
        // instead.
        this.sampleSize = (sampleCount == 0 ? -1 : sampleCount);
        // In this mode the counter field holds the sample count, which getSampleCount returns.
        this.granulePosition = ((TrimRange)buffer).readUnsignedIntToInt();
    }

    /**
     * Same parse as the constructor above, over the es0 and i5_2 types; its results feed zza, zzb
     * and zzc.
     */
    public SampleHolder(final h2_2 stream, final i5_2 format)
    {
        this.buffer = stream.q;
        ((es0)this.buffer).e(12);
        int sampleCount = ((es0)this.buffer).q();
        if ("audio/raw".equals(format.k)) {
            int defaultSampleSize = bw0.m(format.z, format.x);
            if (sampleCount == 0 || sampleCount % defaultSampleSize != 0) {
                vo0.e("AtomParsers", "Audio sample size mismatch. stsd sample size: " + defaultSampleSize + ", stsz sample size: " + sampleCount);
                sampleCount = defaultSampleSize;
            }
        }
        this.sampleSize = (sampleCount == 0 ? -1 : sampleCount);
        this.granulePosition = ((es0)this.buffer).q();
    }

    /**
     * Wraps the pending packet of the given buffer into a single Ogg page
     * and writes that page back into the buffer.
     */
    public final void writeOggPage(final ci1 ci)
    {
        int segment;
        int index;
        Buffer inputBuffer = ci.r;
        // An empty packet returns at once and leaves the buffer and counters untouched.
        if (inputBuffer.limit() - ci.r.position() == 0) {
            return;
        }
        ByteBuffer byteBuffer = ci.r;
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int remaining = limit - position;
        int capacity = ((ByteBuffer) this.buffer).capacity();
        // One segment per 255 bytes, rounded up, plus an extra zero-length one when the size is an
        // exact multiple of 255. For example, 600 bytes give 855 / 255 = 3 segments (255, 255, 90)
        // and a page of 27 + 3 + 600 = 630 bytes; 510 bytes give 255, 255, 0.
        int segmentCount = (remaining + 255) / 255;
        int pageSize = 27 + segmentCount + remaining;
        // The page buffer is reallocated only when too small, otherwise cleared and reused; a
        // newly allocated one is little-endian, so the header ints below go in low byte first.
        if (capacity < pageSize) {
            this.buffer = ByteBuffer.allocate(pageSize).order(ByteOrder.LITTLE_ENDIAN);
        } else {
            ((Buffer) (ByteBuffer) this.buffer).clear();
        }
        ByteBuffer page = (ByteBuffer) this.buffer;
        page.put((byte) 79);
        page.put((byte) 103);
        page.put((byte) 103);
        page.put((byte) 83);
        page.put((byte) 0);
        page.put((byte) 0);
        // A duration derived from the packet's first one or two bytes (the second taken as 0 for a
        // one-byte packet) is scaled with truncating integer math and added to the running total
        // before it is written.
        long duration = com.bumptech.glide.d_2.q0(byteBuffer.get(0), byteBuffer.limit() > 1 ? byteBuffer.get(1) : (byte) 0) * 48000L / 1000000L;
        int granule = this.granulePosition + ((int) duration);
        this.granulePosition = granule;
        page.putLong((long) granule);
        page.putInt(0);
        // The counter is written and then incremented, so each page carries the next value.
        page.putInt(this.sampleSize);
        this.sampleSize++;
        // Placeholder at offset 22, overwritten with the checksum once the page is complete.
        page.putInt(0);
        page.put((byte) segmentCount);
        // Segment table: full segments of 255 bytes, then the rest
        for (segment = 0; segment < segmentCount; segment = segment + 1) {
            if (remaining >= 255) {
                // -1 is 255 as an unsigned byte, marking a full segment.
                page.put((byte) -1);
                remaining -= 255;
            } else {
                page.put((byte) remaining);
                remaining = 0;
            }
        }
        for (index = position; index < limit; index = index + 1) {
            page.put(byteBuffer.get(index));
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) page).flip();
        byte[] data = page.array();
        int arrayOffset = page.arrayOffset();
        int length = page.limit() - page.position();
        int unusedValue = bw0.a;
        int checksum = 0;
        // The checksum runs over the page bytes with a lookup table, high byte first, and is then
        // stored at offset 22.
        while (arrayOffset < length) {
            checksum = (checksum << 8) ^ bw0.k[(((checksum >>> 24) ^ data[arrayOffset]) & 255)];
            arrayOffset++;
        }
        page.putInt(22, checksum);
        ((Buffer) page).position(0);
        this.buffer = page;
        ci.l();
        ci.m(((ByteBuffer) this.buffer).remaining());
        ci.r.put((ByteBuffer) this.buffer);
        ci.n();
    }

    @Override
    public final int getFixedSampleSize()
    {
        return this.sampleSize;
    }

    @Override
    public final int getSampleCount()
    {
        return this.granulePosition;
    }

    @Override
    public final int readNextSampleSize()
    {
        int i = this.sampleSize;
        // -1 means there is no fixed size, so each call reads the next size from the table in
        // buffer.
        if (i == -1) {
            i = ((TrimRange)this.buffer).readUnsignedIntToInt();
        }
        return i;
    }

    @Override
    public final int zza()
    {
        return this.sampleSize;
    }

    @Override
    public final int zzb()
    {
        return this.granulePosition;
    }

    @Override
    public final int zzc()
    {
        int i = this.sampleSize;
        if (i == -1) {
            i = ((es0)this.buffer).q();
        }
        return i;
    }
}
