/*
 * Static helpers for a file browser and video player. They copy, move and delete files and folder
 * trees across storage roots, using document-tree URIs when a root needs them, and report progress
 * through a shared ScanState. Other groups parse binary media data (a patch stream applied onto a
 * source, MP4 atom headers, pssh atoms, SEI caption messages, seek tables), build "<|>Key=Value"
 * info strings for files and media items, and check that a theme defines the attributes a
 * component needs. scanStorageRoots fills StorageRoots.roots and several folder-activity statics,
 * which findStoragePrefix, isSameStorageRoot and the move code later read, so those see only what
 * the last scan found. Shared mutable state sits in static fields: usbPoller holds the pending USB
 * permission timer and cachedBrowserPackage memoizes the browser lookup. Many small helpers throw
 * exceptions with this class's own frames trimmed, and sneakyThrow lets checked exceptions leave
 * methods that do not declare them.
 */
package app.media;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.n3_2;
import androidx.core.content.FileProvider;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.ads.av0;
import com.google.android.gms.internal.ads.ec1;
import com.google.android.gms.internal.ads.es0;
import com.google.android.gms.internal.ads.gw0;
import com.google.android.gms.internal.ads.lt0;
import com.google.android.gms.internal.ads.qr0;
import com.google.android.gms.internal.ads.vo0;
import com.google.android.gms.internal.ads.wc0;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.za1;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiFeature;
import app.click.AlertBuilder;
import app.click.AlertDialogHolder;
import app.collect.AndPredicate;
import app.collect.ElementFilter;
import app.collect.IntArrayList;
import app.collect.Predicate;
import app.compat.ColorMath;
import compat.ResourceHolder;
import com.google.common.util.concurrent.FutureCallback;
import app.concurrent.ImmediateFuture;
import com.google.common.util.concurrent.ListenableFuture;
import app.convert.ConvertDialog;
import app.convert.MediaSource;
import app.convert.VideoTrimFragment;
import app.filebrowser.FileComparator;
import app.filebrowser.FileItem;
import app.filebrowser.FolderActivityTask;
import app.filebrowser.FolderAdapter;
import app.filebrowser.FolderDialogs;
import app.filebrowser.FolderModel;
import app.filebrowser.InfoListAdapter;
import app.filebrowser.NavigationClickListener;
import app.filebrowser.OpenAsMenuListener;
import app.filebrowser.ScanState;
import app.filebrowser.TextUpdateRunnable;
import app.filebrowser.UsbPermissionTask;
import app.function.Mapper;
import com.arthenica.ffmpegkit.StreamInformation;
import app.media.parse.PsshAtom;
import com.google.android.material.resources.MaterialAttributes;
import mediautil.ParsableByteArray;
import app.media.task.CacheFileUtil;
import app.media.task.MediaTask;
import app.media.task.PatchFormatException;
import app.media.task.PatchOutputStream;
import app.media.task.SliceInput;
import app.media.task.SliceSource;
import app.playback.MediaPlayer;
import app.player.ActionTask;
import app.player.CancelClickListener;
import app.player.CheckBoxExclusiveListener;
import app.player.CheckedChangeListener;
import app.player.DialogDismissListener2;
import app.player.DismissListener;
import app.player.MediaInfo;
import app.player.MediaItem;
import app.player.PlaybackTask;
import app.player.SettingsDialogListener;
import app.player.SubtitleCue;
import app.player2.ArtworkCache;
import app.result.Failure;
import app.result.UninitializedPropertyException;
import accountcommon.PlayerSettings;
import app.state.KeyHolder;
import app.state.SavedStateOwner;
import app.state.ValueSource;
import app.storage.StorageRoots;
import app.theme.ThemeStyleables;
import app.dialogs.Dialogs;
import app.util.AppUtils;
import androidx.work.impl.model.Preference;
import app.util.ServiceResult;
import app.util.StorageInfo;
import app.util.DialogLabels;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySettings;

public abstract class FutureUtil {
    /**
     * Holds the timer of the pending USB permission request in its second field; scanStorageRoots
     * cancels and purges that timer and replaces this holder on every scan.
     */
    public static StorageInfo usbPoller;
    public static Context appContext;
    /**
     * Memo for getCustomTabsPackage; only a non-null package is reused, so when no package was
     * chosen the whole lookup runs again on the next call.
     */
    public static String cachedBrowserPackage;
    public static ArtworkCache artworkCache;
    /**
     * Brand codes that findMoovAtom accepts; its search loop stops after exactly 29 entries, the
     * length of this array, so a change here needs that bound changed too.
     */
    public static final int[] mp4BoxTypes = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
    public static final lt0 INT_POOL_NINE = new lt0(9);
    public static final lt0 INT_POOL_EIGHTEEN = new lt0(18);
    public static final lt0 INT_POOL_TWENTY_SEVEN = new lt0(27);
    public static final wc0 STRING_POOL_SIX = new wc0(6);
    public static final wc0 STRING_POOL_FIFTEEN = new wc0(15);
    public static final wc0 STRING_POOL_TWENTY_TWO = new wc0(22);
    public static final ArtworkCache EMPTY_PAIR = new ArtworkCache((Object) null, (Object) null, (Object) null);
    /**
     * One shared instance handed to every result that createKeyedResult builds.
     */
    public static final xo lazyHolder = new xo(13);
    public static final String[] EMPTY_STRINGS = new String[0];
    /**
     * Single-attribute arrays for checkThemeAttributes: colorPrimary must resolve for an AppCompat
     * theme, and colorPrimaryVariant is required when the Material check fails.
     */
    public static final int[] colorPrimaryAttrs = {R.attr.colorPrimary};
    public static final int[] colorPrimaryVariantAttrs = {R.attr.colorPrimaryVariant};
    public static final ApiFeature telemetryTag = new ApiFeature("CLIENT_TELEMETRY");
    public static final ApiFeature[] telemetryTags = {telemetryTag};

    public FutureUtil() {
        new AtomicReference<>();
    }

    /**
     * Returns null on success or a short error text, so I/O failures come back as text rather than
     * exceptions. From API 26 the NIO copy replaces an existing target and copies file attributes;
     * older versions copy bytes through file channels, and the FileOutputStream truncates an
     * existing target first.
     */
    public static String copyFile(File source, File target) {
        String result = null;
        if (Build.VERSION.SDK_INT >= 26) {
            CopyOption[] options = {StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING};
            try {
                java.nio.file.Files.copy(source.toPath(), target.toPath(), options);
            } catch (IOException e) {
                result = "Error: [NIO COPY]IOException";
            }
            return result;
        }
        // Both streams are declared outside the try so the failure path and the normal path can
        // each close whichever of them was opened.
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(target);
            FileChannel inputChannel = input.getChannel();
            FileChannel outputChannel = output.getChannel();
            // One transfer may move fewer bytes than asked (about 2 GB at most), so it goes on from
            // where the last one stopped; a copy that stops short is an error.
            long length = source.length(), done = 0L, moved;
            while (done < length && (moved = inputChannel.transferTo(done, length - done, outputChannel)) > 0) {
                done += moved;
            }
            // A transfer that moves zero bytes ends the loop early, for example when the source
            // shrank during the copy, so reaching here with done below length means the target is
            // short.
            if (done < length) {
                result = "Error :[NORMAL COPY]IOException";
            }
        } catch (IOException e) {
            // Opening either file or any transfer failing lands here; the streams are still closed
            // below.
            e.printStackTrace();
            result = "Error :[NORMAL COPY]IOException";
        } catch (Throwable e) {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException closeError) {
            }
            throw e;
        }
        // A close error on the normal path replaces the result, so a copy whose bytes all moved
        // still reports failure when closing fails.
        try {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (IOException e) {
            result = "Error :[NORMAL COPY]Stream Closing IO Exception";
        }
        return result;
    }

    /**
     * Rebuilds a file of outputLength bytes from a source and a patch stream. After a 4-byte magic
     * number and a version byte of 4, each op byte either copies literal bytes out of the patch or
     * copies a range of the source, until op 0 ends the patch. The output is flushed on every
     * exit, normal or failing. Checked exceptions such as IOException leave undeclared through
     * sneakyThrow.
     */
    public static void applyPatch(SliceSource source, InputStream inputStream, PatchOutputStream output, long outputLength) {
        try {
            // One 16 KB buffer is shared by both copy helpers, which therefore write at most 16384
            // bytes at a time.
            byte[] buffer = new byte[16384];
            DataInputStream stream = new DataInputStream(new BufferedInputStream(inputStream, 4096));
            int magic = stream.readInt();
            // The header checks run before anything is written, so a file of the wrong kind fails
            // without touching the output.
            if (magic != -771763713) {
                throw new PatchFormatException("Unexpected magic=".concat(String.format("%x", Integer.valueOf(magic))));
            }
            int version = stream.read();
            if (version != 4) {
                throw new PatchFormatException(new StringBuilder(30).append("Unexpected version=").append(version).toString());
            }
            long written = 0L;
            while (true) {
                long remaining;
                int op;
                try {
                    // The bytes still allowed; each copy helper rejects a length above this, so
                    // the output can never grow past outputLength.
                    remaining = outputLength - written;
                    op = stream.read();
                    // Running out of ops before the terminating 0 is an error, not a normal end.
                    if (op == -1) {
                        throw new IOException("Patch file overrun");
                    }
                } catch (Throwable e) {
                    output.flush();
                    throw e;
                }
                if (op == 0) {
                    output.flush();
                    return;
                }
                int length;
                try {
                    // 247, 248 and plain lengths copy bytes from the patch; 249-255 copy ranges of the source
                    switch (op) {
                        // Example: op 247 followed by the bytes 0x01 0x00 reads a big-endian
                        // length of 256 and copies the next 256 patch bytes to the output.
                        case 247:
                            length = stream.readUnsignedShort();
                            copyPatchStream(buffer, stream, output, length, remaining);
                            break;
                        case 248:
                            length = stream.readInt();
                            copyPatchStream(buffer, stream, output, length, remaining);
                            break;
                        // Op 249 reads a 2-byte unsigned source offset and a 1-byte length, so
                        // offset 0x0010 with length 0x20 copies source bytes 16 to 47. The later
                        // ops widen the fields: 250 and 251 keep the 2-byte offset with 2- and
                        // 4-byte lengths, 252 to 254 use a 4-byte offset, and 255 an 8-byte one.
                        case 249: {
                            long offset = stream.readUnsignedShort();
                            length = stream.read();
                            // readUnsignedShort and readInt throw EOFException at the end of the
                            // stream, but read() returns -1, so the end is checked by hand here
                            // and again for op 252.
                            if (length == -1) {
                                throw new IOException("Unexpected end of patch");
                            }
                            copyPatchBytes(buffer, source, output, offset, length, remaining);
                            break;
                        }
                        case 250: {
                            long offset = stream.readUnsignedShort();
                            length = stream.readUnsignedShort();
                            copyPatchBytes(buffer, source, output, offset, length, remaining);
                            break;
                        }
                        case 251: {
                            long offset = stream.readUnsignedShort();
                            length = stream.readInt();
                            copyPatchBytes(buffer, source, output, offset, length, remaining);
                            break;
                        }
                        case 252: {
                            // 4-byte offsets and lengths are read signed, so values with the top
                            // bit set become negative, and copyPatchBytes rejects them.
                            long offset = stream.readInt();
                            length = stream.read();
                            if (length == -1) {
                                throw new IOException("Unexpected end of patch");
                            }
                            copyPatchBytes(buffer, source, output, offset, length, remaining);
                            break;
                        }
                        case 253: {
                            long offset = stream.readInt();
                            length = stream.readUnsignedShort();
                            copyPatchBytes(buffer, source, output, offset, length, remaining);
                            break;
                        }
                        case 254: {
                            long offset = stream.readInt();
                            length = stream.readInt();
                            copyPatchBytes(buffer, source, output, offset, length, remaining);
                            break;
                        }
                        case 255: {
                            long offset = stream.readLong();
                            length = stream.readInt();
                            copyPatchBytes(buffer, source, output, offset, length, remaining);
                            break;
                        }
                        // Any other op from 1 to 246 is itself the count of literal bytes that
                        // follow it; op 5, for instance, copies the next five patch bytes.
                        default:
                            length = op;
                            copyPatchStream(buffer, stream, output, length, remaining);
                            break;
                    }
                    // written advances by the declared length whichever kind of op ran, which
                    // keeps remaining correct for the next op.
                    written += (long) length;
                } catch (Throwable e) {
                    output.flush();
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the very same exception object, so callers can catch
            // IOException or PatchFormatException even though the signature declares neither.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Appends one element the way a joined string is built. With a transform, its result is cast
     * to CharSequence, and a result of another type throws ClassCastException. Without one, a
     * Character goes in as a single char, other non-text objects go through String.valueOf, and
     * text or null goes in as is, where StringBuilder writes null as "null".
     */
    public static final void appendElement(StringBuilder builder, Object element, Mapper transform) throws IOException {
        CharSequence sequence;
        if (transform != null) {
            element = transform.map(element);
            sequence = (CharSequence) element;
        } else if (element != null && !(element instanceof CharSequence)) {
            if (element instanceof Character) {
                ((Appendable) builder).append(((Character) element).charValue());
                return;
            }
            sequence = String.valueOf(element);
        } else {
            sequence = (CharSequence) element;
        }
        ((Appendable) builder).append(sequence);
    }

    /**
     * Builds the info text for a MediaItem or MediaSource as a chain of "<|>Key=Value" segments:
     * media details first, then Type, Size, and finally Storage with the item's URI. Any other
     * item type fails the cast. When no MIME type is given, one is guessed from the file name.
     */
    public static String buildInfoForItem(Context context, String info, Object item, String mimeType) {
        String name;
        Uri uri;
        long size;
        if (item instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) item;
            name = mediaItem.file.getName();
            uri = mediaItem.uri;
            size = mediaItem.byteLength;
        } else {
            MediaSource mediaSource = (MediaSource) item;
            name = mediaSource.file.getName();
            size = mediaSource.byteSize;
            uri = mediaSource.uri;
        }
        if (mimeType == null) {
            mimeType = getMimeType(name);
        }
        // A type starting with "audio" counts as audio and one starting with "video" as video;
        // anything else, or no type, is neither, and only audio or video reads media metadata.
        boolean isAudio = false;
        boolean isVideo;
        if (mimeType != null) {
            boolean startsWithAudio = mimeType.startsWith("audio");
            isVideo = true;
            if (startsWithAudio) {
                isAudio = true;
                isVideo = false;
            } else if (!mimeType.startsWith("video")) {
                isVideo = false;
            }
        } else {
            isVideo = false;
        }
        if (isAudio || isVideo) {
            info = appendMediaInfo(context, info, uri, isVideo);
        }
        if (mimeType != null) {
            info = za1.q(info, "<|>Type=", mimeType);
        }
        // A size of -1 means unknown and leaves the Size segment out.
        if (size != -1L) {
            String sizeText = Formatter.formatFileSize(context, size);
            if (sizeText != null) {
                info = za1.q(info, "<|>Size=", sizeText);
            }
        }
        return za1.s(info, "<|>Storage=").append(uri.toString()).toString();
    }

    /**
     * Copies or moves the readable plain files directly inside folder into targetFolder, skipping
     * subfolders, which transferFiles passes in one by one. Each file is reported to progress
     * before it is handled. A failure adds the file to failed; the loop stops only when the target
     * is gone or space is short, and any other failure moves on to the next file.
     */
    public static String copyFolderContents(PhfmFolderActivity activity, File folder, File targetRoot, File targetFolder, ArrayList failed, androidx.appcompat.widget.w_2 progressView, gw0 task, boolean move, boolean sameStorage) {
        File[] files = folder.listFiles();
        String result = null;
        if (files != null) {
            boolean stop = false;
            for (File file : files) {
                // task.p is polled before every file, so setting it stops the walk between files
                // while the file in progress still finishes.
                if (task.p) {
                    return result;
                }
                if (file.canRead() && !file.isDirectory()) {
                    File target = new File(targetFolder, file.getName());
                    // task.r carries the ScanState that counts progress across the whole
                    // operation.
                    reportCopyProgress(activity, progressView, file, target, (ScanState) task.r);
                    if (move) {
                        result = moveFile(activity, file, target, sameStorage, task);
                    } else {
                        result = copyFile(file, target);
                    }
                    // result is reassigned for every file, so the value returned is the outcome of
                    // the last file handled or the stop reason; a failure followed by successes
                    // shows only in failed.
                    if (result != null) {
                        failed.add(file);
                        // A missing target root or folder is checked before free space, so a
                        // vanished target is reported as that rather than as a space problem.
                        if (!targetRoot.exists() || !targetFolder.exists()) {
                            result = "Target Folder Not Found";
                            stop = true;
                        }
                        if (!stop && NotificationHelper.hasInsufficientSpace(file, targetRoot.getAbsolutePath())) {
                            result = "Insufficient Storage";
                            stop = true;
                        }
                    }
                }
                if (stop) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Same walk as copyFolderContents, but it writes through document-tree URIs: treeUri and
     * targetUri are passed on, copies go through d_2.d and moves through moveFileWithSaf. Stop
     * rules, progress reporting and the failed list work the same way.
     */
    public static String copyFolderWithSaf(PhfmFolderActivity activity, File folder, File targetRoot, File targetFolder, Uri treeUri, Uri targetUri, ArrayList failed, androidx.appcompat.widget.w_2 progressView, gw0 task, boolean move, boolean sameStorage) {
        File[] files = folder.listFiles();
        String result = null;
        if (files != null) {
            boolean stop = false;
            for (File file : files) {
                if (task.p) {
                    return result;
                }
                if (file.canRead() && !file.isDirectory()) {
                    reportCopyProgress(activity, progressView, file, new File(targetFolder, file.getName()), (ScanState) task.r);
                    String name = file.getName();
                    if (move) {
                        result = moveFileWithSaf(activity, file, targetRoot, sameStorage, treeUri, targetUri, name, task);
                    } else {
                        result = com.bumptech.glide.d_2.d(activity, file, targetFolder, treeUri, targetUri, name);
                    }
                    if (result != null) {
                        failed.add(file);
                        if (!targetRoot.exists() || !targetFolder.exists()) {
                            result = "Target Folder Not Found";
                            stop = true;
                        }
                        if (!stop && NotificationHelper.hasInsufficientSpace(file, targetRoot.getAbsolutePath())) {
                            result = "Insufficient Storage";
                            stop = true;
                        }
                    }
                }
                if (stop) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Copies copyLength bytes starting at inputOffset of source into the output, in chunks of at
     * most 16384 bytes. It fails before reading anything when the length or offset is negative or
     * the length exceeds remaining. Example: 40000 bytes move as chunks of 16384, 16384 and 7232.
     */
    public static void copyPatchBytes(byte[] buffer, SliceSource source, PatchOutputStream output, long inputOffset, int copyLength, long remaining) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        if (inputOffset < 0L) {
            throw new IOException("inputOffset negative");
        }
        long length = copyLength;
        if (length > remaining) {
            throw new IOException("Output length overrun");
        }
        try {
            // The slice covers [inputOffset, inputOffset + length), and the stream opened over it
            // spans from the slice's start to its end.
            SliceInput slice = new SliceInput(source, inputOffset, length);
            InputStream stream;
            synchronized (slice) {
                stream = slice.openStream(0L, slice.end - slice.start);
            }
            while (copyLength > 0) {
                try {
                    int chunk = Math.min(copyLength, 16384);
                    int read;
                    // read may return fewer bytes than asked, so this loop keeps reading until the
                    // chunk is full; an end of stream inside a chunk means the source is shorter
                    // than the op claims.
                    for (int offset = 0; offset < chunk; offset += read) {
                        read = stream.read(buffer, offset, chunk - offset);
                        if (read == -1) {
                            throw new IOException("truncated input stream");
                        }
                    }
                    output.write(buffer, 0, chunk);
                    copyLength -= chunk;
                } catch (Throwable e) {
                    try {
                        stream.close();
                    } catch (Throwable closeError) {
                    }
                    throw e;
                }
            }
            stream.close();
        } catch (EOFException e) {
            throw new IOException("patch underrun", e);
        }
    }

    /**
     * Copies copyLength literal bytes that follow the op in the patch stream to the output.
     * readFully either fills the chunk or throws EOFException, which becomes "patch underrun".
     * Example: a length of 20000 reads 16384 and then 3616 bytes.
     */
    public static void copyPatchStream(byte[] buffer, DataInputStream stream, PatchOutputStream output, int copyLength, long remaining) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        // The int length widens to long for this comparison, so the check holds for any length.
        if (copyLength > remaining) {
            throw new IOException("Output length overrun");
        }
        while (copyLength > 0) {
            try {
                int chunk = Math.min(copyLength, 16384);
                stream.readFully(buffer, 0, chunk);
                output.write(buffer, 0, chunk);
                copyLength -= chunk;
            } catch (EOFException e) {
                throw new IOException("patch underrun");
            }
        }
    }

    /**
     * Shows a dialog whose checkbox mirrors showPlaybackPref, checked only when it equals 1.
     * CheckedChangeListener handles the toggle, and the dialog cannot be cancelled, so it closes
     * through its Dismiss button.
     */
    public static void showSeekbarAlert(PappExo exo) {
        View view = LayoutInflater.from(exo).inflate(R.layout.papp_exo_seekbar_sec_alert, null);
        CompoundButton button = (CheckBox) view.findViewById(R.id.papp_exo_pb_prog_hide_show);
        button.setChecked(PhfmFolderActivity.showPlaybackPref == 1);
        button.setOnCheckedChangeListener(new CheckedChangeListener(exo, 0));
        AlertBuilder alertBuilder = new AlertBuilder(exo);
        alertBuilder.params.cancelable = false;
        AlertBuilder alertBuilderSetView = alertBuilder.setView(view);
        alertBuilderSetView.setPositiveButton("Dismiss", new DialogDismissListener2(exo, 2));
        alertBuilderSetView.create().show();
    }

    /**
     * Calls method on the page's omidBridge object by loading a javascript: URL guarded so nothing
     * runs while that object is undefined. Arguments are joined by commas: null becomes "", a
     * string starting with "{" is inserted unquoted as an object literal, other strings are
     * wrapped in double quotes, and anything else uses its toString. Example: method init with
     * ("a", 3, null) gives omidBridge.init("a",3,"") inside the guard.
     */
    public static void callOmidBridge(WebView webView, String method, Object... args) {
        if (webView == null) {
            av0.a.booleanValue();
            return;
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("javascript: if(window.omidBridge!==undefined){omidBridge.");
        sb.append(method);
        sb.append("(");
        int length = args.length;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    sb.append("\"\"");
                } else if (arg instanceof String) {
                    String string = arg.toString();
                    if (string.startsWith("{")) {
                        sb.append(string);
                    } else {
                        sb.append('\"');
                        sb.append(string);
                        sb.append('\"');
                    }
                } else {
                    sb.append(arg);
                }
                sb.append(",");
            }
            // Drops the trailing comma left after the last argument; with no arguments the loop is
            // skipped and nothing is trimmed.
            sb.setLength(sb.length() - 1);
        }
        String script = sb.append(")}").toString();
        Handler handler = webView.getHandler();
        // The script is loaded on the WebView's own looper: at once when there is no handler or
        // the caller is already on that looper, otherwise posted through qr0.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            webView.loadUrl(script);
        } else {
            handler.post(new qr0(webView, script));
        }
    }

    /**
     * Runs callable and discards its value; any Exception is printed and swallowed, while Errors
     * still propagate.
     */
    public static void callQuietly(Callable callable) {
        try {
            callable.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether a color is light by its relative luminance. Each sRGB channel is linearized
     * (divided by 12.92 below 0.04045, otherwise raised to the power 2.4) and weighted into Y on a
     * 0 to 100 scale, and a Y above 50 counts as light. Alpha is ignored, and the int 0 always
     * counts as dark. Example: white gives Y 100 and true; mid gray 0xFF808080 gives about 21.6
     * and false.
     */
    public static boolean isLightColor(int color) {
        if (color != 0) {
            // A per-thread scratch array avoids allocating on every call; X and Z are filled too,
            // but only Y decides.
            ThreadLocal threadLocal = ColorMath.TEMP_ARRAY;
            double[] xyz = (double[]) threadLocal.get();
            if (xyz == null) {
                xyz = new double[3];
                threadLocal.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double sr = red / 255.0d;
            double r = sr < 0.04045d ? sr / 12.92d : Math.pow((sr + 0.055d) / 1.055d, 2.4d);
            double sg = green / 255.0d;
            double g = sg < 0.04045d ? sg / 12.92d : Math.pow((sg + 0.055d) / 1.055d, 2.4d);
            double sb = blue / 255.0d;
            double b = sb < 0.04045d ? sb / 12.92d : Math.pow((sb + 0.055d) / 1.055d, 2.4d);
            xyz[0] = (0.1805d * b + (0.3576d * g + 0.4124d * r)) * 100.0d;
            double luminance = xyz[1] = (0.0722d * b + (0.7152d * g + 0.2126d * r)) * 100.0d;
            xyz[2] = (b * 0.9505d + (g * 0.1192d + r * 0.0193d)) * 100.0d;
            if (luminance / 100.0d > 0.5d) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null-safe equality: two nulls are equal, null and non-null are not, and otherwise
     * first.equals decides.
     */
    public static boolean safeEquals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Gives the same answer as safeEquals, but identical references short-circuit before equals is
     * called.
     */
    public static boolean equalsOrNull(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /**
     * Key for durationCache lookups: the hash of the lowercased name, an underscore, then the
     * size. Names that differ only in case share a key, so "Clip.MP4" and "clip.mp4" of 1024 bytes
     * map to the same entry; a null name gives a null key.
     */
    public static String makeCacheKey(String name, long size) {
        if (name != null) {
            return name.toLowerCase().hashCode() + "_" + size;
        }
        return null;
    }

    /**
     * Builds a list item from a prescanned entry rather than querying the file: time, duration and
     * size come from entry. Ids come from the static lastItemId counter, so every item gets a new
     * id. Files are treated as playable video, and folders take their count and cover from the
     * home folder model when it has a file map.
     */
    public static FileItem createItemFromEntry(PhfmFolderActivity activity, SubtitleCue entry, File file, String name) {
        boolean plainFolder = true;
        FileItem fileItem = new FileItem(++PhfmFolderActivity.lastItemId);
        fileItem.file = file;
        fileItem.name = name;
        fileItem.dateText = formatDateTime(fileItem.lastModified = entry.modified);
        if (file.isFile()) {
            fileItem.duration = entry.duration;
            fileItem.label = Formatter.formatFileSize(activity, fileItem.size = entry.size);
            fileItem.hasThumbnail = true;
            String cacheKey = fileItem.cacheKey = makeCacheKey(fileItem.name, fileItem.size);
            fileItem.playable = true;
            String duration = (String) PhfmFolderActivity.durationCache.get(cacheKey);
            if (duration != null) {
                fileItem.details = duration;
                // A stored duration ending in a space turns the preview off for this item.
                if (duration.endsWith(" ")) {
                    fileItem.hasThumbnail = false;
                }
            }
            AppUtils.applyMimeTypeIcons("video/*", fileItem);
        } else if (file.isDirectory()) {
            fileItem.directory = true;
            FolderModel folderModel = activity.homeState;
            // When the model has a map, the folder's lowercased absolute path must map to a
            // non-empty list. The first entry's text is taken as a file path whose name and length
            // key the folder cover, and the list size becomes the item count.
            if (folderModel != null && folderModel.mFileMap != null) {
                fileItem.hasThumbnail = true;
                String key = file.getAbsolutePath().toLowerCase();
                ArrayList entries = (ArrayList) folderModel.mFileMap.get(key);
                File firstFile = new File(((SubtitleCue) entries.get(0)).text);
                fileItem.cacheKey = makeCacheKey(firstFile.getName(), firstFile.length());
                fileItem.location = firstFile;
                fileItem.badgeRes = R.drawable.lxfm_ic_folder_w;
                fileItem.iconRes = R.drawable.lxfm_ic_folder_w;
                fileItem.backgroundRes = R.drawable.lxfm_folder_bg;
                fileItem.size = entries.size();
                plainFolder = false;
            }
            // Without the map, the count is the number of direct children, or 0 when listing
            // fails.
            if (plainFolder) {
                fileItem.iconRes = R.drawable.lxfm_ic_folder_w;
                fileItem.backgroundRes = R.drawable.lxfm_folder_bg;
                File[] files = file.listFiles();
                fileItem.size = files != null ? files.length : 0L;
            }
            // The plural "s" is added only above 1, so 0 and 1 both read as "item", as in "0 item"
            // and "3 items".
            fileItem.label = new StringBuilder().append(fileItem.size).append(" item").append(fileItem.size > 1L ? "s" : "").toString();
        }
        return fileItem;
    }

    /**
     * Replaces the breadcrumb bar with one label per path part. Every part but the last is
     * clickable, the last is bold, and an arrow icon sits before each part from index 2 on.
     * Absolute paths split on the separator; a virtual "Video Folders/..." path gets a leading "/"
     * and splits the same way; any other relative path shows as one label.
     */
    public static void buildBreadcrumbs(PhfmFolderActivity activity, String path) {
        String fullPath = path;
        activity.storageScroll.removeAllViews();
        String separator = File.separator;
        String[] parts;
        boolean virtualFolder;
        if (!path.startsWith(separator)) {
            FolderModel folderModel = activity.homeState;
            if (folderModel != null && folderModel.videoFoldersMode && path.startsWith("Video Folders") && !path.equals("Video Folders")) {
                fullPath = "/".concat(path);
                parts = fullPath.split(Pattern.quote("/"));
                virtualFolder = true;
            } else {
                parts = null;
                virtualFolder = false;
            }
            if (parts == null) {
                parts = new String[]{fullPath};
            }
        } else {
            // A leading separator gives an empty first part, so "/storage/emulated/0" becomes "",
            // "storage", "emulated", "0"; no arrow precedes "storage", and the first label is
            // blank.
            parts = path.split(Pattern.quote(separator));
            virtualFolder = false;
        }
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setPadding(0, 0, PhfmFolderActivity.marginPx, 0);
        int length = parts.length;
        int next;
        for (int i = 0; i < length; i = next) {
            String part = parts[i];
            TextView textView = new TextView(activity);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, activity.getResources().getDisplayMetrics());
            textView.setPadding(padding, 0, padding, 0);
            next = i + 1;
            if (length == next) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setClickable(true);
                textView.setFocusable(true);
                TypedValue typedValue = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                textView.setBackgroundResource(typedValue.resourceId);
                View.OnClickListener listener;
                // Parts of a virtual path share one NavigationClickListener and carry no path tag.
                if (virtualFolder) {
                    listener = new NavigationClickListener(activity, 0);
                } else {
                    // The tag is the path up to and including this part.
                    textView.setTag(TextUtils.join(separator, Arrays.copyOfRange(parts, 0, next)));
                    // Example: the label "storage" at index 1 is tagged "/storage", which c_2
                    // receives along with the label.
                    listener = new androidx.appcompat.widget.c_2(activity, textView, 12);
                }
                textView.setOnClickListener(listener);
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            textView.setText(part);
            if (i > 1) {
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(R.drawable.lxfm_ic_nav_right_w);
                linearLayout.addView(imageView, Dialogs.dpToPx(30), Dialogs.dpToPx(30));
            }
            linearLayout.addView(textView, -2, -1);
        }
        activity.storageScroll.addView(linearLayout, -1, -1);
        // Posted to the scroll view's queue, so it runs after this method returns and the new row
        // is attached.
        activity.storageScroll.post(new FolderActivityTask(activity, 0));
    }

    /**
     * Guesses a lowercase MIME type from the text after the last dot, dot included. Five
     * extensions are fixed here, and the rest go to the platform MimeTypeMap without the dot.
     * Example: "Movie.MKV" gives ".mkv" and "video/x-matroska"; "a.tar.gz" looks up "gz"; a name
     * with no dot gives null.
     */
    public static String getMimeType(String name) {
        if (name == null) {
            return null;
        }
        int lastIndexOf = name.lastIndexOf(".");
        String extension = lastIndexOf != -1 ? name.substring(lastIndexOf) : null;
        String mimeType = null;
        if (extension != null) {
            String lowerCase = extension.toLowerCase();
            switch (lowerCase) {
                case ".mkv":
                    mimeType = "video/x-matroska";
                    break;
                case ".opus":
                    mimeType = "audio/ogg";
                    break;
                case ".weba":
                    mimeType = "audio/webm";
                    break;
                case ".webm":
                    mimeType = "video/webm";
                    break;
                case ".webp":
                    mimeType = "image/webp";
                    break;
                default:
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase.substring(1));
                    if (mimeType != null) {
                        mimeType = mimeType.toLowerCase();
                    }
                    break;
            }
        }
        return mimeType;
    }

    /**
     * Prefers loading the referenced resource through AppCompatResources and falls back to the
     * TypedArray's own drawable when there is no resource id or loading returns null.
     */
    public static Drawable getDrawableAttr(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Resolves a theme attribute to a color: defaultColor when the theme lacks it, the referenced
     * resource's color when it points to one, or else the literal value stored in the attribute.
     */
    public static int resolveThemeColor(Context context, int attrResId, int defaultColor) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrResId);
        if (typedValue == null) {
            return defaultColor;
        }
        int resourceId = typedValue.resourceId;
        return resourceId != 0 ? ResourceHolder.getColor(context, resourceId) : typedValue.data;
    }

    /**
     * Scales foreground's own alpha by alpha and composites the result over background. Example:
     * an opaque foreground at 0.5 gets alpha round(127.5) = 128 before blending.
     */
    public static int applyAlpha(float alpha, int background, int foreground) {
        return ColorMath.compositeColors(ColorMath.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alpha)), background);
    }

    /**
     * Walks the SEI messages between the buffer's b and c and hands caption payloads to
     * readSeiPayload. Type and size each use a variable coding where every 255 byte adds 255 and
     * the first smaller byte ends the value, so bytes 255, 4 give type 259. The loop ends once at
     * most one byte is left, and that last byte is never parsed.
     */
    public static void consumeSeiMessages(long timeUs, es0 buffer, com.google.android.gms.internal.ads.b0_2[] outputs) {
        while (true) {
            int remaining = buffer.c - buffer.b;
            if (remaining <= 1) {
                return;
            }
            int payloadType = 0;
            int value;
            // Running out of bytes mid-value marks it -1; the size loop then also finds nothing
            // left, and the message goes to the malformed branch.
            do {
                if (buffer.c - buffer.b == 0) {
                    payloadType = -1;
                    break;
                }
                value = buffer.o();
                payloadType += value;
            } while (value == 255);
            int payloadSize = 0;
            int sizeValue;
            do {
                if (buffer.c - buffer.b == 0) {
                    payloadSize = -1;
                    break;
                }
                sizeValue = buffer.o();
                payloadSize += sizeValue;
            } while (sizeValue == 255);
            int position = buffer.b;
            int nextPosition = position + payloadSize;
            // A message is read only if its declared size fits in what is left; otherwise a
            // warning is logged and the rest of the unit is skipped by jumping to c.
            if (payloadSize != -1 && payloadSize <= buffer.c - position) {
                // Only payload type 4 of at least 8 bytes is examined. It is passed on only when
                // the country code, the provider code, the user data type code and, for provider
                // 49 only, a 4-byte user identifier all match the fixed values below; for provider
                // 47 one extra byte is skipped first.
                if (payloadType == 4 && payloadSize >= 8) {
                    int countryCode = buffer.o();
                    int providerCode = buffer.r();
                    int userIdentifier = providerCode == 49 ? buffer.j() : 0;
                    int userDataTypeCode = buffer.o();
                    if (providerCode == 47) {
                        buffer.f(1);
                    }
                    boolean isSupported = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                    if (providerCode == 49) {
                        isSupported &= userIdentifier == 1195456820;
                    }
                    if (isSupported) {
                        readSeiPayload(timeUs, buffer, outputs);
                    }
                }
            } else {
                vo0.e("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = buffer.c;
            }
            // The position always moves to the declared end of the message, however much
            // readSeiPayload consumed, so a short read cannot shift where the next message starts.
            buffer.e(nextPosition);
        }
    }

    /**
     * Reads the caption block header: bit 64 of the flags byte must be set, the low five bits
     * count 3-byte entries, and one byte after the flags is skipped. Example: flags 0x43 means 3
     * entries and 9 bytes. Every output gets the same bytes because the position is reset before
     * each write; when timeUs equals the fixed value tested below, output.a is not called.
     */
    public static void readSeiPayload(long timeUs, es0 buffer, com.google.android.gms.internal.ads.b0_2[] outputs) {
        int flags = buffer.o();
        if ((flags & 64) != 0) {
            int ccCount = flags & 31;
            buffer.f(1);
            int position = buffer.b;
            for (com.google.android.gms.internal.ads.b0_2 output : outputs) {
                int sampleLength = ccCount * 3;
                buffer.e(position);
                output.d(sampleLength, buffer);
                if (timeUs != -9223372036854775807L) {
                    output.a(timeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }

    /**
     * Set hash as the sum of element hash codes, with null counting as 0 and int overflow
     * wrapping; the double complement leaves the value unchanged. This matches the Set.hashCode
     * contract, so such sets agree with other Set implementations.
     */
    public static int hashSetCode(Set set) {
        int hashCode = 0;
        for (Object element : set) {
            hashCode = ~~(hashCode + (element != null ? element.hashCode() : 0));
        }
        return hashCode;
    }

    /**
     * Two sets are equal when they have the same size and set contains every element of other; a
     * NullPointerException or ClassCastException from containsAll counts as not equal.
     */
    public static boolean setEquals(Set set, Object other) {
        if (set == other) {
            return true;
        }
        if (other instanceof Set) {
            Set otherSet = (Set) other;
            try {
                if (set.size() != otherSet.size() || !set.containsAll(otherSet)) {
                    return false;
                }
                return true;
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Wraps set in a filtered view. Filtering a FilteredSet again does not stack views: its
     * predicate and the new filter are ANDed over the same unfiltered set. A SortedSet gets a
     * FilteredSortedSet, so its ordering remains available.
     */
    public static FilteredSet newFilteredSet(Set set, ElementFilter filter) {
        if (set instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) set;
            FilteredSortedSet result;
            if (sortedSet instanceof FilteredSet) {
                FilteredSet filtered = (FilteredSet) sortedSet;
                Predicate predicate = filtered.predicate;
                Objects.requireNonNull(predicate);
                List predicates = Arrays.asList(new Predicate[]{predicate, filter});
                AndPredicate combined = new AndPredicate(predicates);
                result = new FilteredSortedSet((SortedSet) filtered.unfiltered, combined);
            } else {
                result = new FilteredSortedSet(Objects.requireNonNull(sortedSet), filter);
            }
            return result;
        }
        if (set instanceof FilteredSet) {
            FilteredSet filtered = (FilteredSet) set;
            Predicate predicate = filtered.predicate;
            Objects.requireNonNull(predicate);
            List predicates = Arrays.asList(new Predicate[]{predicate, filter});
            AndPredicate combined = new AndPredicate(predicates);
            return new FilteredSet((Set) filtered.unfiltered, combined);
        }
        return new FilteredSet(Objects.requireNonNull(set), filter);
    }

    /**
     * Enables a component unless it is already enabled. State 1 (enabled) returns at once, and
     * state 2 (disabled) goes straight to enabling. In the default state the component is looked
     * up among the package's declared activities, services and providers, and enabling is skipped
     * when that declaration is already enabled. An unknown package also ends in enabling.
     */
    public static void enableComponent(PackageManager packageManager, ComponentName componentName) {
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        if (componentEnabledSetting == 1) {
            return;
        }
        if (componentEnabledSetting != 2) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 516);
                // Any of these arrays can be null, hence the null check in the search.
                ComponentInfo[][] groups = {packageInfo.activities, packageInfo.services, packageInfo.providers};
                ComponentInfo found = null;
                search:
                for (int i = 0; i < 3; i++) {
                    ComponentInfo[] group = groups[i];
                    if (group != null) {
                        for (ComponentInfo componentInfo : group) {
                            if (componentInfo.name.equals(className)) {
                                found = componentInfo;
                                break search;
                            }
                        }
                    }
                }
                if (found != null && found.isEnabled()) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
    }

    /**
     * Returns a finished future's value, throwing IllegalStateException for a future that is not
     * done instead of blocking. An interrupt during get is remembered and get is retried; the
     * interrupt flag is set again on the way out so callers still see it. A failed future comes
     * out as its ExecutionException.
     */
    public static Object getUninterruptibly(Future future) throws java.util.concurrent.ExecutionException {
        try {
            if (!future.isDone()) {
                throw new IllegalStateException(lenientFormat("Future was expected to be done: %s", future));
            }
            boolean interrupted = false;
            try {
                while (true) {
                    try {
                        return future.get();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Fills %s placeholders in order with the string forms of args, ignoring all other format
     * rules. Extra args are appended in brackets, missing ones leave %s in place, null becomes
     * "null", and an arg whose toString throws is logged and shown as <Class@hash threw
     * Exception>. Example: ("x %s", 1, 2, 3) gives "x 1 [2, 3]"; ("a %s b %s", 1) gives "a 1 b
     * %s". The args array is overwritten with the strings.
     */
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(arg));
                    String objectToString = new StringBuilder(hexString.length() + name.length() + 1).append(name).append('@').append(hexString).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    logger.log(level, "Exception during lenientFormat for ".concat(objectToString), e);
                    String exceptionName = e.getClass().getName();
                    arg = new StringBuilder(exceptionName.length() + 9 + objectToString.length()).append("<").append(objectToString).append(" threw ").append(exceptionName).append(">").toString();
                }
            }
            args[i] = arg;
        }
        // Room for the template plus about 16 characters per argument avoids early resizing.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        int argIndex = 0;
        for (; argIndex < args.length; argIndex++) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * True when one root in StorageRoots.roots begins both paths, compared as text with case
     * ignored; the root is quoted so characters such as "." match literally. Only the roots found
     * by the last scanStorageRoots are considered.
     */
    public static boolean isSameStorageRoot(String first, String second) {
        boolean same = false;
        for (String root : StorageRoots.roots) {
            if (first.matches("(?i)^" + Pattern.quote(root) + ".*") && second.matches("(?i)^" + Pattern.quote(root) + ".*")) {
                same = true;
                break;
            }
        }
        return same;
    }

    /**
     * Returns the data of a pssh atom only when it parses and its UUID equals uuid; a mismatch is
     * logged and, like an unparsable atom, gives null.
     */
    public static byte[] getPsshData(UUID uuid, byte[] atom) {
        PsshAtom parsed = parsePsshAtom(atom);
        if (parsed == null) {
            return null;
        }
        if (!uuid.equals((UUID) parsed.uuid)) {
            androidx.media3.common.util.Log.w("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + (UUID) parsed.uuid + ".");
            return null;
        }
        return (byte[]) parsed.data;
    }

    /**
     * Runs both theme checks before reading, so a missing theme attribute throws
     * IllegalArgumentException rather than yielding defaults. The caller owns the returned
     * TypedArray and must recycle it.
     */
    public static TypedArray obtainStyledAttributesChecked(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        checkMaterialTheme(context, attributeSet, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attributeSet, attrs, defStyleAttr, defStyleRes, textAppearanceIndices);
        return context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs the same checks as obtainStyledAttributesChecked; the TypedArray is passed to n3_2
     * instead of being returned.
     */
    public static n3_2 obtainThemedWrapper(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        checkMaterialTheme(context, attributeSet, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attributeSet, attrs, defStyleAttr, defStyleRes, textAppearanceIndices);
        return new n3_2(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * Runs only when index 2 of the enforcement attributes is true. With indices, each of those
     * attributes must resolve to a resource id; without them, index 0 of the enforcement
     * attributes must. Failing either throws IllegalArgumentException, and every TypedArray
     * obtained is recycled before returning or throwing.
     */
    public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... indices) {
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, ThemeStyleables.THEME_ENFORCEMENT, defStyleAttr, defStyleRes);
        if (!themeArray.getBoolean(2, false)) {
            themeArray.recycle();
            return;
        }
        boolean valid = false;
        if (indices.length != 0) {
            TypedArray attrArray = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
            valid = true;
            for (int index : indices) {
                if (attrArray.getResourceId(index, -1) == -1) {
                    valid = false;
                    break;
                }
            }
            attrArray.recycle();
        } else if (themeArray.getResourceId(0, -1) != -1) {
            valid = true;
        }
        themeArray.recycle();
        if (!valid) {
            throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }

    /**
     * When index 1 of the enforcement attributes is true, isMaterialTheme must resolve and not be
     * a boolean false (type 18 with data 0); otherwise colorPrimaryVariant must exist.
     * colorPrimary is checked in every case, so every styled component needs an AppCompat-style
     * theme.
     */
    public static void checkMaterialTheme(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ThemeStyleables.THEME_ENFORCEMENT, defStyleAttr, defStyleRes);
        boolean enforceMaterialTheme = typedArray.getBoolean(1, false);
        typedArray.recycle();
        if (enforceMaterialTheme) {
            TypedValue typedValue = new TypedValue();
            if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
                checkThemeAttributes(context, colorPrimaryVariantAttrs, "Theme.MaterialComponents");
            }
        }
        checkThemeAttributes(context, colorPrimaryAttrs, "Theme.AppCompat");
    }

    /**
     * Throws when the context theme lacks any attribute in attrs, naming the required theme in the
     * message.
     */
    public static void checkThemeAttributes(Context context, int[] attrs, String themeName) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        boolean valid = true;
        for (int i = 0; i < attrs.length; i++) {
            if (!typedArray.hasValue(i)) {
                valid = false;
                break;
            }
        }
        typedArray.recycle();
        if (!valid) {
            throw new IllegalArgumentException(android.support.v4.media.c_2.p("The style on this component requires your app theme to be ", themeName, " (or a descendant)."));
        }
    }

    /**
     * Throws UninitializedPropertyException naming the property, with this class's frames trimmed
     * so the trace starts at the caller.
     */
    public static void throwUninitialized(String propertyName) {
        String message = android.support.v4.media.c_2.p("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyException exception = new UninitializedPropertyException(message);
        sanitizeStackTrace(FutureUtil.class.getName(), exception);
        throw exception;
    }

    /**
     * Drops every frame up to and including the last one from className. Example: frames
     * FutureUtil.a, FutureUtil.b, Main.run, Thread.run give lastIndex 1 and leave Main.run and
     * Thread.run. With no matching frame lastIndex stays -1, and the trace is kept whole.
     */
    public static void sanitizeStackTrace(String className, RuntimeException exception) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        for (int i = 0; i < length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
    }

    /**
     * A Failure result rethrows the exception it holds, checked or not, through sneakyThrow; any
     * other value, null included, returns normally.
     */
    public static final void throwIfFailure(Object result) {
        try {
            if (result instanceof Failure) {
                throw ((Failure) result).exception;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Registers callback to run on executor once future completes; the MediaTask built with mode 4
     * receives both.
     */
    public static void addCallbackOnExecutor(ListenableFuture future, FutureCallback callback, Executor executor) {
        future.addListener(new MediaTask(future, callback, 4), executor);
    }

    /**
     * A null exception throws NullPointerException naming the caller instead of creating a
     * Failure.
     */
    public static final Failure createFailure(Throwable exception) {
        checkParameterNotNull(exception, "exception");
        return new Failure(exception);
    }

    /**
     * On null, finds the caller to blame. The first loop skips frames until one from this class,
     * which passes the Thread.getStackTrace frame; the second skips all consecutive frames of this
     * class; the next frame is named. Example: a null view passed to setSavedStateOwner from
     * Main.onCreate names Main.onCreate. The thrown NullPointerException has this class's frames
     * trimmed.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = FutureUtil.class.getName();
            int i = 0;
            while (!stackTrace[i].getClassName().equals(name)) {
                i++;
            }
            while (stackTrace[i].getClassName().equals(name)) {
                i++;
            }
            StackTraceElement caller = stackTrace[i];
            String message = za1.t("Parameter specified as non-null is null: method ", caller.getClassName(), ".", caller.getMethodName(), ", parameter ").append(paramName).toString();
            NullPointerException exception = new NullPointerException(message);
            sanitizeStackTrace(FutureUtil.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Returns the first root in StorageRoots.roots that begins the file's absolute path, ignoring
     * case, or null; when roots nest, the one listed first wins.
     */
    public static String findStoragePrefix(File file) {
        for (String root : StorageRoots.roots) {
            if (file.getAbsolutePath().matches("(?i)^" + Pattern.quote(root) + ".*")) {
                return root;
            }
        }
        return null;
    }

    /**
     * Reads only the image header (inJustDecodeBounds), so no pixels are allocated. Returns
     * "WIDTHxHEIGHT", such as "1920x1080", or null when the file cannot be decoded and the sizes
     * stay unset.
     */
    public static String getImageDimensions(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        return width > 0 && height > 0 ? width + "x" + height : null;
    }

    /**
     * Sniffs whether input looks like an MP4 of the requested kind by walking atom headers from
     * the start. It searches at most 4096 bytes, or the whole input when shorter, plus the size of
     * any moov atom. It succeeds only when a type atom lists an accepted brand and the fragmented
     * flag matches whether one of the two atom types that set isFragmented was seen. An atom
     * smaller than its own header, or a type atom with no accepted brand, fails at once.
     */
    public static boolean findMoovAtom(com.google.android.gms.internal.ads.o_2 input, boolean fragmented) throws IOException {
        long inputLength = input.zzd();
        long bytesToSearch = inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L;
        es0 buffer = new es0(64);
        int searchLimit = (int) bytesToSearch;
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < searchLimit) {
                buffer.b(8);
                if (input.j(buffer.a, 0, 8, true)) {
                    long atomSize = buffer.v();
                    int atomType = buffer.j();
                    int headerSize;
                    // A size field of 1 means the real size follows as 8 more bytes, making the
                    // header 16 bytes; a size of 0 means the atom runs to the end of the input and
                    // is computed from the input length when that is known.
                    if (atomSize == 1L) {
                        input.g(buffer.a, 8, 8);
                        headerSize = 16;
                        buffer.d(16);
                        atomSize = buffer.u();
                    } else {
                        if (atomSize == 0L) {
                            long endPosition = input.zzd();
                            if (endPosition != -1L) {
                                atomSize = endPosition - input.zze() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    // Example: an atom of size 24 with an 8-byte header leaves 16 data bytes.
                    long header = headerSize;
                    if (atomSize < header) {
                        return false;
                    }
                    bytesSearched += headerSize;
                    if (atomType == 1836019574) {
                        // moov: extend the search to cover the whole atom
                        searchLimit += (int) atomSize;
                        if (inputLength != -1L && searchLimit > inputLength) {
                            searchLimit = (int) inputLength;
                        }
                        // Only the moov header was counted, so its children are walked next as
                        // ordinary atoms.
                        continue;
                    }
                    // Either of these two atom types ends the walk and marks the input as
                    // fragmented.
                    if (atomType == 1836019558 || atomType == 1836475768) {
                        isFragmented = true;
                        break;
                    }
                    // Only atoms that end inside the limit are read or skipped; a larger one, such
                    // as a 10000-byte atom near the start with a 4096 limit, ends the walk with
                    // isFragmented false.
                    if (bytesSearched + atomSize - header < searchLimit) {
                        int atomDataSize = (int) (atomSize - header);
                        bytesSearched += atomDataSize;
                        if (atomType == 1718909296) {
                            if (atomDataSize < 8) {
                                return false;
                            }
                            buffer.b(atomDataSize);
                            input.g(buffer.a, 0, atomDataSize);
                            // The brand list is read as 4-byte words. Word 1 is not a brand and is
                            // skipped, so with 24 data bytes words 0, 2, 3, 4 and 5 are checked. A
                            // brand passes when its top three bytes equal the fixed prefix tested
                            // below or it appears in mp4BoxTypes.
                            int brandsCount = atomDataSize >> 2;
                            brands:
                            for (int i = 0; i < brandsCount; i++) {
                                if (i != 1) {
                                    int brand = buffer.j();
                                    if (brand >>> 8 != 3368816) {
                                        if (brand == 1751476579) {
                                            brand = 1751476579;
                                        }
                                        int[] types = mp4BoxTypes;
                                        int k = 0;
                                        while (true) {
                                            if (k >= 29) {
                                                continue brands;
                                            }
                                            if (types[k] == brand) {
                                                break;
                                            }
                                            k++;
                                        }
                                    }
                                    foundGoodFileType = true;
                                    break;
                                }
                                // Reached only for word 1.
                                buffer.f(4);
                            }
                            // A matching type atom lets the walk go on looking for the fragment
                            // types; one without a match rejects the input.
                            if (foundGoodFileType) {
                                continue;
                            }
                            return false;
                        }
                        // Any other atom inside the limit has its data skipped without being read.
                        if (atomDataSize != 0) {
                            input.d(atomDataSize);
                        }
                        continue;
                    }
                }
            }
            // Running out of the limit or of input ends the walk as unfragmented.
            isFragmented = false;
            break;
        }
        return foundGoodFileType && fragmented == isFragmented;
    }

    /**
     * An IntArrayList copies its live range [start, end) directly. Any other collection is unboxed
     * with Number.intValue, so longs are truncated and a null element throws NullPointerException
     * through getClass.
     */
    public static int[] toIntArray(Collection collection) {
        if (collection instanceof IntArrayList) {
            IntArrayList list = (IntArrayList) collection;
            int start = list.start;
            int end = list.end;
            return Arrays.copyOfRange(list.array, start, end);
        }
        Object[] array = collection.toArray();
        int length = array.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            Object element = array[i];
            element.getClass();
            result[i] = ((Number) element).intValue();
        }
        return result;
    }

    /**
     * This and the next two helpers throw NullPointerException with this class's frames trimmed;
     * they differ only in message: none, the given one, or name + " must not be null".
     */
    public static void requireNonNullCheck(Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            sanitizeStackTrace(FutureUtil.class.getName(), exception);
            throw exception;
        }
    }

    public static void requireNonNullWithMessage(Object value, String message) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(message);
            sanitizeStackTrace(FutureUtil.class.getName(), exception);
            throw exception;
        }
    }

    public static void requireNonNullMessageSuffix(Object value, String name) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(name.concat(" must not be null"));
            sanitizeStackTrace(FutureUtil.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Works like resolveThemeColor, but a missing attribute throws, with the view's class name in
     * the message, instead of falling back to a default.
     */
    public static int resolveViewColor(View view, int attrResId) {
        Context context = view.getContext();
        TypedValue typedValue = MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attrResId, view.getClass().getCanonicalName());
        int resourceId = typedValue.resourceId;
        return resourceId != 0 ? ResourceHolder.getColor(context, resourceId) : typedValue.data;
    }

    /**
     * Opens the destination picker for the selected items. Selected folders, together with the
     * current folder, form the excluded list passed to FolderDialogs; the list stays null when no
     * folder is selected or the current folder no longer exists.
     */
    public static void moveOrCopySelected(FolderAdapter folderAdapter, boolean move) {
        File currentFolder = new File(folderAdapter.activity.getCurrentPath());
        boolean exists = currentFolder.exists();
        ArrayList excluded = null;
        for (Integer position : folderAdapter.positions) {
            File file = folderAdapter.items.get(position).file;
            if (exists && file.isDirectory()) {
                if (excluded == null) {
                    excluded = new ArrayList<>();
                    excluded.add(currentFolder);
                }
                excluded.add(file);
            }
        }
        new FolderDialogs(folderAdapter.activity, excluded).showStorageDialog(PhfmFolderActivity.storageRootPath, move ? "move" : "copy", move ? "Move to..." : "Copy to...");
    }

    /**
     * Prefers the color state list of the referenced resource and falls back to the TypedArray's
     * own value when there is no resource id or loading returns null.
     */
    public static ColorStateList getColorStateListAttr(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ResourceHolder.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Performs the same lookup as getColorStateListAttr, through n3_2's l, i and b accessors.
     */
    public static ColorStateList getColorStateListCompat(Context context, n3_2 tintArray, int index) {
        if (tintArray.l(index)) {
            int resourceId = tintArray.i(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ResourceHolder.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return tintArray.b(index);
    }

    /**
     * Opens or shares file with another app through a content URI from the package's
     * ".fileprovider" authority, granting read access. send shares through a chooser. An unknown
     * type with an anchor view shows an "open as" menu instead. An APK on API 24 and up shows a
     * dialog pointing to the system file app. Everything else goes to an ACTION_VIEW intent, or to
     * a message when no app can handle it.
     */
    public static void openFile(Context context, File file, boolean send, View anchor, String mimeType) {
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        if (mimeType == null) {
            mimeType = getMimeType(file.getName());
        }
        if (send) {
            Intent intent = new Intent("android.intent.action.SEND");
            if (mimeType != null) {
                intent.setType(mimeType);
            }
            intent.putExtra("android.intent.extra.STREAM", contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Send to"));
            return;
        }
        if (mimeType == null && anchor != null) {
            PopupMenu popupMenu = new PopupMenu(context, anchor);
            popupMenu.getMenuInflater().inflate(R.menu.fileqwert_open_as_qw, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new OpenAsMenuListener(context, file, send, anchor));
            popupMenu.show();
            return;
        }
        // isApk needs a known type, so an APK whose type could not be guessed takes the plain view
        // path.
        boolean isApk = mimeType != null && Dialogs.isApk(file.getName());
        Intent intent = new Intent("android.intent.action.VIEW");
        if (isApk) {
            if (Build.VERSION.SDK_INT >= 24) {
                CacheFileUtil.showActionDialog(context, "INSTALL APK", "Please perform this action using System Files", "Open System Files", new ActionTask(context, file, 4));
                return;
            }
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        } else {
            intent.setDataAndType(contentUri, mimeType);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Dialogs.showMessage(context, null, "No application found that can open this type of file");
        }
    }

    /**
     * Runs a player menu action: 1 opens ConvertDialog for the current item, converting audio to
     * mp3 and anything else to mp4; 2 resets the overlay and skips to the next item; 3 opens the
     * current file in another app; any other value does nothing. The current item's tag must be a
     * MediaItem.
     */
    public static void handleMenuAction(PappExo pappExo, int action, String mimeType, int mode) {
        MediaPlayer mediaPlayer = pappExo.player;
        if (action == 1) {
            MediaItem mediaItem = (MediaItem) mediaPlayer.getCurrentMediaItem().localConfiguration.tag;
            Uri uri = mediaItem.uri;
            File file = mediaItem.file;
            String source = (uri == null ? Uri.fromFile(file) : uri).toString();
            String type = mimeType == null ? getMimeType(file.getName()) : mimeType;
            String extension;
            if (type.startsWith("audio")) {
                int trimState = VideoTrimFragment.DEFAULT_STATE;
                extension = "mp3";
            } else {
                int trimState = VideoTrimFragment.DEFAULT_STATE;
                extension = "mp4";
            }
            PlaybackTask playbackTask = new PlaybackTask(pappExo, 1);
            // In mode 4 the player controls and system bars are hidden before the dialog is
            // created.
            if (mode == 4) {
                pappExo.controls.hideControls();
                pappExo.controls.hideSystemBars();
            }
            DialogLabels titles = new DialogLabels("Convert to ".concat(extension), "Save ".concat(extension), 26);
            new ConvertDialog(pappExo, source, type, mode, extension, playbackTask, titles);
            return;
        }
        if (action == 2) {
            pappExo.controlsOverlay.reset();
            mediaPlayer.seekToNext();
            return;
        }
        if (action != 3) {
            return;
        }
        androidx.media3.common.MediaItem currentItem = mediaPlayer.getCurrentMediaItem();
        if (currentItem != null) {
            MediaItem mediaItem = (MediaItem) currentItem.localConfiguration.tag;
            // Action 3 guesses the type with Dialogs.getMimeType and does not use the mimeType
            // argument.
            String type = Dialogs.getMimeType(mediaItem.file.getName());
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(FileProvider.getUriForFile(pappExo, pappExo.getPackageName() + ".fileprovider", mediaItem.file), type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(pappExo.getPackageManager()) != null) {
                pappExo.startActivity(intent);
            } else {
                PlayerSettings.showAlert(pappExo, null, "No application found that can open this type of file");
            }
        }
    }

    /**
     * Shows the playback error dialog for either the player, which also shows the current file
     * name, or the settings screen, which gets its own title; any other context gets neither. The
     * saved choice sp_pb_err preselects a box (1 convert, 2 next, 3 open), and a stored
     * sp_pb_err_remember other than -1 ticks the remember box. The three choice boxes clear each
     * other through CheckBoxExclusiveListener.
     */
    public static void showErrorDialog(Context context) {
        PappExo exoActivity;
        PhfmFolderActivitySettings settingsActivity;
        if (context instanceof PappExo) {
            exoActivity = (PappExo) context;
        } else {
            exoActivity = null;
        }
        if (context instanceof PhfmFolderActivitySettings) {
            settingsActivity = (PhfmFolderActivitySettings) context;
        } else {
            settingsActivity = null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.phpl_exo_error, null);
        TextView titleView = (TextView) view.findViewById(R.id.papp_exo_pb_error_title);
        if (settingsActivity != null) {
            titleView.setText(context.getResources().getString(R.string.papp_pb_err_title_setting));
        }
        CheckBox convertBox = (CheckBox) view.findViewById(R.id.papp_exo_pb_error_convert);
        CheckBox nextBox = (CheckBox) view.findViewById(R.id.papp_exo_pb_error_next);
        CheckBox openBox = (CheckBox) view.findViewById(R.id.papp_exo_pb_error_open);
        CheckBox rememberBox = (CheckBox) view.findViewById(R.id.papp_exo_pb_error_remember);
        TextView nameView = (TextView) view.findViewById(R.id.papp_exo_pb_error_name);
        if (exoActivity != null) {
            nameView.setText("File Name : " + ((MediaItem) exoActivity.player.getCurrentMediaItem().localConfiguration.tag).file.getName());
        } else {
            nameView.setVisibility(View.GONE);
        }
        if (Dialogs.getIntPref(context, "sp_pb_err_remember", -1) != -1) {
            rememberBox.setChecked(true);
        }
        int choice = Dialogs.getIntPref(context, "sp_pb_err", -1);
        if (choice != 1) {
            if (choice == 2) {
                nextBox.setChecked(true);
            } else if (choice == 3) {
                openBox.setChecked(true);
            }
        } else {
            convertBox.setChecked(true);
        }
        convertBox.setOnCheckedChangeListener(new CheckBoxExclusiveListener(nextBox, openBox, 0));
        nextBox.setOnCheckedChangeListener(new CheckBoxExclusiveListener(convertBox, openBox, 1));
        openBox.setOnCheckedChangeListener(new CheckBoxExclusiveListener(convertBox, nextBox, 2));
        AlertBuilder alertBuilder = new AlertBuilder(context);
        alertBuilder.params.cancelable = false;
        AlertBuilder alertBuilderSetView = alertBuilder.setView(view);
        // The button gets no listener here; SettingsDialogListener receives the dialog and all the
        // boxes when the dialog is shown.
        alertBuilderSetView.setPositiveButton("Confirm", null);
        AlertDialogHolder dialog = alertBuilderSetView.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new SettingsDialogListener(exoActivity, dialog, convertBox, nextBox, openBox, context, rememberBox, settingsActivity));
        dialog.show();
    }

    /**
     * Adds metadata segments for a File or a Uri. Video adds "<|>Screen=WxH", swapping width and
     * height when the rotation is 90 or 270, so a 1920x1080 clip rotated 90 gives 1080x1920. Audio
     * adds Song, Artist and Album for whichever are known. Both end with Duration.
     */
    public static String appendMediaInfo(Context context, String info, Object source, boolean isVideo) {
        Uri uri;
        if (source instanceof File) {
            uri = Uri.fromFile((File) source);
        } else {
            uri = (Uri) source;
        }
        app.player.VideoMeta mediaInfo = com.bumptech.glide.d_2.i(context, uri.toString());
        String result;
        if (isVideo) {
            String rotation = com.bumptech.glide.d_2.j(context, uri);
            boolean rotated = false;
            if (rotation != null) {
                // The rotation text must be an integer, since parseInt throws
                // NumberFormatException otherwise.
                int degrees = Integer.parseInt(rotation);
                if (degrees == 90 || degrees == 270) {
                    rotated = true;
                }
            }
            result = info + "<|>Screen=" + (rotated ? mediaInfo.height : mediaInfo.width) + "x" + (rotated ? mediaInfo.width : mediaInfo.height);
        } else {
            String title = mediaInfo.title;
            String artist = mediaInfo.artist;
            String album = mediaInfo.album;
            if (title != null) {
                info = za1.q(info, "<|>Song=", title);
            }
            if (artist != null) {
                result = za1.q(info, "<|>Artist=", artist);
            } else {
                result = info;
            }
            if (album != null) {
                result = za1.q(result, "<|>Album=", album);
            }
        }
        return za1.s(result, "<|>Duration=").append(mediaInfo.duration).toString();
    }

    /**
     * Shows info, a "<|>"-keyed string, as a list through InfoListAdapter; callback is handed to
     * DismissListener, which is set as the dialog's dismiss listener.
     */
    public static void showInfoDialog(Context context, String info, java.util.concurrent.Callable callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.phfm_info_dia, null);
        ((TextView) view.findViewById(R.id.lxfm_info_title)).setText("Info");
        ((ListView) view.findViewById(R.id.lxfm_fol_act_info_lv)).setAdapter(new InfoListAdapter(info));
        new AlertDialog.Builder(context).setView(view).setOnDismissListener(new DismissListener(2, callback))
                .setNegativeButton("Dismiss", new CancelClickListener(16)).create().show();
    }

    /**
     * Builds the full info text for a file or folder. A folder is scanned by collectFolders for
     * file count, folder count and total size. An image adds its dimensions ("0x0" when
     * unreadable), audio and video add media metadata, and an APK adds its label and version.
     * Type, Size (files only), Added (addedText, or the formatted last-modified time) and the
     * parent folder follow.
     */
    public static String buildFileInfo(Context context, String info, File file, String addedText) {
        String name = file.getName();
        String mimeType = getMimeType(name);
        boolean isDirectory = file.isDirectory();
        // isAudio starts true and every non-audio branch clears it, so it stays set only for an
        // audio type.
        boolean isAudio = true;
        boolean isVideo = false;
        StringBuilder builder;
        String value;
        if (isDirectory) {
            ScanState scanState = new ScanState(true, true, true, false);
            CacheFileUtil.collectFolders(file, null, scanState);
            // Example: 1 file and 3 folders read "1 file, 3 folders", while 0 files read "0 file".
            builder = za1.s(new StringBuilder().append(info).append("<|>Content=").append(scanState.fileCount).append(" file")
                    .append(scanState.fileCount > 1 ? "s" : "").append(", ").append(scanState.folderCount).append(" folder")
                    .append(scanState.folderCount <= 1 ? "" : "s").toString(), "<|>Size=");
            value = Formatter.formatFileSize(context, scanState.totalSize);
            builder.append(value);
            info = builder.toString();
            isAudio = false;
        } else if (mimeType == null) {
            isAudio = false;
        } else if (!mimeType.startsWith("image")) {
            if (!mimeType.startsWith("audio")) {
                if (mimeType.startsWith("video")) {
                    isAudio = false;
                    isVideo = true;
                } else {
                    // Only a name that Dialogs.isApk accepts gets package details; a parse failure
                    // is printed, and the App and Version segments are left out.
                    if (Dialogs.isApk(name)) {
                        ArrayList details = new ArrayList<>(3);
                        PackageManager packageManager = context.getPackageManager();
                        try {
                            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageArchiveInfo.applicationInfo);
                            String versionName = packageArchiveInfo.versionName;
                            int versionCode = packageArchiveInfo.versionCode;
                            details.add(applicationLabel);
                            details.add(versionName);
                            details.add(Integer.valueOf(versionCode));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!details.isEmpty()) {
                            builder = za1.s(za1.s(info, "<|>App=").append(details.get(0)).toString(), "<|>Version=");
                            builder.append(details.get(1));
                            builder.append(", ");
                            builder.append(details.get(2));
                            info = builder.toString();
                        }
                    }
                    isAudio = false;
                }
            }
        } else {
            value = getImageDimensions(file);
            builder = za1.s(info, "<|>Screen=");
            if (value == null) {
                value = "0x0";
            }
            builder.append(value);
            info = builder.toString();
            isAudio = false;
        }
        if (isAudio || isVideo) {
            info = appendMediaInfo(context, info, file, isVideo);
        }
        if (mimeType != null) {
            info = za1.q(info, "<|>Type=", mimeType);
        }
        if (file.isFile()) {
            String sizeText = Formatter.formatFileSize(context, file.length());
            if (sizeText != null) {
                info = za1.q(info, "<|>Size=", sizeText);
            }
        }
        return za1.s(za1.q(info, "<|>Added=", addedText == null ? formatDateTime(file.lastModified()) : addedText), "<|>Storage=")
                .append(file.getParent()).toString();
    }

    /**
     * Formats in the default time zone and locale as "dd MMM yyyy, HH:mm"; a new SimpleDateFormat
     * per call means no instance is shared between threads.
     */
    public static String formatDateTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return new SimpleDateFormat("dd MMM yyyy, HH:mm").format(calendar.getTime());
    }

    /**
     * Truncates to whole seconds and omits hours when there are none. Example: 3725000 ms gives
     * "1:02:05" and 65000 ms gives "01:05".
     */
    public static String formatDuration(long millis) {
        long totalSeconds = millis / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        return hours > 0L ? String.format(Locale.getDefault(), "%d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)) : String.format(Locale.getDefault(), "%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds));
    }

    /**
     * Stores owner as the view's saved-state registry owner tag; a null view throws with the
     * caller named.
     */
    public static final void setSavedStateOwner(View view, SavedStateOwner owner) {
        checkParameterNotNull(view, "<this>");
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    /**
     * Reads two bytes, low byte first, so 0x34, 0x12 give 0x1234 (4660).
     */
    public static int readUnsignedShortLE(int offset, byte[] bytes) {
        return (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8);
    }

    /**
     * Escapes bytes C-style for text output. Quote, apostrophe and backslash get a backslash,
     * bytes 7 to 13 get their letter escapes, any other byte outside 32 to 126 becomes three octal
     * digits, and printable bytes stay as they are. Example: byte 200 gives \310. Only the low 8
     * bits feed the octal digits, so a sign-extended byte comes out the same.
     */
    public static String escapeProtoBytes(com.google.android.gms.internal.play_billing.n_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.h());
        for (int i = 0; i < bytes.h(); i++) {
            int b = bytes.f(i);
            String escaped;
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                escaped = "\\a";
                                break;
                            case 8:
                                escaped = "\\b";
                                break;
                            case 9:
                                escaped = "\\t";
                                break;
                            case 10:
                                escaped = "\\n";
                                break;
                            case 11:
                                escaped = "\\v";
                                break;
                            case 12:
                                escaped = "\\f";
                                break;
                            case 13:
                                escaped = "\\r";
                                break;
                            default: {
                                if (b < 32 || b > 126) {
                                    builder.append('\\');
                                    builder.append((char) ((b >>> 6 & 3) + 48));
                                    builder.append((char) ((b >>> 3 & 7) + 48));
                                    b = (b & 7) + 48;
                                }
                                builder.append((char) b);
                                continue;
                            }
                        }
                    } else {
                        escaped = "\\\\";
                    }
                } else {
                    escaped = "\\'";
                }
            } else {
                escaped = "\\\"";
            }
            builder.append(escaped);
        }
        return builder.toString();
    }

    /**
     * Applies the same escaping as escapeProtoBytes, reading bytes through ec1's accessors.
     */
    public static String escapeProtoString(ec1 bytes) {
        StringBuilder builder = new StringBuilder(bytes.h());
        for (int i = 0; i < bytes.h(); i++) {
            int b = bytes.e(i);
            String escaped;
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                escaped = "\\a";
                                break;
                            case 8:
                                escaped = "\\b";
                                break;
                            case 9:
                                escaped = "\\t";
                                break;
                            case 10:
                                escaped = "\\n";
                                break;
                            case 11:
                                escaped = "\\v";
                                break;
                            case 12:
                                escaped = "\\f";
                                break;
                            case 13:
                                escaped = "\\r";
                                break;
                            default: {
                                if (b < 32 || b > 126) {
                                    builder.append('\\');
                                    builder.append((char) ((b >>> 6 & 3) + 48));
                                    builder.append((char) ((b >>> 3 & 7) + 48));
                                    b = (b & 7) + 48;
                                }
                                builder.append((char) b);
                                continue;
                            }
                        }
                    } else {
                        escaped = "\\\\";
                    }
                } else {
                    escaped = "\\'";
                }
            } else {
                escaped = "\\\"";
            }
            builder.append(escaped);
        }
        return builder.toString();
    }

    /**
     * Null maps to the shared ImmediateFuture.NULL instead of a new instance.
     */
    public static ImmediateFuture wrapNullable(Object value) {
        if (value == null) {
            return ImmediateFuture.NULL;
        }
        return new ImmediateFuture(value);
    }

    /**
     * Parses JSON with optional "streams" and "chapters" arrays. Missing arrays give empty lists,
     * and entries that are not objects are skipped; a malformed document throws JSONException.
     */
    public static ServiceResult parseMediaInfo(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        JSONArray streams = jsonObject.optJSONArray("streams");
        JSONArray chapters = jsonObject.optJSONArray("chapters");
        ArrayList streamList = new ArrayList<>();
        for (int i = 0; streams != null && i < streams.length(); i++) {
            JSONObject stream = streams.optJSONObject(i);
            if (stream != null) {
                streamList.add(new StreamInformation(stream));
            }
        }
        ArrayList chapterList = new ArrayList<>();
        for (int i = 0; chapters != null && i < chapters.length(); i++) {
            JSONObject chapter = chapters.optJSONObject(i);
            if (chapter != null) {
                chapterList.add(new android.support.v4.media.q_2(21, chapter));
            }
        }
        return new ServiceResult(jsonObject, streamList, chapterList, 24, 0);
    }

    /**
     * Clamps to the int range, so 3000000000 gives Integer.MAX_VALUE.
     */
    public static int toIntSaturated(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /**
     * A capacity of 0 returns the immutable empty list, so adding to it throws
     * UnsupportedOperationException; callers that add elements must pass a positive capacity.
     */
    public static List newListWithCapacity(int capacity) {
        if (capacity == 0) {
            return Collections.emptyList();
        }
        return new ArrayList<>(capacity);
    }

    /**
     * A value outside the int range changes when cast, so the comparison fails; 4294967301, for
     * instance, casts to 5. The message shows the original value.
     */
    public static int toIntChecked(long value) {
        int result = (int) value;
        CacheFileUtil.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }

    /**
     * Maps 0 to 1, 1 to 2 and 1000 to 1001; any other code becomes 0.
     */
    public static int mapResultCode(int code) {
        if (code == 0) {
            return 1;
        }
        if (code == 1) {
            return 2;
        }
        return code == 1000 ? 1001 : 0;
    }

    /**
     * Stores surrounding text and selection under EditorInfoCompat's extras keys, creating the
     * extras if absent. The text is copied into a SpannableStringBuilder, and null is stored as
     * null.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int selectionHead, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder builder = text != null ? new SpannableStringBuilder(text) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    /**
     * Returns null on success or an error text. From API 26 the NIO delete throws for a missing
     * file or a non-empty folder, and either case gives the NIO error; earlier versions only learn
     * false from File.delete.
     */
    public static String deleteFile(File file) {
        String result = null;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Files.delete(file.toPath());
            } catch (IOException e) {
                result = "Error: [NIO DELETE]IOException";
            }
        } else if (!file.delete()) {
            result = "Error: [NORMAL DELETE]Can't delete file";
        }
        return result;
    }

    /**
     * The write mode is looked up by the file's storage root, lowercased. "normal" deletes
     * directly. Any other value except "no_write" is parsed as a tree Uri for a document delete.
     * No mode, or "no_write", falls back to a direct delete. Returns null or the error text.
     */
    public static String handleFileAction(PhfmFolderActivity activity, File file, HashMap writeModes) {
        String prefix;
        String mode;
        String result = null;
        boolean handled;
        if (writeModes != null && (prefix = findStoragePrefix(file)) != null && (mode = (String) writeModes.get(prefix.toLowerCase())) != null && !mode.equals("no_write")) {
            if (mode.equals("normal")) {
                result = deleteFile(file);
            } else {
                result = com.bumptech.glide.d_2.f(activity, file, Uri.parse(mode));
            }
            handled = true;
        } else {
            handled = false;
        }
        if (!handled) {
            result = deleteFile(file);
        }
        return result;
    }

    /**
     * Reads a block of seek points: one skipped byte, a 24-bit length, then 18-byte points made of
     * an 8-byte sample number, an 8-byte offset and 2 skipped bytes. Example: length 54 gives 3
     * points. A sample number of -1 ends the table early, and the arrays are cut to the points
     * read; the position is then moved to the block's end either way.
     */
    public static StorageInfo parseSeekMap(ParsableByteArray data) {
        data.skipBytes(1);
        int length = data.readUnsignedInt24();
        long end = (long) data.position + length;
        int pointCount = length / 18;
        long[] sampleNumbers = new long[pointCount];
        long[] offsets = new long[pointCount];
        for (int i = 0; i < pointCount; i++) {
            long sampleNumber = data.readLong();
            if (sampleNumber == -1L) {
                sampleNumbers = Arrays.copyOf(sampleNumbers, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }
            sampleNumbers[i] = sampleNumber;
            offsets[i] = data.readLong();
            data.skipBytes(2);
        }
        data.skipBytes((int) (end - data.position));
        return new StorageInfo(sampleNumbers, offsets, 6);
    }

    /**
     * Parses a pssh atom. It must be at least 32 bytes, its size field must equal the array
     * length, its type field must match the fixed code below, and its version, the top byte of the
     * next word, must be 0 or 1. Version 1 carries a key id count and 16 bytes per id, which are
     * skipped. The data size must equal the bytes left exactly; version 0 with 8 data bytes is 40
     * bytes with size field 40. Any mismatch gives null.
     */
    public static PsshAtom parsePsshAtom(byte[] bytes) {
        ParsableByteArray atom = new ParsableByteArray(bytes);
        if (atom.limit < 32) {
            return null;
        }
        atom.setPosition(0);
        if (atom.readInt() != atom.limit - atom.position + 4) {
            return null;
        }
        if (atom.readInt() != 1886614376) {
            return null;
        }
        int version = atom.readInt() >> 24 & 255;
        if (version > 1) {
            za1.z("Unsupported pssh version: ", version, "PsshAtomUtil");
            return null;
        }
        UUID uuid = new UUID(atom.readLong(), atom.readLong());
        if (version == 1) {
            atom.skipBytes(atom.readUnsignedIntToInt() * 16);
        }
        int dataSize = atom.readUnsignedIntToInt();
        if (dataSize != atom.limit - atom.position) {
            return null;
        }
        byte[] data = new byte[dataSize];
        atom.readBytes(data, 0, dataSize);
        return new PsshAtom(uuid, version, data);
    }

    /**
     * Runs one copy, move or delete of source and returns null or an error text, adding failed
     * items to failed. task's fields steer it: p stops the work, q picks plain deletes over
     * handleFileAction with the write modes in t, r is the progress ScanState, and s can force the
     * same-storage answer. A folder is processed through the list from collectFolders, one
     * folder's direct files at a time, while a single file is handled directly.
     */
    public static String transferFiles(File source, File target, File targetFolder, ArrayList failed, boolean copy, boolean move, boolean delete, PhfmFolderActivity activity, androidx.appcompat.widget.w_2 progressView, gw0 task) {
        boolean sameStorage;
        String action;
        if (move) {
            // For a move, task.s set to "yes" or "no" decides whether a rename can be used; any
            // other value compares the storage roots of source and target folder.
            sameStorage = ((String) task.s).equals("yes") ? true
                    : ((String) task.s).equals("no") ? false : isSameStorageRoot(source.getAbsolutePath(), targetFolder.getAbsolutePath());
            action = "Move";
        } else {
            action = "Copy";
            sameStorage = false;
        }
        boolean isDirectory = source.isDirectory();
        String result = null;
        if (isDirectory) {
            ArrayList folders = new ArrayList<>();
            CacheFileUtil.collectFolders(source, folders, null);
            if (!copy && !move) {
                if (delete) {
                    // The list from collectFolders is walked in reverse, so a subfolder listed
                    // after its parent is emptied and deleted first. The first file that fails
                    // stops its folder, which is then recorded as failed too, and the whole delete
                    // ends.
                    Collections.reverse(folders);
                    for (File folder : (ArrayList<File>) folders) {
                        if (task.p) {
                            return result;
                        }
                        File[] files = folder.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (task.p) {
                                    return result;
                                }
                                if (!file.isDirectory()) {
                                    reportCopyProgress(activity, progressView, file, target, (ScanState) task.r);
                                    result = task.q ? deleteFile(file) : handleFileAction(activity, file, (HashMap) task.t);
                                    if (result != null) {
                                        failed.add(file);
                                        break;
                                    }
                                }
                            }
                        }
                        if (result == null) {
                            result = task.q ? deleteFile(folder) : handleFileAction(activity, folder, (HashMap) task.t);
                            if (result == null) {
                                continue;
                            }
                        }
                        failed.add(folder);
                        break;
                    }
                }
            } else {
                // Destination folders mirror the source tree under targetFolder, with the source
                // path replaced by target's name, matched ignoring case. Example: source /a/Music,
                // target named "Music (1)" and folder /a/Music/Live give targetFolder/Music
                // (1)/Live.
                String name = target.getName();
                if (move) {
                    // A move also walks the list in reverse, and each source folder is deleted
                    // only after all its files moved without error.
                    Collections.reverse(folders);
                }
                for (File folder : (ArrayList<File>) folders) {
                    if (task.p) {
                        return result;
                    }
                    String sourcePattern = "(?i)^" + Pattern.quote(source.getAbsolutePath());
                    String relativePath = folder.getAbsolutePath().replaceFirst(sourcePattern, Matcher.quoteReplacement(name));
                    File destination = new File(targetFolder, relativePath);
                    // If mkdirs fails, the folder is recorded as failed and the walk continues
                    // with the next one.
                    if (!destination.exists()) {
                        destination.mkdirs();
                    }
                    if (destination.exists()) {
                        if (copy) {
                            result = copyFolderContents(activity, folder, targetFolder, destination, failed, progressView, task, false, false);
                            if (task.p) {
                                return result;
                            }
                        } else {
                            result = copyFolderContents(activity, folder, targetFolder, destination, failed, progressView, task, true, sameStorage);
                            if (task.p) {
                                return result;
                            }
                            if (result == null) {
                                if (task.q) {
                                    deleteFile(folder);
                                } else {
                                    handleFileAction(activity, folder, (HashMap) task.t);
                                }
                            }
                        }
                        // Only a missing target or a lack of space ends the folder walk; other
                        // errors continue with the next folder.
                        if (result != null && (result.equals("Target Folder Not Found") || result.equals("Insufficient Storage"))) {
                            return result;
                        }
                    } else {
                        result = "Error: [CM NORMAL]" + action + "  folder creation failure";
                        failed.add(folder);
                    }
                }
            }
        } else {
            // A single file reports its progress against target before the action runs.
            reportCopyProgress(activity, progressView, source, target, (ScanState) task.r);
            if (copy) {
                result = copyFile(source, target);
            } else if (delete) {
                result = deleteFile(source);
            } else if (move) {
                result = moveFile(activity, source, target, sameStorage, task);
            } else {
                result = null;
            }
            if (result != null) {
                failed.add(source);
                // After a failed copy or move, a missing target folder is reported as such;
                // otherwise a lack of space replaces the original error.
                if (copy || move) {
                    if (!targetFolder.exists()) {
                        result = "Target Folder Not Found";
                    }
                    if (!result.equals("Target Folder Not Found") && NotificationHelper.hasInsufficientSpace(source, targetFolder.getAbsolutePath())) {
                        result = "Insufficient Storage";
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a MediaStore content URI for id in the video, audio or images collection, chosen by
     * the MIME type guessed from name; other or unknown types give null.
     */
    public static Uri getMediaContentUri(String name, long id) {
        String mimeType = getMimeType(name);
        Uri contentUri;
        if (mimeType != null) {
            if (mimeType.startsWith("video/")) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (mimeType.startsWith("audio/")) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else if (mimeType.startsWith("image/")) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = null;
            }
        } else {
            contentUri = null;
        }
        return contentUri != null ? ContentUris.withAppendedId(contentUri, id) : null;
    }

    /**
     * Finds the storage volumes (root path, excluded parents, StorageRoots.roots) before the
     * browser or the save-folder picker shows any path.
     */
    public static void initialize(Context context) {
        PhfmFolderActivity.storageVolumes = scanStorageRoots(context);
    }

    /**
     * Rebuilds the list of storage roots and returns it. It also fills storageRootPath (only when
     * unset), excludedDirs (each root's parent) and StorageRoots.roots (each root's path) in the
     * same order as the list. Below Android R the roots come from the app's external files
     * folders; from R on, each readable volume directory is used. Attached USB devices without
     * permission get a delayed permission request.
     */
    public static ArrayList<File> scanStorageRoots(Context context) {
        // Any earlier USB poll is stopped first, so only this scan's timer can fire.
        StorageInfo poller = usbPoller;
        if (poller != null) {
            Timer timer = (Timer) poller.second;
            if (timer != null) {
                timer.cancel();
                ((Timer) poller.second).purge();
                poller.second = null;
            }
            usbPoller = null;
        }
        ArrayList roots = new ArrayList<>();
        boolean atLeastR = CacheFileUtil.isAtLeastR();
        if (!atLeastR) {
            Object lock = ResourceHolder.lock;
            // Each per-app external folder is cut back to its volume root by removing the
            // "/Android/data/" plus package part and what follows, ignoring case.
            for (File file : androidx.core.content.ContextCompat.getExternalFilesDirs(context, null)) {
                if (file != null && file.canRead()) {
                    String root = file.getAbsolutePath()
                            .replaceFirst("(?i)"
                            + Pattern.quote("/Android/data/ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle") + ".*",
                            "");
                    roots.add(new File(root));
                }
            }
        }
        String volumeName;
        if (Build.VERSION.SDK_INT >= 24) {
            StorageManager storageManager = (StorageManager) context.getSystemService("storage");
            volumeName = null;
            for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
                if (storageVolume != null && atLeastR) {
                    File directory = storageVolume.getDirectory();
                    if (directory != null && directory.canRead()) {
                        roots.add(directory);
                        // Only the first volume name found is kept, and it is handed to the new
                        // USB poller.
                        if (volumeName == null) {
                            volumeName = StorageInfo.getVolumeFileName(context, storageVolume, directory);
                        }
                    }
                }
            }
            // Between API 24 and R, the volume name comes from the first collected root that maps
            // to a named volume.
            if (!atLeastR) {
                for (File file : (ArrayList<File>) roots) {
                    StorageVolume storageVolume = storageManager.getStorageVolume(file);
                    if (storageVolume != null) {
                        volumeName = StorageInfo.getVolumeFileName(context, storageVolume, file);
                        if (volumeName != null) {
                            break;
                        }
                    }
                }
            }
        } else {
            volumeName = null;
        }
        UsbManager usbManager = (UsbManager) context.getSystemService("usb");
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (deviceList.size() > 0) {
            usbPoller = new StorageInfo(volumeName);
            // Devices with permission are skipped. Each other device cancels the single timer in
            // usbPoller and schedules its own request after one second, so at most one request is
            // pending, for the last such device.
            for (UsbDevice usbDevice : deviceList.values()) {
                StorageInfo currentPoller = usbPoller;
                if (usbManager.hasPermission(usbDevice)) {
                    continue;
                }
                Timer timer = (Timer) currentPoller.second;
                if (timer != null) {
                    timer.cancel();
                    ((Timer) currentPoller.second).purge();
                    currentPoller.second = null;
                }
                Timer newTimer = new Timer();
                currentPoller.second = newTimer;
                newTimer.schedule(new UsbPermissionTask(usbManager, usbDevice, context), 1000L);
            }
        }
        // storageRootPath is set only while unset: the ANDROID_STORAGE environment value, or
        // "/storage" when that is absent.
        if (PhfmFolderActivity.storageRootPath == null && (PhfmFolderActivity.storageRootPath = System.getenv("ANDROID_STORAGE")) == null) {
            PhfmFolderActivity.storageRootPath = "/storage";
        }
        int size = roots.size();
        PhfmFolderActivity.excludedDirs = new String[size];
        for (int i = 0; i < roots.size(); i++) {
            PhfmFolderActivity.excludedDirs[i] = ((File) roots.get(i)).getParent();
        }
        StorageRoots.roots = new String[size];
        for (int i = 0; i < roots.size(); i++) {
            StorageRoots.roots[i] = ((File) roots.get(i)).getAbsolutePath();
        }
        return roots;
    }

    /**
     * Posts a progress line for file to the UI thread with the current progressIndex and
     * fileCount, then advances the index. totalSize grows by each file's length except on a call
     * while scanState.file is still null. scanState.file then records target, or file when target
     * is null.
     */
    public static void reportCopyProgress(PhfmFolderActivity activity, androidx.appcompat.widget.w_2 progressView, File file, File target, ScanState scanState) {
        long length = file.length();
        if (scanState.file != null) {
            scanState.totalSize += length;
        }
        scanState.file = target == null ? file : target;
        int index = scanState.progressIndex;
        int total = scanState.fileCount;
        String sizeText = Formatter.formatFileSize(activity, length);
        activity.runOnUiThread(new TextUpdateRunnable(progressView, file, sizeText, index, total));
        scanState.progressIndex++;
    }

    /**
     * Moves one file. On the same storage it renames, with an NIO move replacing an existing
     * target from API 26 or renameTo before that, and returns error text on failure. Across
     * storage it copies and, only when the copy succeeded, deletes the source, plainly when task.q
     * is set or through the write modes otherwise; the result reflects the copy.
     */
    public static String moveFile(PhfmFolderActivity activity, File source, File target, boolean sameStorage, gw0 task) {
        String result;
        if (sameStorage) {
            if (Build.VERSION.SDK_INT >= 26) {
                CopyOption[] options = {StandardCopyOption.REPLACE_EXISTING};
                // The error text is set before the attempt so the catch can return it; success
                // resets it to null below.
                result = "Error: [NIO MOVE]IOException";
                try {
                    java.nio.file.Files.move(source.toPath(), target.toPath(), options);
                } catch (IOException e) {
                    return result;
                }
            } else if (!source.renameTo(target)) {
                return "Error: [NORMAL MOVE]File move failure";
            }
            result = null;
        } else {
            result = copyFile(source, target);
            if (result == null) {
                if (task.q) {
                    deleteFile(source);
                } else {
                    handleFileAction(activity, source, (HashMap) task.t);
                }
            }
        }
        return result;
    }

    /**
     * Moves one file through document URIs. On the same storage, from API 24 and with the name
     * unchanged, DocumentsContract.moveDocument moves it from its parent into the target folder,
     * resolving the target URI from treeUri when none is given. Otherwise it copies through d_2.d
     * and, after a successful copy, deletes the source as moveFile does.
     */
    public static String moveFileWithSaf(PhfmFolderActivity activity, File source, File targetFolder, boolean sameStorage, Uri treeUri, Uri targetUri, String name, gw0 task) {
        String result;
        if (sameStorage && Build.VERSION.SDK_INT >= 24 && source.getName().equalsIgnoreCase(name)) {
            Uri sourceUri = com.bumptech.glide.d_2.h(treeUri, source);
            if (sourceUri == null) {
                result = "Error: [API 24 MOVE SAF]Source doc uri is null";
            } else {
                Uri parentUri = com.bumptech.glide.d_2.h(treeUri, source.getParentFile());
                if (parentUri == null) {
                    result = "Error: [API 24 MOVE SAF]Source parent doc uri is null";
                } else {
                    if (targetUri == null) {
                        targetUri = com.bumptech.glide.d_2.h(treeUri, targetFolder);
                        if (targetUri == null) {
                            return "Error: [API 24 MOVE SAF]Target folder uri is null";
                        }
                    }
                    // A FileNotFoundException keeps this preset text, while an
                    // IllegalStateException adds its own message.
                    result = "Error: [API 24 MOVE SAF]FileNotFoundException";
                    try {
                        result = DocumentsContract.moveDocument(activity.getContentResolver(), sourceUri, parentUri, targetUri) == null
                                ? "Error: [API 24 MOVE SAF]File not moved" : null;
                    } catch (FileNotFoundException e) {
                    } catch (IllegalStateException e) {
                        result = "Error: [API 24 MOVE SAF]IllegalStateException\n" + e.getMessage();
                    }
                }
            }
        } else {
            result = com.bumptech.glide.d_2.d(activity, source, targetFolder, treeUri, targetUri, name);
            if (result == null) {
                if (task.q) {
                    deleteFile(source);
                } else {
                    handleFileAction(activity, source, (HashMap) task.t);
                }
            }
        }
        return result;
    }

    /**
     * Sorts in place with a FileComparator for the given order.
     */
    public static void sortFiles(ArrayList items, int order) {
        Collections.sort(items, new FileComparator(order, 0));
    }

    /**
     * Turns files into items with folders first. It drops missing or unreadable files and, unless
     * showHiddenPref is non-zero, names starting with "."; each group is sorted by order, and an
     * order of -1 keeps the given order.
     */
    public static ArrayList sortFileList(PhfmFolderActivity activity, ArrayList files, int order) {
        ArrayList fileItems = new ArrayList<>();
        ArrayList folderItems = new ArrayList<>();
        for (File file : (ArrayList<File>) files) {
            if (file.exists() && file.canRead() && (PhfmFolderActivity.showHiddenPref != 0 || !file.getName().startsWith("."))) {
                FileItem fileItem = createFileItem(activity, file);
                if (fileItem.directory) {
                    folderItems.add(fileItem);
                    continue;
                }
                fileItems.add(fileItem);
            }
        }
        if (order != -1) {
            sortFiles(fileItems, order);
            sortFiles(folderItems, order);
        }
        folderItems.addAll(fileItems);
        return folderItems;
    }

    /**
     * Works as sortFileList does for the children of path; a missing or unlistable folder gives an
     * empty list.
     */
    public static ArrayList listFilesSorted(PhfmFolderActivity activity, String path, int order) {
        ArrayList fileItems = new ArrayList<>();
        ArrayList folderItems = new ArrayList<>();
        File folder = new File(path);
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.canRead() && (PhfmFolderActivity.showHiddenPref != 0 || !file.getName().startsWith("."))) {
                        FileItem fileItem = createFileItem(activity, file);
                        if (fileItem.directory) {
                            folderItems.add(fileItem);
                        } else {
                            fileItems.add(fileItem);
                        }
                    }
                }
                if (order != -1) {
                    sortFiles(fileItems, order);
                    sortFiles(folderItems, order);
                }
            }
        }
        folderItems.addAll(fileItems);
        return folderItems;
    }

    /**
     * True for a font scale of 1.3 or more.
     */
    public static boolean hasLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Keeps video, audio and image files, adding path and type at the same index of the two lists
     * so they stay paired.
     */
    public static void collectMediaFile(File file, ArrayList paths, ArrayList mimeTypes) {
        String absolutePath = file.getAbsolutePath();
        String mimeType = getMimeType(absolutePath);
        if (mimeType != null && (mimeType.startsWith("video") || mimeType.startsWith("audio") || mimeType.startsWith("image"))) {
            paths.add(absolutePath);
            mimeTypes.add(mimeType);
        }
    }

    /**
     * Builds a list item by reading the file itself. Files get their size and a preview flag for
     * video, audio, image and APK types, with a cache key for those; audio and video are playable
     * and take details from durationCache, under the same trailing-space rule as
     * createItemFromEntry. Folders get their child count as size and label.
     */
    public static FileItem createFileItem(PhfmFolderActivity activity, File file) {
        FileItem fileItem = new FileItem(++PhfmFolderActivity.lastItemId);
        fileItem.file = file;
        fileItem.name = file.getName();
        fileItem.dateText = formatDateTime(fileItem.lastModified = file.lastModified());
        boolean isFile = file.isFile();
        int count = 0;
        if (isFile) {
            String mimeType = getMimeType(fileItem.name);
            fileItem.label = Formatter.formatFileSize(activity, fileItem.size = file.length());
            boolean hasPreview = mimeType != null && (mimeType.startsWith("video") || mimeType.startsWith("audio") || mimeType.startsWith("image")
                    || mimeType.endsWith("/vnd.android.package-archive"));
            fileItem.hasThumbnail = hasPreview;
            if (hasPreview) {
                fileItem.cacheKey = makeCacheKey(fileItem.name, fileItem.size);
                if (mimeType.startsWith("audio") || mimeType.startsWith("video")) {
                    fileItem.playable = true;
                    String duration = (String) PhfmFolderActivity.durationCache.get(fileItem.cacheKey);
                    if (duration != null) {
                        fileItem.details = duration;
                        if (duration.endsWith(" ")) {
                            fileItem.hasThumbnail = false;
                        }
                    }
                }
            }
            AppUtils.applyMimeTypeIcons(mimeType, fileItem);
        } else if (file.isDirectory()) {
            fileItem.directory = true;
            fileItem.iconRes = R.drawable.lxfm_ic_folder_w;
            fileItem.backgroundRes = R.drawable.lxfm_folder_bg;
            File[] files = file.listFiles();
            if (files != null) {
                count = files.length;
            }
            fileItem.label = new StringBuilder().append(count).append(" item").append(count > 1 ? "s" : "").toString();
            fileItem.size = count;
        }
        return fileItem;
    }

    /**
     * Pairs two set sources, throwing a NullPointerException named "set1" or "set2" for whichever
     * is missing.
     */
    public static SetPair pairOf(SetSource first, SetSource second) {
        if (first == null) {
            throw new NullPointerException("set1");
        }
        if (second == null) {
            throw new NullPointerException("set2");
        }
        return new SetPair(first, second);
    }

    /**
     * Wraps key in a KeyHolder and builds a ServiceResult with source and the shared lazyHolder.
     */
    public static ServiceResult createKeyedResult(int key, ValueSource source) {
        KeyHolder holder = new KeyHolder(key);
        xo holderFactory = lazyHolder;
        return new ServiceResult(holder, source, holderFactory, 29);
    }

    /**
     * Picks a browser package that supports custom tabs. With one supporter it is chosen. With
     * several, the default web handler wins when it supports them and no web-link handler declares
     * both data authorities and data paths; otherwise the first of four fixed package names found
     * in the list is used. A chosen package is memoized.
     */
    public static String getCustomTabsPackage(Context context) {
        String cached = cachedBrowserPackage;
        if (cached != null) {
            return cached;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = packageManager.resolveActivity(intent, 0);
        String defaultPackage;
        if (defaultInfo != null) {
            defaultPackage = defaultInfo.activityInfo.packageName;
        } else {
            defaultPackage = null;
        }
        // Every app that handles a generic web URL is asked whether it also offers the custom tabs
        // service.
        List<ResolveInfo> resolved = packageManager.queryIntentActivities(intent, 0);
        ArrayList supporting = new ArrayList<>();
        for (ResolveInfo info : resolved) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                supporting.add(info.activityInfo.packageName);
            }
        }
        if (supporting.isEmpty()) {
            cachedBrowserPackage = null;
        } else if (supporting.size() == 1) {
            cachedBrowserPackage = (String) supporting.get(0);
        } else {
            // An empty or missing default handler leaves the choice to the fixed names.
            if (!TextUtils.isEmpty(defaultPackage)) {
                // a default handler with specific data paths is an app, not a browser
                boolean hasSpecializedHandler = false;
                try {
                    // A runtime failure while querying is logged and treated as no such handler.
                    List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 64);
                    if (handlers != null && handlers.size() != 0) {
                        for (ResolveInfo handler : handlers) {
                            IntentFilter filter = handler.filter;
                            if (filter != null && filter.countDataAuthorities() != 0
                                    && filter.countDataPaths() != 0 && handler.activityInfo != null) {
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                }
                if (!hasSpecializedHandler && supporting.contains(defaultPackage)) {
                    cachedBrowserPackage = defaultPackage;
                    return cachedBrowserPackage;
                }
            }
            if (supporting.contains("com.android.chrome")) {
                cachedBrowserPackage = "com.android.chrome";
            } else if (supporting.contains("com.chrome.beta")) {
                cachedBrowserPackage = "com.chrome.beta";
            } else if (supporting.contains("com.chrome.dev")) {
                cachedBrowserPackage = "com.chrome.dev";
            } else if (supporting.contains("com.google.android.apps.chrome")) {
                cachedBrowserPackage = "com.google.android.apps.chrome";
            }
        }
        return cachedBrowserPackage;
    }

    /**
     * Returns the stored counter and stores the next value, wrapping to 0 after Integer.MAX_VALUE;
     * a missing key starts at 0. Example: a stored 5 returns 5 and stores 6.
     */
    public static final int getAndIncrementId(WorkDatabase database, String key) {
        Long stored = database.preferenceDao().getLongValue(key);
        int current;
        if (stored != null) {
            current = (int) stored.longValue();
        } else {
            current = 0;
        }
        int next = current != Integer.MAX_VALUE ? current + 1 : 0;
        database.preferenceDao().insertPreference(new Preference(key, (long) next));
        return current;
    }

    /**
     * Finds the package that holds a library string resource, falling back to the app's own
     * package name when that resource is not found.
     */
    public static String getResourcePackageName(Context context) {
        String resourcePackageName;
        try {
            resourcePackageName = context.getResources()
                    .getResourcePackageName(com.google.ads.mediation.facebook.R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }

    /**
     * Clamps value to [min, 1073741823], and a min above that bound throws. Example: value 5 with
     * min 10 gives 10, and Integer.MAX_VALUE gives 1073741823.
     */
    public static int constrainToRange(int value, int min) {
        if (!(min <= 1073741823)) {
            throw new IllegalArgumentException(lenientFormat("min (%s) must be less than or equal to max (%s)",
                    Integer.valueOf(min), Integer.valueOf(1073741823)));
        }
        return Math.min(Math.max(value, min), 1073741823);
    }

    /**
     * Picks a hash map capacity so expectedSize entries fit under the 0.75 load factor. Small
     * sizes get one extra, so 2 becomes 3; larger ones become expectedSize / 0.75 + 1, so 12
     * becomes 17; from 2^30 up the result is Integer.MAX_VALUE. A negative size comes back
     * unchanged.
     */
    public static final int mapCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    /**
     * Returns the selected items from the highest position down, after sorting the adapter's own
     * positions list in place. In mode 2 with a target folder, items whose name already exists
     * there are left out.
     */
    public static ArrayList collectSelectedItems(FolderAdapter folderAdapter, File targetFolder, int mode) {
        ArrayList result = new ArrayList<>();
        int size = folderAdapter.positions.size();
        if (size > 0) {
            boolean skipExisting = mode == 2 && targetFolder != null;
            Collections.sort(folderAdapter.positions);
            for (int i = size - 1; i > -1; i--) {
                int position = folderAdapter.positions.get(i);
                FileItem fileItem = folderAdapter.items.get(position);
                if (!skipExisting || !new File(targetFolder, fileItem.file.getName()).exists()) {
                    result.add(fileItem);
                }
            }
        }
        return result;
    }

    public abstract void addObserver(androidx.lifecycle.LifecycleObserver observer);

    public abstract void removeObserver(androidx.lifecycle.LifecycleObserver observer);

    /**
     * Throws thrown as is; the cast to T is erased at runtime, so checked exceptions pass the
     * compiler without being declared. It never returns, and callers write throw sneakyThrow(e)
     * only so the statement ends in a throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
