/*
 * Handles two kinds of dialog button clicks, and the constructor used decides which one. One kind
 * reads two numbers as an aspect ratio, reduces it, stores it on a TaskWrapper and runs that
 * wrapper. The other kind checks the ConvertDialog inputs and pauses the player when one is given.
 * It then builds an FFmpeg argument list in a fixed order: trim start, input, trim end, codec and
 * filter options, extra arguments, output path. It starts HvidFFmpegService with that command and,
 * when a countdown is configured, shows a countdown view. Each mode stores different objects in
 * the same Object-typed fields and casts them back in onClick.
 */
package app.convert;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.gms.internal.ads.za1;

import app.media.task.CacheFileUtil;

import app.util.DialogLabels;

import app.click.AlertBuilder;
import app.click.AlertDialogHolder;

import geometry.Dimensions;

import app.util.AppUtils;
import ui.ActivityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;

import app.media.FutureUtil;
import app.media.NotificationHelper;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed.HvidFFmpegService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.FabEditActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import prefs.PrefsUtil;

/**
 * The fields are typed Object because each constructor stores different types in them, so every
 * cast in onClick depends on kind matching the constructor that set it.
 */
public final class ConvertClickListener implements View.OnClickListener {

    /**
     * 0 selects the conversion branch (the switch default) and 1 selects the aspect-ratio branch.
     */
    public final int kind;

    /**
     * A ConvertDialog when kind is 0, or a TaskWrapper when kind is 1, which may be null.
     */
    public final Object holder;

    /**
     * In kind 0 this is the view tagged once the conversion is confirmed; in kind 1 it is the
     * second ratio EditText.
     */
    public final View view;
    /**
     * A DialogLabels whose title names the service job in kind 0, or the Context used for error
     * alerts in kind 1.
     */
    public final Object context;
    /**
     * In kind 0, a PappExo here is paused before converting; in kind 1 this is the first ratio
     * EditText.
     */
    public final Object target;
    /**
     * Dismissed only after the input passes validation, so a rejected click leaves the dialog open
     * for correction.
     */
    public final AlertDialogHolder dialog;

    /**
     * Builds the conversion listener; option supplies the title that the service and the countdown
     * show.
     */
    public ConvertClickListener(ConvertDialog convertDialog, Object target, View view, AlertDialogHolder dialog, DialogLabels option) {
        this.kind = 0;
        this.holder = convertDialog;
        this.target = target;
        this.view = view;
        this.dialog = dialog;
        this.context = option;
    }

    /**
     * Builds the aspect-ratio listener; taskWrapper receives the reduced ratio and may be null, in
     * which case the dialog just closes.
     */
    public ConvertClickListener(EditText editText, EditText editText2, Context context, AlertDialogHolder dialog, TaskWrapper taskWrapper) {
        this.kind = 1;
        this.target = editText;
        this.view = editText2;
        this.context = context;
        this.dialog = dialog;
        this.holder = taskWrapper;
    }

    @Override
    public final void onClick(View view) {
        // Both branches share the same pattern: validate first, show an alert and return on
        // failure, and dismiss only on success.
        AlertDialogHolder alertDialog = this.dialog;
        switch (this.kind) {
            case 1:
                String firstText = ((EditText) this.target).getText().toString();
                String secondText = ((EditText) this.view).getText().toString();
                // If the first field fails to parse, ratioWidth stays 0. If only the second fails,
                // ratioHeight is set to 0. Either way, the check below rejects the input.
                int ratioWidth = 0;
                int ratioHeight;
                try {
                    ratioWidth = Integer.parseInt(firstText);
                    ratioHeight = Integer.parseInt(secondText);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ratioHeight = 0;
                }
                // Zero and negative numbers are rejected.
                if (ratioWidth <= 0 || ratioHeight <= 0) {
                    ActivityUtils.showAlert((Context) this.context, "Error", "Fill in both the text fields with a valid number greater than 0");
                    return;
                }
                // Dividing both numbers by the common divisor from CropLayout.gcd reduces the
                // ratio; for 1920 and 1080 with a divisor of 120 this gives 16:9.
                int[] reduced = new int[2];
                int divisor = CropLayout.gcd(Math.max(ratioWidth, ratioHeight), Math.min(ratioWidth, ratioHeight));
                reduced[0] = ratioWidth / divisor;
                reduced[1] = ratioHeight / divisor;
                alertDialog.dismiss();
                TaskWrapper taskWrapper = (TaskWrapper) this.holder;
                if (taskWrapper != null) {
                    // The reduced ratio is handed back through the ratioWidth and ratioHeight
                    // fields, and then the wrapper is dispatched.
                    taskWrapper.ratioWidth = reduced[0];
                    taskWrapper.ratioHeight = reduced[1];
                    FutureUtil.callQuietly(taskWrapper);
                    return;
                }
                return;
            default: {
                ConvertDialog convertDialog = (ConvertDialog) this.holder;
                // The media permission is checked only on API 33 and above; there, a missing
                // permission makes the click do nothing and leaves the dialog open.
                if ((Build.VERSION.SDK_INT < 33 ? 0 : 1) == 0 || CacheFileUtil.hasMediaPermission(convertDialog.context)) {
                    String nameText = convertDialog.nameInput.getText().toString();
                    String outputFormat = convertDialog.savedType;
                    boolean isGif = "gif".equals(outputFormat);
                    EditText fpsInput = convertDialog.fpsInput;
                    EditText heightInput = convertDialog.heightInput;
                    EditText widthInput = convertDialog.widthInput;
                    String message;
                    // Size and fps are checked only for gif and resize output. Only the first
                    // failing check sets the message, in this order: fps, size, file name,
                    // conversion already running.
                    if (!isGif && !"resize".equals(outputFormat)) {
                        message = null;
                    } else {
                        int enteredWidth = CacheFileUtil.toInt(widthInput.getText().toString());
                        int enteredHeight = CacheFileUtil.toInt(heightInput.getText().toString());
                        if ("gif".equals(outputFormat) && CacheFileUtil.toInt(fpsInput.getText().toString()) <= 0) {
                            message = "FPS must be greater than 0.";
                        } else {
                            message = null;
                        }
                        if (message == null && (enteredWidth <= 0 || enteredHeight <= 0)) {
                            message = "Size must be greater than 0.";
                        }
                    }
                    if (message == null && nameText.trim().isEmpty()) {
                        message = "File name cannot be left empty";
                    }
                    // Only one conversion may run at a time, so a new one is refused while
                    // CacheFileUtil reports one in progress.
                    if (message == null && CacheFileUtil.isConverting()) {
                        message = "Video conversion in progress. Please wait for it to finish the conversion first before starting another one.";
                    }
                    if (message != null) {
                        ActivityUtils.showAlert(view.getContext(), "Message", message);
                        return;
                    }
                    Object target = this.target;
                    // When the target is the player activity, playback is paused and holdPlayback
                    // is set before the conversion starts.
                    if (target instanceof PappExo) {
                        PappExo exo = (PappExo) target;
                        exo.player.pause();
                        exo.holdPlayback = true;
                    }
                    this.view.setTag("action_confimed");
                    alertDialog.dismiss();
                    // The typed extension is replaced by the dialog's output extension, so
                    // "clip.mkv" with ".mp4" becomes "clip.mp4"; a name with no dot keeps all of
                    // its text.
                    int lastIndexOf = nameText.lastIndexOf(".");
                    String outputName = new StringBuilder(lastIndexOf != -1 ? nameText.substring(0, lastIndexOf) : nameText)
                            .append(convertDialog.extension).toString();
                    Context context = convertDialog.context;
                    String outputDir = AppUtils.getEditSavePath(context);
                    File file = new File(outputDir, outputName);
                    // A name that already exists in the save folder is replaced by one from
                    // NotificationHelper.uniqueFile, so existing files are not overwritten.
                    String outputPath = (file.exists() ? NotificationHelper.uniqueFile(new File(outputDir), outputName) : file).getAbsolutePath();
                    StreamFlags streamFlags = convertDialog.streamFlags;
                    MediaSource mediaSource = convertDialog.source;
                    String stopTime;
                    String startTime;
                    int wholeClip;
                    // A trim applies only when a source range is set and its end is after its
                    // start; otherwise no -ss or -to is added.
                    if (mediaSource != null) {
                        long start = mediaSource.getStart();
                        long length = mediaSource.getEnd() - start;
                        if (length > 0L) {
                            StringBuilder builder = convertDialog.formatBuilder;
                            Formatter formatter = convertDialog.formatter;
                            // Both the start and the length are formatted with the dialog's shared
                            // builder and formatter. Because -ss is placed before -i, output
                            // timestamps start at zero, so passing the length to -to acts as the
                            // clip duration.
                            startTime = com.bumptech.glide.d_2.v(builder, formatter, start);
                            stopTime = com.bumptech.glide.d_2.v(builder, formatter, length);
                            // a selection that covers (almost) the whole file still allows stream copy
                            if (length >= mediaSource.totalDuration - com.bumptech.glide.d_2.u) {
                                wholeClip = 1;
                            } else {
                                wholeClip = 0;
                            }
                        } else {
                            startTime = null;
                            stopTime = null;
                            wholeClip = 0;
                        }
                    } else {
                        startTime = null;
                        stopTime = null;
                        wholeClip = 0;
                    }
                    // With no trim the whole input is used, so stream copy stays possible.
                    if (startTime == null && stopTime == null) {
                        wholeClip = 1;
                    }
                    // Arguments go in this order: optional prefix array, -ss, -i input, -to, codec
                    // and filter options, optional suffix array, output path.
                    ArrayList arrayList = new ArrayList();
                    String[] prefixArgs = com.bumptech.glide.d_2.p;
                    if (prefixArgs != null) {
                        arrayList.addAll(Arrays.asList(prefixArgs));
                    }
                    if (startTime != null) {
                        arrayList.add("-ss");
                        arrayList.add(startTime);
                    }
                    arrayList.add("-i");
                    Uri uri = convertDialog.sourceUri;
                    // A content Uri is passed to FFmpeg through its SAF read parameter, and a
                    // plain file through its absolute path.
                    arrayList.add(uri != null ? FFmpegKitConfig.getSafParameterForRead(context, uri) : convertDialog.sourceFile.getAbsolutePath());
                    if (stopTime != null) {
                        arrayList.add("-to");
                        arrayList.add(stopTime);
                    }
                    // Video formats take the libx264/copy path; anything else is handled as gif,
                    // mp3 or plain audio below.
                    boolean isVideo = ConvertDialog.isVideoOutput(outputFormat);
                    String blank = "";
                    if (isVideo) {
                        Dimensions crop;
                        String cropFilter;
                        // The crop filter is built from mediaSource.crop as width:height:x:y,
                        // followed by setsar=1.
                        if (mediaSource != null && (crop = mediaSource.crop) != null) {
                            cropFilter = android.support.v4.media.c_2.q(new StringBuilder("crop=").append(crop.width).append(":")
                                    .append(crop.height).append(":").append(crop.x).append(":"), crop.y, ",setsar=1");
                        } else {
                            cropFilter = null;
                        }
                        int width = CacheFileUtil.toInt(widthInput.getText().toString());
                        int height = CacheFileUtil.toInt(heightInput.getText().toString());
                        // Odd sizes are rounded down to even, so 1281x721 becomes 1280x720,
                        // because yuv420p x264 output needs even dimensions.
                        int evenWidth;
                        if (width % 2 != 0) {
                            evenWidth = width - 1;
                        } else {
                            evenWidth = width;
                        }
                        int evenHeight;
                        if (height % 2 != 0) {
                            evenHeight = height - 1;
                        } else {
                            evenHeight = height;
                        }
                        boolean keepRatio = convertDialog.proportionCheck.isChecked();
                        // Clearing ratio when the proportion box is unchecked means a fixed ratio
                        // only survives when proportions are kept.
                        if (!keepRatio) {
                            convertDialog.ratio = null;
                        }
                        int sourceWidth = convertDialog.width;
                        String scaleFilter;
                        String complexFilter;
                        // There are three cases. Size unchanged with no fixed ratio means no
                        // scaling. Keep-proportion with no fixed ratio scales by width only.
                        // Otherwise the target's reduced ratio is compared with the fixed ratio or
                        // the source ratio.
                        if (evenWidth == sourceWidth && evenHeight == convertDialog.height && convertDialog.ratio == null) {
                            scaleFilter = null;
                            complexFilter = null;
                        } else if (keepRatio && convertDialog.ratio == null) {
                            // Width is capped at the source width, and -2 makes FFmpeg pick an
                            // even height that keeps the aspect ratio.
                            scaleFilter = za1.n("scale=", Math.min(evenWidth, sourceWidth), ":-2:flags=lanczos,setsar=1");
                            complexFilter = null;
                        } else {
                            int[] ratio = convertDialog.ratio;
                            int sameRatio;
                            if (ratio != null) {
                                int ratioW = ratio[0];
                                int ratioH = ratio[1];
                                // A square target with a square ratio counts as the same ratio
                                // without reducing. Otherwise, 1280x720 reduces to 16:9 and
                                // matches a ratio of {16, 9}.
                                if (evenWidth != evenHeight || ratioW != ratioH) {
                                    int gcd = CropLayout.gcd(Math.max(evenWidth, evenHeight), Math.min(evenWidth, evenHeight));
                                    int reducedWidth = evenWidth / gcd;
                                    int reducedHeight = evenHeight / gcd;
                                    if (reducedWidth != ratioW || reducedHeight != ratioH) {
                                        sameRatio = 0;
                                    } else {
                                        sameRatio = 1;
                                    }
                                } else {
                                    sameRatio = 1;
                                }
                            } else {
                                // With no fixed ratio, the target is compared against the source's
                                // own reduced width:height.
                                int sourceGcd = CropLayout.gcd(Math.max(sourceWidth, convertDialog.height), Math.min(convertDialog.width, convertDialog.height));
                                int ratioW = convertDialog.width / sourceGcd;
                                int ratioH = convertDialog.height / sourceGcd;
                                if (evenWidth != evenHeight || ratioW != ratioH) {
                                    int gcd = CropLayout.gcd(Math.max(evenWidth, evenHeight), Math.min(evenWidth, evenHeight));
                                    int reducedWidth = evenWidth / gcd;
                                    int reducedHeight = evenHeight / gcd;
                                    if (reducedWidth != ratioW || reducedHeight != ratioH) {
                                        sameRatio = 0;
                                    } else {
                                        sameRatio = 1;
                                    }
                                } else {
                                    sameRatio = 1;
                                }
                            }
                            if (sameRatio == 0) {
                                // different aspect ratio: fit the video over a blurred, stretched copy of itself
                                Dimensions scaled = new Dimensions(convertDialog.width, convertDialog.height);
                                // The background copy is scaled no wider than
                                // ConvertDialog.SMALL_DIM or the target width, so the blur runs on
                                // a small frame.
                                int blurWidth = ConvertDialog.SMALL_DIM;
                                if (blurWidth > evenWidth) {
                                    blurWidth = evenWidth;
                                }
                                String blurScaleByWidth = za1.n("scale=", blurWidth, ":-2");
                                scaled.setDimension(blurWidth, false);
                                // After setDimension, if scaled.height exceeds the target height,
                                // the scale is driven by height instead of width, so the layer
                                // fits inside the target box.
                                String blurScale = android.support.v4.media.c_2.o(scaled.height > evenHeight
                                        ? android.support.v4.media.c_2.n("scale=-2:", blurWidth > evenHeight ? evenHeight : blurWidth) : blurScaleByWidth,
                                        ":flags=lanczos");
                                String fitScaleByWidth = za1.n("scale=", evenWidth, ":-2");
                                scaled.setDimension(evenWidth, false);
                                String fitScale = android.support.v4.media.c_2.o(scaled.height > evenHeight
                                        ? android.support.v4.media.c_2.n("scale=-2:", evenHeight) : fitScaleByWidth, ":flags=lanczos");
                                // With a fixed ratio, the container size is recomputed from the
                                // entered size. For 1280x600 at 16:9, fittedHeight is (1280/16)*9
                                // = 720, which is not below 600, so the container becomes
                                // 1280x720.
                                if (ratio != null) {
                                    int ratioW = ratio[0];
                                    int ratioH = ratio[1];
                                    int fittedHeight = (int) (width / (ratioW * 1.0F)) * ratioH;
                                    if (fittedHeight < height) {
                                        int fittedWidth = (int) (height / (ratioH * 1.0F)) * ratioW;
                                        evenWidth = fittedWidth % 2 != 0 ? fittedWidth - 1 : fittedWidth;
                                    } else if (fittedHeight % 2 != 0) {
                                        evenHeight = fittedHeight - 1;
                                    } else {
                                        evenHeight = fittedHeight;
                                    }
                                }
                                // The graph crops, fits the video, and splits it in two. One copy
                                // is blurred and scaled to the container size, and the other is
                                // buffered through fifo and overlaid in the centre at ((W-w)/2,
                                // (H-h)/2).
                                complexFilter = new StringBuilder("[0:v]").append(cropFilter != null ? cropFilter.concat(",") : "")
                                        .append(fitScale).append(",split [copy][actual]; [copy]").append(blurScale)
                                        .append(",gblur=sigma=20[blurred]; [blurred]scale=").append(evenWidth).append(":")
                                        .append(evenHeight)
                                        .append(":flags=lanczos,setsar=1[container];[actual] fifo [actualfifo]; [container][actualfifo] overlay=(W-w)/2:(H-h)/2")
                                        .toString();
                                scaleFilter = null;
                            } else {
                                scaleFilter = za1.n("scale=", Math.min(evenWidth, convertDialog.width), ":-2:flags=lanczos,setsar=1");
                                complexFilter = null;
                            }
                        }
                        // The complex graph already contains the crop and its own scaling, so the
                        // separate filters are dropped to keep -filter:v from also being emitted.
                        if (complexFilter != null) {
                            cropFilter = null;
                            scaleFilter = null;
                        }
                        // The video can be copied only when no filter is needed and the whole
                        // input is kept (or the trim counts as whole).
                        int canCopyVideo = complexFilter != null || cropFilter != null || scaleFilter != null ? 0 : wholeClip;
                        arrayList.add("-c:v");
                        int videoCopied;
                        // Stream copy also requires the source video to be H.264, as recorded by
                        // ConvertInfoLoader; otherwise the video is re-encoded with libx264.
                        if (streamFlags.h264Video && canCopyVideo != 0) {
                            arrayList.add("copy");
                            videoCopied = 1;
                        } else {
                            arrayList.add("libx264");
                            int crf = PrefsUtil.intPref(context, "sp_ffmpeg_crf", -1);
                            // A preference of -1 means unset and falls back to CRF 23; an unset
                            // preset falls back to medium.
                            int crfValue = crf == -1 ? 23 : crf;
                            arrayList.add("-crf");
                            arrayList.add(String.valueOf(crfValue));
                            String preset = PrefsUtil.stringPref(context, "sp_ffmpeg_preset", null);
                            String presetValue = preset == null ? "medium" : preset;
                            arrayList.add("-preset");
                            arrayList.add(presetValue);
                            if (complexFilter != null) {
                                arrayList.add("-filter_complex");
                                arrayList.add(complexFilter);
                            } else if (cropFilter != null || scaleFilter != null) {
                                arrayList.add("-filter:v");
                                // When both filters exist they are joined with a comma, crop
                                // first; otherwise the crop filter is used alone.
                                arrayList.add(scaleFilter != null
                                        ? android.support.v4.media.c_2.o(cropFilter != null ? cropFilter.concat(",") : blank, scaleFilter) : cropFilter);
                            }
                            arrayList.add("-pix_fmt");
                            arrayList.add("yuv420p");
                            // When d_2.r is set, a baseline profile at level 3.0 is added; when
                            // d_2.s is non-null, it is passed to -vsync.
                            if (com.bumptech.glide.d_2.r) {
                                arrayList.addAll(Arrays.asList(new String[]{"-profile:v", "baseline", "-level", "3.0"}));
                            }
                            if (com.bumptech.glide.d_2.s != null) {
                                arrayList.add("-vsync");
                                arrayList.add(com.bumptech.glide.d_2.s);
                            }
                            videoCopied = 0;
                        }
                        arrayList.add("-c:a");
                        int audioCopied;
                        // Audio is copied only when the source is AAC and d_2.t is set; otherwise
                        // it is re-encoded as AAC, keeping the source bitrate when one was read.
                        if (streamFlags.aacAudio && com.bumptech.glide.d_2.t) {
                            arrayList.add("copy");
                            audioCopied = 1;
                        } else {
                            arrayList.add("aac");
                            if (streamFlags.audioBitrate != null) {
                                arrayList.add("-b:a");
                                arrayList.add(streamFlags.audioBitrate);
                            }
                            audioCopied = 0;
                        }
                        // When both streams are copied, -avoid_negative_ts 1 is added.
                        if (audioCopied != 0 && videoCopied != 0) {
                            arrayList.add("-avoid_negative_ts");
                            arrayList.add("1");
                        }
                    } else {
                        if ("gif".equals(outputFormat)) {
                            int width = CacheFileUtil.toInt(widthInput.getText().toString());
                            // GIF width and height are rounded down to even and capped at the
                            // source size.
                            int gifWidth = Math.min(width % 2 != 0 ? width - 1 : width, convertDialog.width);
                            int height = CacheFileUtil.toInt(heightInput.getText().toString());
                            int gifHeight = Math.min(height % 2 != 0 ? height - 1 : height, convertDialog.height);
                            int fps = CacheFileUtil.toInt(fpsInput.getText().toString());
                            Dimensions crop = mediaSource != null ? mediaSource.crop : null;
                            String cropFilter = crop != null
                                    ? android.support.v4.media.c_2.q(new StringBuilder("crop=").append(crop.width)
                                    .append(":").append(crop.height).append(":").append(crop.x).append(":"), crop.y, ",") : "";
                            // The crop and scale pieces each end with a comma, or are empty, so
                            // they slot between fps and split. With neither, the graph starts
                            // "[0:v]fps=N,split".
                            String scaleFilter = gifWidth != convertDialog.width || gifHeight != convertDialog.height
                                    ? za1.n("scale=", gifWidth, ":-1:flags=lanczos,") : blank;
                            arrayList.add("-filter_complex");
                            // The palette is generated per frame (stats_mode=single) and applied
                            // with paletteuse new=1, and fifo buffers the second branch while the
                            // palette is built.
                            String gifFilter = "[0:v]fps=" + fps + "," + cropFilter + scaleFilter
                                    + "split [o1][o2];[o1] palettegen=stats_mode=single [p];[o2]fifo[o3];[o3][p] paletteuse=new=1";
                            arrayList.add(gifFilter);
                        } else {
                            boolean isMp3 = "mp3".equals(outputFormat);
                            String mimeType = convertDialog.mimeType;
                            if (isMp3) {
                                arrayList.add("-c:a");
                                arrayList.add("libmp3lame");
                                // -vn drops the picture when the source MIME type is video, so the
                                // mp3 holds audio only.
                                if (mimeType.startsWith("video")) {
                                    arrayList.add("-vn");
                                }
                                String preset = PrefsUtil.stringPref(context, "sp_ffmpeg_preset", null);
                                String presetValue = preset == null ? "medium" : preset;
                                arrayList.add("-preset");
                                arrayList.add(presetValue);
                                // map the video CRF setting onto an mp3 VBR quality level
                                int quality = -1;
                                int crf = PrefsUtil.intPref(context, "sp_ffmpeg_crf", -1);
                                if (crf != -1) {
                                    // The mapping is: below 20 gives 1, 20-21 give 2, 22-23 give
                                    // 3, 24-25 give 4, 26-27 give 5, above 27 gives 6, and unset
                                    // gives 3. For example, CRF 23 becomes -q:a 3, where lower
                                    // means higher LAME quality.
                                    if (crf < 20) {
                                        quality = 1;
                                    } else if (crf > 27) {
                                        quality = 6;
                                    } else {
                                        switch (crf) {
                                            case 20:
                                            case 21:
                                                quality = 2;
                                                break;
                                            case 22:
                                            case 23:
                                                quality = 3;
                                                break;
                                            case 24:
                                            case 25:
                                                quality = 4;
                                                break;
                                            case 26:
                                            case 27:
                                                quality = 5;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else {
                                    quality = 3;
                                }
                                arrayList.add("-q:a");
                                arrayList.add(String.valueOf(quality));
                            } else if (mimeType.startsWith("audio")) {
                                arrayList.add("-c:a");
                                arrayList.add("copy");
                            }
                        }
                    }
                    // Any suffix array goes after the codec options but before the output path,
                    // which must stay the last argument.
                    String[] suffixArgs = com.bumptech.glide.d_2.q;
                    if (suffixArgs != null) {
                        arrayList.addAll(Arrays.asList(suffixArgs));
                    }
                    arrayList.add(outputPath);
                    String[] command = (String[]) arrayList.toArray(new String[0]);
                    String title = (String) ((DialogLabels) this.context).title;
                    long duration = convertDialog.durationMs;
                    // A non-null stopTime implies mediaSource is non-null. The duration is the
                    // trimmed length when trimmed, otherwise the source's total duration,
                    // otherwise the dialog's durationMs.
                    long clipDuration = stopTime != null ? mediaSource.getEnd() - mediaSource.getStart() : mediaSource != null ? mediaSource.totalDuration : duration;
                    // The service receives the dialog title, a "title | file name" label, the
                    // output path, the expected duration and the full command array.
                    Intent intent = new Intent(context, HvidFFmpegService.class);
                    intent.putExtra("intent_dia_title", title);
                    intent.putExtra("intent_title",
                            za1.s(title, " | ").append(new File(outputPath).getName()).toString());
                    intent.putExtra("intent_output", outputPath);
                    intent.putExtra("intent_duration", clipDuration);
                    intent.putExtra("intent_cmd", command);
                    context.startService(intent);
                    // A countdown appears only when COUNTDOWN_SECONDS is positive. Player and edit
                    // activities keep the CountdownView in a field; the folder activity gets a
                    // non-cancelable dialog with an inflated layout that is passed to the
                    // CountdownView.
                    if (CountdownView.COUNTDOWN_SECONDS > 0) {
                        if (context instanceof PappExo) {
                            PappExo exo = (PappExo) context;
                            exo.countdownView = new CountdownView(exo, title, null, null);
                        } else if (context instanceof FabEditActivity) {
                            FabEditActivity activity = (FabEditActivity) context;
                            activity.countdownView = new CountdownView(activity, title, null, null);
                        } else if (context instanceof PhfmFolderActivity) {
                            PhfmFolderActivity activity = (PhfmFolderActivity) context;
                            View countdownView = LayoutInflater.from(activity)
                                    .inflate(R.layout.hvid_convert_countdown, null);
                            AlertBuilder dialogBuilder = new AlertBuilder(activity).setView(countdownView);
                            dialogBuilder.params.cancelable = false;
                            AlertDialogHolder countdownDialog = dialogBuilder.create();
                            countdownDialog.setCanceledOnTouchOutside(false);
                            countdownDialog.show();
                            new CountdownView(activity, title, countdownView, countdownDialog);
                        }
                    }
                }
                return;
            }
        }
    }
}
