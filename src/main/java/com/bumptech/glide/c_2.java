package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Preconditions;

/**
 * Static helpers the shrinker gathered under one letter name: a null check, the compat drawable
 * loader and media3's MPEG audio header tables (MpegAudioUtil).
 */
public final class c_2 {
    /** MIME type by layer index (Layer I, II, III). */
    public static final String[] d = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    /** MPEG-1 sampling rates by index; MPEG-2 halves and MPEG-2.5 quarters them. */
    public static final int[] e = {44100, 48000, 32000};
    /** Layer I bitrates, MPEG-1. */
    public static final int[] f = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
    /** Layer I bitrates, MPEG-2 and 2.5. */
    public static final int[] g = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
    /** Layer II bitrates, MPEG-1. */
    public static final int[] h = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
    /** Layer III bitrates, MPEG-1. */
    public static final int[] i = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
    /** Layer II and III bitrates, MPEG-2 and 2.5. */
    public static final int[] j = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};

    private c_2() {
    }

    /** Preconditions.checkNotNull(object, message). */
    public static Object j(Object object, String message) {
        return Preconditions.checkNotNull(object, message);
    }

    /** AppCompatResources.getDrawable: also inflates vector drawables on old platforms. */
    public static Drawable s(Context context, int resourceId) {
        return AppCompatResources.getDrawable(context, resourceId);
    }
}
