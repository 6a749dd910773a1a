/*
 * Gathers what the convert dialog shows about its source and stores the results on ConvertDialog
 * and on its own fields. It reads the display name and size, chooses the output extension, and
 * probes streams with FFprobe to set copy flags and audio bitrate. It also reads duration and
 * rotation to orient width and height, then loads a cached thumbnail or creates one. A trim range
 * and crop overlay override duration and size, and odd sizes are made even. Only after every value
 * is written does it post a MultiActionRunnable with code 3 to the dialog's progress bar.
 */
package app.convert;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;
import com.arthenica.ffmpegkit.StreamInformation;

import app.media.task.CacheFileUtil;

import geometry.Dimensions;


import java.io.File;
import java.util.List;

import org.json.JSONObject;

import app.media.FutureUtil;

import app.player.MultiActionRunnable;
import app.player.VideoMeta;

/**
 * Its public fields are filled during run() and are meant to be read only after the posted
 * MultiActionRunnable runs.
 */
public final class ConvertInfoLoader implements Runnable {

    public String fileName;
    public String durationText;
    public Bitmap thumbnail;
    public String resolution;
    public final ConvertDialog params;
    public final Context context;
    public final MediaSource trimRange;
    /**
     * These three flags are fixed from savedType at construction, so a later change of savedType
     * does not affect this loader.
     */
    public final boolean isGif;
    public final boolean isResize;
    public final boolean isVideoOutput;

    public ConvertInfoLoader(ConvertDialog convertDialog, Context context, MediaSource mediaSource) {
        this.params = convertDialog;
        this.context = context;
        this.trimRange = mediaSource;
        this.isGif = "gif".equals(convertDialog.savedType);
        this.isResize = "resize".equals(convertDialog.savedType);
        this.isVideoOutput = ConvertDialog.isVideoOutput(convertDialog.savedType);
    }

    @Override
    public final void run() {
        ConvertDialog params = this.params;
        Uri uri = params.sourceUri;
        File file = params.sourceFile;
        Context context = this.context;
        String lastPathSegment;
        long size;
        // For content URIs, the display name and size come from the resolver. A missing or empty
        // cursor leaves the size at 0 and keeps the last path segment as the name.
        if (uri != null) {
            lastPathSegment = uri.getLastPathSegment();
            Cursor query = context.getContentResolver().query(uri, null, null, null, null);
            size = 0L;
            if (query != null) {
                try {
                    int columnIndex = query.getColumnIndex("_display_name");
                    int columnIndex2 = query.getColumnIndex("_size");
                    if (query.moveToFirst()) {
                        lastPathSegment = query.getString(columnIndex);
                        String sizeText = query.getString(columnIndex2);
                        if (sizeText != null) {
                            size = Long.parseLong(sizeText);
                        }
                    }
                } finally {
                    query.close();
                }
            }
        } else {
            lastPathSegment = file.getName();
            size = file.length();
        }
        this.fileName = lastPathSegment;
        // The byte count is turned into a readable size string for the dialog.
        params.currentSize = Formatter.formatFileSize(context, size);
        int lastIndexOf = this.fileName.lastIndexOf(".");
        // The extension rules are: gif gives ".gif", mp3 gives ".mp3", other video outputs give
        // ".mp4", otherwise the source's own suffix is kept. For example, "movie.avi" with mp3
        // becomes "movie.mp3".
        if (this.isGif) {
            params.extension = ".gif";
        } else {
            if (params.savedType.equals("mp3")) {
                params.extension = ".mp3";
            } else if (this.isVideoOutput) {
                params.extension = ".mp4";
            } else if (lastIndexOf != -1) {
                params.extension = this.fileName.substring(lastIndexOf);
            }
        }
        // If no rule applies and no extension was set earlier, an empty string is used so the
        // concatenation below never adds "null".
        if (params.extension == null) {
            params.extension = "";
        }
        if (lastIndexOf != -1) {
            this.fileName = this.fileName.substring(0, lastIndexOf);
        }
        this.fileName = this.fileName + params.extension;
        // The thumbnail cache key uses the original name with its extension plus the byte size, so
        // files of the same name but different size get separate entries.
        String thumbnailKey = FutureUtil.makeCacheKey(lastPathSegment, size);
        Uri sourceUri = params.sourceUri;
        if (sourceUri == null) {
            sourceUri = Uri.fromFile(file);
        }
        String uriText = sourceUri.toString();
        StreamFlags streamFlags = new StreamFlags();
        params.streamFlags = streamFlags;
        String path;
        // FFprobe receives a plain path for file Uris and a SAF read parameter for content Uris.
        if (uriText.startsWith("file:")) {
            path = Uri.parse(uriText).getPath();
        } else {
            Uri parsed = Uri.parse(uriText);
            path = FFmpegKitConfig.getSafParameterForRead(params.context, parsed);
        }
        MediaInformation mediaInfo = FFprobeKit.getMediaInformation(path).getMediaInformation();
        // If probing returns nothing, the StreamFlags stay at their defaults, so the click
        // listener re-encodes both streams.
        if (mediaInfo != null) {
            JSONObject formatObject = mediaInfo.getAllProperties().optJSONObject("format");
            String durationValue;
            if (formatObject == null || !formatObject.has("duration")) {
                durationValue = null;
            } else {
                durationValue = formatObject.optString("duration");
            }
            if (durationValue != null) {
                com.bumptech.glide.d_2.u(durationValue);
            }
            List streams = mediaInfo.getStreams();
            if (streams != null) {
                int count = streams.size();
                // Each matching stream overwrites the flag, so the last video or audio stream with
                // a codec name decides it.
                for (int index = 0; index < count; index++) {
                    StreamInformation stream = (StreamInformation) streams.get(index);
                    String codecType = stream.getStringProperty("codec_type");
                    String codecName = stream.getStringProperty("codec_name");
                    if (codecType != null) {
                        String type = codecType.toLowerCase();
                        String codec;
                        String tag;
                        if (type.equals("video")) {
                            if (codecName == null) {
                                continue;
                            }
                            codec = codecName.toLowerCase();
                            streamFlags.h264Video = "h264".equals(codec);
                            tag = "=====video===>";
                        } else {
                            if (!type.equals("audio")) {
                                continue;
                            }
                            // The bitrate is read even when the codec name is missing. For
                            // example, "128000" becomes "128k"; values of 10 or less are ignored.
                            String bitRate = stream.getStringProperty("bit_rate");
                            if (bitRate != null) {
                                try {
                                    int parseInt = Integer.parseInt(bitRate);
                                    if (parseInt > 10) {
                                        streamFlags.audioBitrate = parseInt / 1000 + "k";
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (codecName == null) {
                                continue;
                            }
                            codec = codecName.toLowerCase();
                            streamFlags.aacAudio = "aac".equals(codec);
                            tag = "=====audio===>";
                        }
                        Log.d(tag, codec);
                    }
                }
            }
        }
        VideoMeta meta = com.bumptech.glide.d_2.i(context, uriText);
        long duration = params.durationMs = meta.durationMs;
        StringBuilder builder = params.formatBuilder;
        java.util.Formatter formatter = params.formatter;
        this.durationText = com.bumptech.glide.d_2.Q(builder, formatter, duration);
        String rotation = com.bumptech.glide.d_2.j(context, sourceUri);
        // a 90/270 degree rotation swaps the displayed width and height
        int rotated;
        if (rotation != null) {
            int degrees = Integer.parseInt(rotation);
            if (degrees == 90 || degrees == 270) {
                rotated = 1;
            } else {
                rotated = 0;
            }
        } else {
            rotated = 0;
        }
        // Width and height come from the unrotated metadata and are swapped when the rotation is
        // 90 or 270.
        params.width = rotated != 0 ? meta.height : meta.width;
        params.height = rotated != 0 ? meta.width : meta.height;
        if ((this.thumbnail = CacheFileUtil.loadCachedThumbnail(context, thumbnailKey)) == null) {
            String mimeType = FutureUtil.getMimeType(lastPathSegment);
            // Audio sources pass -1 as the frame time, and other sources pass the full duration.
            // Orientation is judged on the unrotated size.
            long frameTime = mimeType != null && mimeType.startsWith("audio") ? -1L : params.durationMs;
            boolean landscape = meta.width > meta.height;
            this.thumbnail = CacheFileUtil.createThumbnail(this.context, uriText, landscape, frameTime, thumbnailKey);
        }
        MediaSource trimRange = this.trimRange;
        // A trim range replaces the duration with the trimmed length. When a crop overlay exists,
        // its clipped size replaces the source size.
        if (trimRange != null) {
            this.durationText = com.bumptech.glide.d_2.Q(builder, formatter, params.durationMs = trimRange.getEnd() - trimRange.getStart());
            WindowTouchListener editorState = params.trimFragment.windowTouchListener;
            CropLayout cropOverlay = editorState.cropLayout;
            if (cropOverlay != null) {
                Dimensions clipped = new Dimensions(editorState, cropOverlay, trimRange);
                params.width = clipped.width;
                params.height = clipped.height;
            }
        }
        int width = params.width;
        // Odd sizes are rounded down, so 1081 becomes 1080, matching the even sizes the click
        // listener builds.
        if (width % 2 != 0) {
            params.width = width - 1;
        }
        int height = params.height;
        if (height % 2 != 0) {
            params.height = height - 1;
        }
        MultiActionRunnable task = new MultiActionRunnable(3, this);
        params.progressBar.post(task);
    }
}
