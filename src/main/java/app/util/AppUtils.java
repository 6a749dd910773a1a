/*
 * Gathers unrelated static helpers: index checks, UTF-8 and ASCII conversions, key-event dispatch
 * for platforms below API 28, reflective access to hidden platform members, font-family XML
 * parsing, media bitstream and projection-mesh parsing, file-browser icons and thumbnails,
 * promotion and review dialogs, and an install-id and activation file scheme. Each reflective
 * helper caches its Field or Method in a static pair: a "fetched" flag and the looked-up member.
 * The lookup runs once per process, and a failed lookup leaves the member null so later calls skip
 * it. The install id cached in sInstallId feeds both getActivationFile and readActivationState.
 * The instance side is a set of drag callbacks with zero-range defaults for subclasses to
 * complete.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import android.os.Trace;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.TypedValue;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.emoji2.text.v_2;

import callbacks.TaskListener;

import androidx.core.R;
import com.google.android.gms.internal.ads.id1;
import com.google.android.gms.internal.ads.lt0;
import com.google.android.gms.internal.ads.wc0;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import app.media.task.CacheFileUtil;
import task.ReviewError;
import task.ReviewRequestTask;

import app.click.ClickDispatcher;
import app.click.AlertBuilder;
import app.click.AlertDialogHolder;
import app.click.ViewFilesClickListener;
import click.ThemeCacheFlusher;
import click.EffectStrategy;

import app.media.FutureUtil;

import app.player.CacheWriteTask;
import app.player.SearchCallback;
import app.player.TagClickListener;
import app.player.DismissActionListener;
import app.player.PromotionClickListener;
import app.player.PromoInfo;
import app.player.GlideRequestBuilder;
import app.player.GlideRequestManager;

import app.filebrowser.FolderAdapter;
import app.filebrowser.FolderViewHolder;
import app.filebrowser.FileItem;
import app.filebrowser.FolderDialogs;
import app.filebrowser.FolderListTask;

import app.drawable.RippleDrawables;
import drawable.RippleAttrs;

import fontres.FontStyleables;

import compat.ResourceHolder;

import font.ComplexColor;
import font.TypedArrayUtils;
import font.FontFamilyResult;
import font.FontFamilyFiles;
import font.FontFile;
import font.ProviderFontFamily;

import mediautil.ByteArrayCursor;
import mediautil.Util;

import androidx.core.view.ViewCompat;
import views.FolderState;
import views.KeyEventDelegate;
import views.UnhandledKeyEventManager;
import views.ViewTags;
import views.ViewClickCompat;
import views.ViewElevation;

import elevation.ElevationConfig;

import app.dialogs.Dialogs;

import projection.WaveformData;

import shape.TextInputHelper;
import shape.DrawableDelegate;
import shape.DelegateState;
import shape.NoOpEffect;
import shape.FadeEffect;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import coroutinestart.SimpleStartContinuation;
import coroutinestart.ContextStartContinuation;
import coroutinebase.BaseContinuation;
import functions.Function2;
import jvm.ClassReference;
import reflect.KotlinClass;
import platform.PlatformHolder;

import constraints.ConstraintWidget;
import constraints.ConstraintAnchor;
import constraints.HelperWidget;
import constraints.Guideline;
import groups.WidgetGroup;

import progress.CircularProgress;
import imageload.RequestOptionsBase;
import scaling.ScaleStrategy;
import scaling.FitTransformation;
import tint.DrawableTint;
import extractor.SyncFrameInfo;
import extractor.BitReader;
import extractor.ParserException;
import common.Marker;
import popup.PopupCompat;
import playcore.Logger;
import playcore.ServiceConnector;
import review.ReviewClient;
import tasks.TaskSource;
import flatbuffer.MetadataTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

/**
 * Abstract only because of the drag callbacks at the end. Every helper is static and is called
 * through the class name.
 */
public abstract class AppUtils {
    public static boolean sUnusedFlagS;
    /**
     * Each entry pairs a namespace prefix with a property name, so one value can be found under
     * any of its spellings.
     */
    public static final String[] MOTION_PHOTO_KEYS = new String[]{"Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo"};
    public static final String[] MOTION_PHOTO_TIMESTAMP_KEYS = new String[]{"Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"};
    public static final String[] MICRO_VIDEO_OFFSET_KEYS = new String[]{"Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"};
    public static final lt0 sHelperSix = new lt0(6);
    public static final lt0 sHelperFifteen = new lt0(15);
    public static final lt0 sHelperTwentyFour = new lt0(24);
    public static final wc0 sFactoryThree = new wc0(3);
    public static final wc0 sFactoryThirteen = new wc0(13);
    public static final wc0 sFactoryTwenty = new wc0(20);
    public static final wc0 sFactoryTwentyEight = new wc0(28);
    /**
     * A one-element attribute array for obtainStyledAttributes lookups of the platform
     * stateListAnimator attribute.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};
    public static final Marker MARKER = new Marker(11);
    /**
     * Indexed by the 4-bit rate index read in parseAc4SyncFrameInfo. Only index 13 is read on the
     * 44100 path, and only indexes below 14 on the 48000 path, so slots 14 and 15 of the 4-bit
     * range are never looked up.
     */
    public static final int[] SAMPLE_RATE_LOOKUP = new int[]{2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
    public static long sCachedLong = -1;
    public static int sCachedInt = -1;
    /** The remote config was applied in this process (MediaTask 5); MainActivity clears it. */
    public static boolean sCachedFlag;
    /**
     * Process-wide cache filled by getInstallId. It stays null until the id file has been read or
     * written successfully.
     */
    public static String sInstallId;
    public static boolean sUnusedFlagM;
    /**
     * dispatchKeyEvent sets this flag even when the lookup fails. A missing method is then not
     * searched for again, and sOnMenuKeyEventMethod stays null.
     */
    public static boolean sMenuKeyMethodFetched;
    public static Method sOnMenuKeyEventMethod;
    /**
     * Same once-only pattern for Dialog's private key listener field: the flag is set after any
     * outcome, and a null field means the lookup failed.
     */
    public static boolean sOnKeyListenerFetched;
    public static Field sOnKeyListenerField;
    public static Field sUnusedField;
    /**
     * The class and its field are looked up separately by flushThemedResourcesCache. Each is tried
     * once, and the field lookup is skipped when the class is null.
     */
    public static Class sThemedResourceCacheClass;
    public static boolean sThemedCacheClassFetched;
    public static Field sUnthemedEntriesField;
    public static boolean sUnthemedEntriesFetched;
    public static Field sUnusedFieldX;
    public static boolean sUnusedFlagY;
    /**
     * Used only below API 23. On API 23 and up setWindowLayoutType goes through PopupCompat
     * instead.
     */
    public static Method sSetWindowLayoutTypeMethod;
    public static boolean sSetWindowLayoutTypeChecked;
    /**
     * Once-only lookup of PopupWindow's private overlap field, used by setOverlapAnchor below API
     * 23.
     */
    public static Field sOverlapAnchorField;
    public static boolean sOverlapAnchorFetched;

    /**
     * Builds a continuation that has not started yet; it will run block with receiver and report
     * to completion. A block that is already a BaseContinuation creates its own continuation.
     * Otherwise the wrapper depends on the context: the empty context gets the lighter
     * SimpleStartContinuation, and any other context is handed to ContextStartContinuation.
     */
    public static final Continuation createCoroutineUnintercepted(Object receiver, Continuation completion, Function2 block) {
        FutureUtil.checkParameterNotNull(block, "<this>");
        FutureUtil.checkParameterNotNull(completion, "completion");
        if (block instanceof BaseContinuation) {
            return ((BaseContinuation) block).create(receiver, completion);
        }
        CoroutineContext context = completion.getContext();
        return context == EmptyCoroutineContext.INSTANCE ? new SimpleStartContinuation(receiver, completion, block) : new ContextStartContinuation(completion, context, block, receiver);
    }

    /**
     * Accepts 0 <= start <= end <= size. end == size is allowed because these are positions
     * between elements. The message is chosen in order: a start outside [0, size], then an end
     * outside it, then end < start. For example, (2, 1, 5) yields "end index (1) must not be less
     * than start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = start >= 0 && start <= size ? (end >= 0 && end <= size) ? FutureUtil.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index");
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static TextInputHelper createDefaultHelper() {
        return new TextInputHelper(0);
    }

    /**
     * Only builds the message; the caller throws. A negative size is treated as a caller bug and
     * raises IllegalArgumentException. That check comes after the negative-index case, so index -1
     * with size -1 still returns the index message.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return FutureUtil.lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(android.support.v4.media.c_2.n("negative size: ", size));
        }
        return FutureUtil.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    /**
     * On API 28 and up this returns false at once. Below that, a per-view manager kept under a
     * view tag remembers the last event object it saw. The same event arriving again returns
     * false, so a view reached by several dispatch paths acts on it only once.
     */
    public static boolean handleUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        WeakHashMap weakHashMap = ViewTags.propertyAnimators;
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        ArrayList arrayList = UnhandledKeyEventManager.listeningViews;
        UnhandledKeyEventManager manager = (UnhandledKeyEventManager) view.getTag(R.id.tag_unhandled_key_event_manager);
        if (manager == null) {
            manager = new UnhandledKeyEventManager();
            view.setTag(R.id.tag_unhandled_key_event_manager, manager);
        }
        Reference reference = manager.lastDispatchedEvent;
        if (reference != null && reference.get() == keyEvent) {
            return false;
        }
        // A weak reference is kept so the remembered event does not keep the KeyEvent alive after
        // dispatch.
        manager.lastDispatchedEvent = new WeakReference(keyEvent);
        if (manager.capturedKeys == null) {
            manager.capturedKeys = new SparseArray();
        }
        SparseArray sparseArray = manager.capturedKeys;
        WeakReference weakReference = null;
        // For a key-up (action 1), an entry recorded for the same key code is removed as it is
        // read, so that entry fires once. For any other action the entry is only read and stays in
        // place.
        int keyCode = keyEvent.getAction() == 1 ? sparseArray.indexOfKey(keyEvent.getKeyCode()) : -1;
        if (keyCode >= 0) {
            weakReference = (WeakReference) sparseArray.valueAt(keyCode);
            sparseArray.removeAt(keyCode);
        }
        if (weakReference == null) {
            weakReference = (WeakReference) sparseArray.get(keyEvent.getKeyCode());
        }
        // Returns true whenever an entry exists, even if its view has been collected or detached.
        // The key still counts as handled, and listeners are notified only for a live, attached
        // view.
        if (weakReference != null) {
            View target = (View) weakReference.get();
            if (target != null && FolderState.isAttachedToWindow(target)) {
                UnhandledKeyEventManager.notifyListeners(target);
            }
            return true;
        }
        return false;
    }

    /**
     * UTF-8 continuation bytes are 0x80..0xBF, which are -128..-65 as signed bytes. Anything above
     * -65 is therefore ASCII or a lead byte.
     */
    public static boolean isNotUtf8Continuation(byte value) {
        return value > -65;
    }

    /**
     * Returns false without a delegate, and on API 28 and up hands the event straight to the
     * delegate. Below that it reproduces the framework's dispatch for Activity and Dialog
     * callbacks. It inserts the unhandled-key pass between the window's own dispatch and
     * KeyEvent's fallback dispatch. Any other callback tries the view's unhandled pass and then
     * the delegate.
     */
    public static boolean dispatchKeyEvent(KeyEventDelegate delegate, View view, Window.Callback callback, KeyEvent event) {
        boolean handled = false;
        if (delegate == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return delegate.onKeyEvent(event);
        }
        boolean isActivity = callback instanceof Activity;
        KeyEvent.DispatcherState state = null;
        boolean result = true;
        if (isActivity) {
            Activity activity = (Activity) callback;
            // Called first, as Activity.dispatchKeyEvent does, so user-interaction hooks still
            // fire when the key is consumed below.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU. The menu key
            // is offered to the action bar's hidden onMenuKeyEvent through reflection before
            // anything else sees it.
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                if (event.getKeyCode() == 82 && actionBar != null) {
                    if (!sMenuKeyMethodFetched) {
                        try {
                            sOnMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {}
                        sMenuKeyMethodFetched = true;
                    }
                    Method method = sOnMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object value = method.invoke(actionBar, event);
                            if (value != null) {
                                handled = (Boolean) value;
                            }
                        } catch (IllegalAccessException | InvocationTargetException ignored) {}
                    }
                    // A true answer from the action bar ends dispatch. result is still true at
                    // this point.
                    if (handled) {
                        return result;
                    }
                }
            }
            // result defaults to true, so consumption by the window or by the unhandled pass
            // reports true. Only when both decline does KeyEvent.dispatch call the activity's
            // onKeyDown or onKeyUp, using the decor view's dispatcher state (null when there is no
            // decor view).
            if (!window.superDispatchKeyEvent(event)) {
                View decorView = window.getDecorView();
                if (!ViewTags.dispatchUnhandledKeyEvent(decorView, event)) {
                    result = event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : state,
                            activity);
                }
            }
            return result;
        }
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // Reads Dialog's private key listener so it gets the first chance, matching
            // Dialog.dispatchKeyEvent. A missing field or an access failure leaves listener null,
            // and that step is skipped.
            if (!sOnKeyListenerFetched) {
                try {
                    (sOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
                } catch (NoSuchFieldException ignored) {}
                sOnKeyListenerFetched = true;
            }
            Field field = sOnKeyListenerField;
            DialogInterface.OnKeyListener listener;
            if (field != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException e) {
                    listener = null;
                }
            } else {
                listener = null;
            }
            // The window, the unhandled pass and the fallback dispatch run only when there is no
            // listener or it returns false. A consuming listener yields true.
            if (listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
                Window window = dialog.getWindow();
                if (!window.superDispatchKeyEvent(event)) {
                    View decorView = window.getDecorView();
                    if (!ViewTags.dispatchUnhandledKeyEvent(decorView, event)) {
                        result = event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : state,
                                dialog);
                    }
                }
            }
            return result;
        }
        // For callbacks that are neither Activity nor Dialog, the view's unhandled pass runs
        // first, then the delegate. handled is still false here, so the result is false when
        // neither consumes the event.
        return view != null && ViewTags.dispatchUnhandledKeyEvent(view, event) || delegate.onKeyEvent(event) ? true : handled;
    }

    /**
     * Guarded because Trace exists only from API 18. The call must pair with a beginTraceSection
     * on the same thread.
     */
    public static void endTraceSection() {
        int sdkInt = Util.SDK_INT;
        if (sdkInt >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Compares entry sets, so maps of different classes with the same mappings are equal. An
     * identical reference short-circuits to true, and non-maps, including null, are unequal.
     */
    public static boolean mapEquals(Object obj, Map<?, ?> map) {
        if (map == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map2 = (Map) obj;
        return map.entrySet().equals(map2.entrySet());
    }

    /**
     * Assigns widget to a dependency group for one orientation (0 horizontal, 1 vertical), then
     * recursively pulls in widgets reached through its anchors. Returns the group the widget ends
     * up in, which may differ from the one passed in.
     */
    public static WidgetGroup findWidgetGroup(ConstraintWidget widget, int orientation, ArrayList groups, WidgetGroup group) {
        int groupId;
        if (orientation == 0) {
            groupId = widget.horizontalGroup;
        } else {
            groupId = widget.verticalGroup;
        }
        // The widget already belongs to a different group. That group absorbs the passed-in one,
        // which is then removed from groups, so two groups that meet merge into one.
        if (groupId != -1 && (group == null || groupId != group.id)) {
            for (int index = 0; index < groups.size(); index++) {
                WidgetGroup candidate = (WidgetGroup) groups.get(index);
                if (candidate.id == groupId) {
                    if (group != null) {
                        group.moveTo(orientation, candidate);
                        groups.remove(group);
                    }
                    group = candidate;
                    break;
                }
            }
        } else if (groupId != -1) {
            return group;
        }
        // No group yet. A helper widget joins the group of its first child that has an id for this
        // orientation; failing that, a new group is created and registered.
        if (group == null) {
            if (widget instanceof HelperWidget) {
                HelperWidget helper = (HelperWidget) widget;
                int index = 0;
                int helperGroupId;
                while (true) {
                    if (index >= helper.widgetCount) {
                        helperGroupId = -1;
                        break;
                    }
                    ConstraintWidget child = helper.widgets[index];
                    if (orientation == 0) {
                        helperGroupId = child.horizontalGroup;
                        if (helperGroupId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        helperGroupId = child.verticalGroup;
                        if (helperGroupId != -1) {
                            break;
                        }
                    }
                    index++;
                }
                if (helperGroupId != -1) {
                    for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                        WidgetGroup candidate = (WidgetGroup) groups.get(groupIndex);
                        if (candidate.id == helperGroupId) {
                            group = candidate;
                            break;
                        }
                    }
                }
            }
            if (group == null) {
                group = new WidgetGroup(orientation);
            }
            groups.add(group);
        }
        ArrayList members = group.widgets;
        int added;
        // A widget is added only once. The anchor walk below runs only on a real add, which keeps
        // the recursion finite.
        if (members.contains(widget)) {
            added = 0;
        } else {
            members.add(widget);
            added = 1;
        }
        if (added != 0) {
            // A guideline also spreads through its own anchor in the crossing orientation. For
            // example, a guideline with orientation 0 searches with orientation 1.
            if (widget instanceof Guideline) {
                Guideline guideline = (Guideline) widget;
                guideline.anchor.findDependents(guideline.orientation == 0 ? 1 : 0, group, groups);
            }
            int id = group.id;
            ConstraintAnchor anchor;
            // The group id is written to the widget before its anchors are walked. Dependents that
            // lead back to this widget then hit the early return above instead of re-adding it.
            if (orientation == 0) {
                widget.horizontalGroup = id;
                widget.left.findDependents(orientation, group, groups);
                anchor = widget.right;
            } else {
                widget.verticalGroup = id;
                widget.top.findDependents(orientation, group, groups);
                widget.baseline.findDependents(orientation, group, groups);
                anchor = widget.bottom;
            }
            anchor.findDependents(orientation, group, groups);
            widget.center.findDependents(orientation, group, groups);
        }
        return group;
    }

    /**
     * Clears the unthemed entries of a hidden ThemedResourceCache instance through reflection. A
     * failed class lookup, field lookup or field read is logged and turns the call into a no-op;
     * later calls then stop at the cached null.
     */
    public static void flushThemedResourcesCache(Object cache) {
        if (!sThemedCacheClassFetched) {
            try {
                sThemedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            sThemedCacheClassFetched = true;
        }
        Class cacheClass = sThemedResourceCacheClass;
        if (cacheClass == null) {
            return;
        }
        if (!sUnthemedEntriesFetched) {
            try {
                (sUnthemedEntriesField = cacheClass.getDeclaredField("mUnthemedEntries")).setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            sUnthemedEntriesFetched = true;
        }
        Field field = sUnthemedEntriesField;
        if (field == null) {
            return;
        }
        LongSparseArray entries;
        try {
            entries = (LongSparseArray) field.get(cache);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
            entries = null;
        }
        if (entries != null) {
            ThemeCacheFlusher.clear(entries);
        }
    }

    /**
     * Pairs the spec's id with its generation, so two generations of the same spec produce
     * different ids.
     */
    public static final WorkId toWorkId(WorkSpec workSpec) {
        FutureUtil.checkParameterNotNull(workSpec, "<this>");
        return new WorkId(workSpec.id, workSpec.generation);
    }

    /**
     * Resets buffer to 7 bytes: a fixed 4-byte prefix followed by size as a 24-bit big-endian
     * value. For example, size 0x012345 gives bytes 4..6 = 0x01, 0x23, 0x45. Sizes of 2^24 and
     * above lose their high bits.
     */
    public static void writeAc4SyncHeader(int size, ByteArrayCursor buffer) {
        buffer.reset(7);
        byte[] data = buffer.data;
        data[0] = -84;
        data[1] = 64;
        // Bytes 2..3 hold 0xFFFF, the escape that parseAc4SyncFrameInfo reads as "a 24-bit size
        // follows" with a 7-byte header. Bytes 0..1 differ from the 44097 sync word that would add
        // two more bytes.
        data[2] = -1;
        data[3] = -1;
        data[4] = (byte) (size >> 16 & 0xff);
        data[5] = (byte) (size >> 8 & 0xff);
        data[6] = (byte) (size & 0xff);
    }

    /**
     * Maps a primitive class to its wrapper, for example int to Integer and void to Void;
     * reference classes are returned unchanged. Only KotlinClass instances that are ClassReference
     * pass the cast; any other implementation throws ClassCastException.
     */
    public static final Class javaObjectType(KotlinClass type) {
        FutureUtil.checkParameterNotNull(type, "<this>");
        Class javaClass = ((ClassReference) type).getJavaClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    // MD5 hex of the value with a random two-digit suffix, followed by that suffix.
    public static String createSignedToken(String value) {
        // nextInt(90) + 10 always gives two digits (10..99), so the suffix can be split off after
        // the 32 hex characters.
        int suffix = new Random().nextInt(90) + 10;
        try {
            // The hashed input is the value, a fixed separator, the value's last two characters
            // and the suffix. For example, "abcd" with suffix 42 hashes "abcd" + separator + "cd"
            // + "42". Values shorter than two characters throw StringIndexOutOfBoundsException.
            String input = value + "ph" + value.substring(value.length() - 2) + suffix;
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes());
            String hex;
            // BigInteger drops leading zeros, so zeros are prepended until the hex reaches 32
            // characters, the full MD5 length.
            for (hex = new BigInteger(1, digest).toString(16); hex.length() < 32; hex = "0" + hex) {}
            return hex + suffix;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the attribute only when the XML element names it in the android namespace. If it is
     * absent, or inflation fails, the result is a ComplexColor with color 0. Types 28..31 are
     * TypedValue's color-int types and are used directly as a plain color. Any other type is
     * treated as a resource reference and inflated with the theme.
     */
    public static ComplexColor getNamedComplexColor(TypedArray array, XmlPullParser parser, Resources.Theme theme, String attrName, int index) {
        if (hasAttribute(parser, attrName)) {
            TypedValue value = new TypedValue();
            array.getValue(index, value);
            int type = value.type;
            if (type >= 28 && type <= 31) {
                int data = value.data;
                return new ComplexColor(null, null, data);
            }
            Resources resources = array.getResources();
            int resourceId = array.getResourceId(index, 0);
            ComplexColor color;
            try {
                color = ComplexColor.inflate(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                color = null;
            }
            if (color != null) {
                return color;
            }
        }
        return new ComplexColor(null, null, 0);
    }

    /**
     * hasAttribute lets the XML element decide. A value that reaches the TypedArray only through a
     * style or theme is ignored unless the attribute is written on the element itself.
     */
    public static float getNamedFloat(TypedArray array, XmlPullParser parser, String attrName, int index, float defaultValue) {
        if (!hasAttribute(parser, attrName)) {
            return defaultValue;
        }
        return array.getFloat(index, defaultValue);
    }

    public static int getNamedInt(TypedArray array, XmlPullParser parser, String attrName, int index, int defaultValue) {
        if (!hasAttribute(parser, attrName)) {
            return defaultValue;
        }
        return array.getInt(index, defaultValue);
    }

    /**
     * Returns null rather than a default when the element lacks the attribute.
     */
    public static String getNamedString(TypedArray array, XmlResourceParser parser, String attrName, int index) {
        if (!hasAttribute(parser, attrName)) {
            return null;
        }
        return array.getString(index);
    }

    /**
     * Only the android namespace is checked, so an app-namespace attribute of the same name
     * returns false.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    /**
     * -1 marks "no value". Such keys are left out of the format instead of being stored as -1.
     */
    public static void setIntegerIfSet(MediaFormat format, String key, int value) {
        if (value != -1) {
            format.setInteger(key, value);
        }
    }

    /**
     * Without a theme, attributes resolve from resources alone, so theme references stay
     * unresolved. With a theme, no default style attribute or style resource is applied.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return resources.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Reads a font-family resource. When authority, package and query are all present it returns a
     * provider-backed family with its certificates, fetch strategy (default 1) and timeout
     * (default 500). Otherwise each child font element becomes a FontFile. Returns null when a
     * local family contains no font elements.
     */
    public static FontFamilyResult parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int next;
        // Advances to the first start tag (2) or the end of the document (1). Text and other
        // events before the root are passed over.
        do {
            next = parser.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        parser.require(2, null, "font-family");
        if (parser.getName().equals("font-family")) {
            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY);
            String authority = array.getString(0);
            String packageName = array.getString(4);
            String query = array.getString(5);
            int certificatesId = array.getResourceId(1, 0);
            int fetchStrategy = array.getInteger(2, 1);
            int timeout = array.getInteger(3, 500);
            String systemFontFamily = array.getString(6);
            array.recycle();
            if (authority != null && packageName != null && query != null) {
                // A provider family ignores its children and consumes events up to the family's
                // end tag (3).
                while (parser.next() != 3) {
                    skipTag(parser);
                }
                List certificates = readCertificates(resources, certificatesId);
                return new ProviderFontFamily(new androidx.core.provider.FontRequest(authority, packageName, query, certificates), fetchStrategy, timeout,
                        systemFontFamily);
            }
            ArrayList fonts = new ArrayList<>();
            while (parser.next() != 3) {
                if (parser.getEventType() != 2) {
                    continue;
                }
                if (parser.getName().equals("font")) {
                    TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY_FONT);
                    // Each property has two styleable indexes. The higher index is used when it
                    // has a value, otherwise the lower one is read. For example, weight reads
                    // index 8 if set, else index 1, and defaults to 400.
                    int weightIndex = 8;
                    if (!fontArray.hasValue(8)) {
                        weightIndex = 1;
                    }
                    int weight = fontArray.getInt(weightIndex, 400);
                    // Italic is true only for the integer value 1. Style 6 is preferred over 2 on
                    // the same pattern.
                    boolean italic = 1 == fontArray.getInt(fontArray.hasValue(6) ? 6 : 2, 0);
                    int ttcIndexAttr = 9;
                    if (!fontArray.hasValue(9)) {
                        ttcIndexAttr = 3;
                    }
                    int variationAttr = 7;
                    if (!fontArray.hasValue(7)) {
                        variationAttr = 4;
                    }
                    String variationSettings = fontArray.getString(variationAttr);
                    int ttcIndex = fontArray.getInt(ttcIndexAttr, 0);
                    int fontAttr;
                    // The same index supplies both the font's resource id and its file-name
                    // string.
                    if (fontArray.hasValue(5)) {
                        fontAttr = 5;
                    } else {
                        fontAttr = 0;
                    }
                    int resourceId = fontArray.getResourceId(fontAttr, 0);
                    String fileName = fontArray.getString(fontAttr);
                    fontArray.recycle();
                    // Children of a font element are skipped up to its end tag before the next
                    // sibling is read.
                    while (parser.next() != 3) {
                        skipTag(parser);
                    }
                    fonts.add(new FontFile(weight, ttcIndex, resourceId, fileName, variationSettings, italic));
                    continue;
                }
                // Unknown elements are skipped whole, including anything nested in them.
                skipTag(parser);
            }
            if (!fonts.isEmpty()) {
                return new FontFamilyFiles((FontFile[]) fonts.toArray(new FontFile[0]));
            }
        } else {
            skipTag(parser);
        }
        return null;
    }

    /**
     * Fills the promotion banner from the JSON keys app_title, app_desc (wrapped at 63), app_icon
     * and app_url, and makes it visible. optString without a fallback returns an empty string for
     * a missing key, so appUrl is not null and the click listener is attached even then.
     */
    public static void showAppPromotion(Activity activity, JSONObject promotion, int position) {
        View promotionView = activity.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.app_promotion);
        promotionView.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) promotionView.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.app_promotion_title);
        ImageView iconView = (ImageView) promotionView.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.app_promotion_icon);
        TextView descView = (TextView) promotionView.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.app_promotion_desc);
        String appUrl = promotion.optString("app_url");
        titleView.setText(promotion.optString("app_title"));
        descView.setText(prefs.PrefsUtil.wrapText(promotion.optString("app_desc"), 63));
        String iconUrl = promotion.optString("app_icon");
        int iconSize = activity.getResources()
                .getDimensionPixelSize(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.dimen.sponsored_ads_img);
        // A spinning circular progress drawable is the placeholder until the icon loads. It is
        // started before it is handed to the image request.
        CircularProgress progress = new CircularProgress(activity);
        progress.setStrokeWidth(5.0F);
        progress.ring.centerRadius = 30.0F;
        progress.invalidateSelf();
        progress.start();
        Context applicationContext = activity.getApplicationContext();
        RequestOptionsBase options = ((GlideRequestManager) com.bumptech.glide.b_2.b(applicationContext).b(applicationContext)).asDrawable().duplicate();
        ((GlideRequestBuilder) ((GlideRequestBuilder) ((RequestOptionsBase) (GlideRequestBuilder) options.scaleOnlyTransform(ScaleStrategy.FIT, new FitTransformation(), true)).override(iconSize, iconSize))
                .load(iconUrl)).placeholder(progress).withDefaults().into(iconView);
        if (appUrl != null) {
            promotionView.setOnClickListener(new PromotionClickListener(appUrl, activity, position, promotionView));
        }
    }

    /**
     * Reads a sync-frame header bit by bit and returns version, sample rate, total frame size in
     * bytes and the sample count per frame. The reader must be positioned at the sync word.
     */
    public static SyncFrameInfo parseAc4SyncFrameInfo(BitReader reader) {
        // A 16-bit size of 65535 is an escape: the real size follows in 24 bits and the header is
        // 7 bytes instead of 4.
        int syncWord = reader.readBits(16);
        int frameSize = reader.readBits(16);
        int headerSize;
        if (frameSize == 65535) {
            frameSize = reader.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        // Sync word 44097 adds 2 bytes to the total. For example, a 16-bit size of 100 gives 104,
        // or 106 with that sync word.
        if (syncWord == 44097) {
            totalSize += 2;
        }
        // A 2-bit version of 3 is extended by a variable-length field read 2 bits at a time, with
        // a 1 bit meaning "more follows". For example, bits 01 followed by 0 add 1, giving 4.
        int bitstreamVersion = reader.readBits(2);
        int sampleCount = 0;
        if (bitstreamVersion == 3) {
            int accumulated = 0;
            while (true) {
                int value = reader.readBits(2) + accumulated;
                if (!reader.readBit()) {
                    bitstreamVersion += value;
                    break;
                }
                value++;
                accumulated = value << 2;
            }
        }
        // The 10-bit counter selects which frames in a five-frame cycle get one extra sample. The
        // 2 bits after a nonzero 3-bit field are skipped.
        int sequenceCounter = reader.readBits(10);
        if (reader.readBit() && reader.readBits(3) > 0) {
            reader.skipBits(2);
        }
        int sampleRate;
        if (reader.readBit()) {
            sampleRate = 48000;
        } else {
            sampleRate = 44100;
        }
        int rateIndex = reader.readBits(4);
        int[] table = SAMPLE_RATE_LOOKUP;
        // sampleCount stays 0 for combinations the table does not cover, such as 44100 with an
        // index other than 13. At 48000 the table value gains one sample for certain remainders of
        // counter % 5: 1 or 3 with index 3 or 8, 2 with index 8 or 11, and 4 with index 3, 8 or
        // 11. For example, counter 6 with index 8 gives table[8] + 1.
        frameCount: {
            if (sampleRate == 44100 && rateIndex == 13) {
                sampleCount = table[rateIndex];
            } else if (sampleRate == 48000 && rateIndex < 14) {
                sampleCount = table[rateIndex];
                int remainder = sequenceCounter % 5;
                if (remainder != 1) {
                    if (remainder == 2) {
                        if (rateIndex != 8 && rateIndex != 11) {
                            break frameCount;
                        }
                        sampleCount++;
                        break frameCount;
                    }
                    if (remainder != 3) {
                        if (remainder != 4 || rateIndex != 3 && rateIndex != 8 && rateIndex != 11) {
                            break frameCount;
                        }
                        sampleCount++;
                        break frameCount;
                    }
                }
                if (rateIndex == 3 || rateIndex == 8) {
                    sampleCount++;
                }
            }
        }
        return new SyncFrameInfo(bitstreamVersion, sampleRate, totalSize, sampleCount);
    }

    /**
     * Initializes storage-volume data when PhfmFolderActivity has none, then builds the dialog.
     * The dialog opens at the parent folder of the current save path, and that path is also stored
     * on the dialog.
     */
    public static void showSaveLocationDialog(Context context) {
        if (PhfmFolderActivity.storageVolumes == null) {
            FutureUtil.initialize(context);
        }
        FolderDialogs folderDialogs = new FolderDialogs(context, null);
        String savePath = folderDialogs.savePath = getEditSavePath(context);
        folderDialogs.showStorageDialog(new File(savePath).getParent(), null, "Save Edited To:");
    }

    /**
     * Parses a projection payload into meshes. Any malformed box makes the whole result null
     * rather than a partial list.
     */
    public static ArrayList parseProjectionMeshes(ByteArrayCursor input) {
        ByteArrayCursor data = input;
        // Only a first byte of 0 is accepted. Seven bytes are then skipped before the 4-byte
        // encoding tag.
        if (input.readUnsignedByte() != 0) {
            return null;
        }
        input.skipBytes(7);
        int encoding = input.readInt();
        // One tag means compressed data, which is inflated into a new cursor; Inflater(true)
        // expects raw deflate with no zlib header. The other tag means the data is used as is, and
        // any other tag yields null. end() runs in finally so native inflater memory is freed even
        // when inflation throws.
        if (encoding == 1684433976) {
            data = new ByteArrayCursor();
            Inflater inflater = new Inflater(true);
            boolean inflated;
            try {
                inflated = Util.inflate(input, data, inflater);
            } finally {
                inflater.end();
            }
            if (!inflated) {
                return null;
            }
        } else if (encoding != 1918990112) {
            return null;
        }
        ArrayList meshes = new ArrayList<>();
        int position = data.position;
        int limit = data.limit;
        // Walks size-prefixed boxes. A size that does not move forward, or that runs past the
        // limit, ends the walk with null, so a zero size cannot loop forever. Boxes with any other
        // tag are skipped.
        while (position < limit) {
            int boxEnd = data.readInt() + position;
            if (boxEnd > position && boxEnd <= limit) {
                if (data.readInt() != 1835365224) {
                    data.setPosition(boxEnd);
                    position = boxEnd;
                    continue;
                }
                int coordinateCount = data.readInt();
                WaveformData mesh;
                parse: {
                    // Caps of 10000 coordinates, 32000 vertices and 128000 indices per sub-mesh
                    // bound how much a payload can make this allocate.
                    if (coordinateCount <= 10000) {
                        float[] coordinates = new float[coordinateCount];
                        for (int coordinate = 0; coordinate < coordinateCount; coordinate++) {
                            coordinates[coordinate] = Float.intBitsToFloat(data.readInt());
                        }
                        int vertexCount = data.readInt();
                        if (vertexCount <= 32000) {
                            double log2 = Math.log(2.0);
                            // Indices are delta-coded as zigzag numbers of ceil(log2(2n)) bits.
                            // With 100 coordinates that is 8 bits. An encoded 5 decodes to -3 and
                            // an encoded 4 to +2, each added to the previous index for that
                            // component.
                            int coordinateBits = (int) Math.ceil(Math.log(coordinateCount * 2.0) / log2);
                            BitReader reader = new BitReader(data.data, 1);
                            reader.setPosition(data.position * 8);
                            // Each vertex holds 5 floats, 3 position values then 2 texture values,
                            // each looked up in the coordinate table. A decoded index outside the
                            // table aborts the whole parse.
                            float[] vertices = new float[vertexCount * 5];
                            int[] previous = new int[5];
                            int vertexIndex = 0;
                            int vertexOffset = 0;
                            vertexLoop: while (true) {
                                if (vertexIndex < vertexCount) {
                                    int component = 0;
                                    while (component < 5) {
                                        int last = previous[component];
                                        int encoded = reader.readBits(coordinateBits);
                                        int coordinateIndex = (-(encoded & 1) ^ encoded >> 1) + last;
                                        if (coordinateIndex >= coordinateCount || coordinateIndex < 0) {
                                            break vertexLoop;
                                        }
                                        vertices[vertexOffset] = coordinates[coordinateIndex];
                                        previous[component] = coordinateIndex;
                                        component++;
                                        vertexOffset++;
                                    }
                                    vertexIndex++;
                                    continue;
                                }
                                // Rounds the bit position up to the next byte boundary before
                                // reading the 32-bit sub-mesh count.
                                reader.setPosition(reader.getPosition() + 7 & ~7);
                                int subMeshCount = reader.readBits(32);
                                androidx.activity.result.f_2[] subMeshes = new androidx.activity.result.f_2[subMeshCount];
                                int subMeshIndex = 0;
                                subMeshLoop: while (true) {
                                    if (subMeshIndex < subMeshCount) {
                                        int textureId = reader.readBits(8);
                                        int drawMode = reader.readBits(8);
                                        int triangleCount = reader.readBits(32);
                                        // Over the cap, the box is rejected and the parse returns
                                        // null.
                                        if (triangleCount > 128000) {
                                            break;
                                        }
                                        int vertexBits = (int) Math.ceil(Math.log(vertexCount * 2.0) / log2);
                                        float[] positions = new float[triangleCount * 3];
                                        float[] textureCoords = new float[triangleCount * 2];
                                        int index = 0;
                                        // Each of the triangleCount entries is one vertex index.
                                        // It copies that vertex's 3 position floats and 2 texture
                                        // floats into the output arrays.
                                        for (int triangle = 0; triangle < triangleCount; triangle++) {
                                            int encoded = reader.readBits(vertexBits);
                                            index = (-(encoded & 1) ^ encoded >> 1) + index;
                                            if (index < 0 || index >= vertexCount) {
                                                break subMeshLoop;
                                            }
                                            int positionOffset = triangle * 3;
                                            int vertexStart = index * 5;
                                            positions[positionOffset] = vertices[vertexStart];
                                            positions[positionOffset + 1] = vertices[vertexStart + 1];
                                            positions[positionOffset + 2] = vertices[vertexStart + 2];
                                            int textureOffset = triangle * 2;
                                            textureCoords[textureOffset] = vertices[vertexStart + 3];
                                            textureCoords[textureOffset + 1] = vertices[vertexStart + 4];
                                        }
                                        subMeshes[subMeshIndex] = new androidx.activity.result.f_2(textureId, positions, textureCoords, drawMode);
                                        subMeshIndex++;
                                        continue;
                                    }
                                    mesh = new WaveformData(subMeshes);
                                    break parse;
                                }
                                break;
                            }
                            mesh = null;
                        } else {
                            mesh = null;
                        }
                    } else {
                        mesh = null;
                    }
                }
                // Only a successfully parsed mesh moves on to the next box. A null mesh falls
                // through and discards the whole list.
                if (mesh != null) {
                    meshes.add(mesh);
                    data.setPosition(boxEnd);
                    position = boxEnd;
                    continue;
                }
            }
            meshes = null;
            break;
        }
        return meshes;
    }

    /**
     * UnsupportedEncodingException cannot occur for UTF-8, which every Java platform must support.
     * The catch only satisfies the checked exception, and the input would be returned unchanged.
     */
    public static String urlEncode(String value) {
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Scans a table directory in the mapped buffer for one tag, then searches that table's entry
     * list for either of two tags. It returns a table view positioned at the first match. It works
     * on a duplicate so the caller's buffer position and byte order stay untouched.
     */
    public static MetadataTable readMetadata(MappedByteBuffer mappedBuffer) throws IOException {
        ByteBuffer buffer = mappedBuffer.duplicate();
        int index = 0;
        v_2 reader = new v_2(0, buffer);
        reader.e(4);
        ByteBuffer source = reader.a;
        int tableCount = source.getShort() & 0xffff;
        // More than 100 directory entries is rejected as malformed.
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        reader.e(6);
        int tableIndex = 0;
        long metaOffset;
        while (true) {
            if (tableIndex >= tableCount) {
                metaOffset = -1L;
                break;
            }
            int tag = source.getInt();
            reader.e(4);
            metaOffset = reader.d();
            reader.e(4);
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1L) {
            // metaOffset is absolute, so the distance from the current position is what gets
            // passed to move the cursor there.
            reader.e((int) (metaOffset - source.position()));
            reader.e(12);
            long entryCount = reader.d();
            while (index < entryCount) {
                int tag = source.getInt();
                long dataOffset = reader.d();
                reader.d();
                if (1164798569 != tag && 1701669481 != tag) {
                    index++;
                    continue;
                }
                ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                MetadataTable table = new MetadataTable();
                // The duplicate starts big-endian, which suits the directory reads above. The
                // table itself is read little-endian, so the order is switched before the root
                // offset is read.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = buffer.getInt(buffer.position());
                int tablePosition = buffer.position() + rootOffset;
                table.buffer = buffer;
                table.position = tablePosition;
                // The vtable starts at the table position minus the signed offset stored there,
                // and its first short is the vtable size. For example, a table at 120 that stores
                // 20 has its vtable at 100.
                int vtableStart = table.vtableStart = tablePosition - buffer.getInt(tablePosition);
                table.vtableSize = table.buffer.getShort(vtableStart);
                return table;
            }
        }
        // Reached when the directory lacks the tag or no entry matches either tag.
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Chooses icon, background and badge drawables from MIME prefixes or suffixes; a null or
     * unmatched type leaves the item untouched. Only image (1) and package archive (4) set
     * thumbType. Video, audio and archive set a badge. pdf, text, zip and other application types
     * set only icon and background. pdf, zip and package archive are tested before the generic
     * application prefix, which would otherwise claim them.
     */
    public static void applyMimeTypeIcons(String mimeType, FileItem item) {
        if (mimeType != null) {
            int thumbIcon;
            if (mimeType.startsWith("video")) {
                item.iconRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_video_w;
                item.backgroundRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_video_bg;
                thumbIcon = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_video_thumb_w;
            } else {
                if (!mimeType.startsWith("audio")) {
                    int fileType;
                    if (!mimeType.startsWith("image")) {
                        int background;
                        if (mimeType.endsWith("pdf")) {
                            item.iconRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_pdf_w;
                            background = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_pdf_bg;
                            item.backgroundRes = background;
                            return;
                        }
                        if (mimeType.startsWith("text")) {
                            item.iconRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_text_w;
                            background = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_text_bg;
                            item.backgroundRes = background;
                            return;
                        }
                        if (mimeType.endsWith("/zip") || mimeType.endsWith("compressed")) {
                            item.iconRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_zip_w;
                            background = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_zip_bg;
                            item.backgroundRes = background;
                            return;
                        }
                        if (!mimeType.endsWith("/vnd.android.package-archive")) {
                            if (!mimeType.startsWith("application")) {
                                return;
                            }
                            item.iconRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_software_w;
                            background = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_software_bg;
                            item.backgroundRes = background;
                            return;
                        }
                        item.iconRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_apk_w;
                        item.backgroundRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_apk_bg;
                        item.badgeRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_apk_w;
                        fileType = 4;
                    } else {
                        item.iconRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_image_w;
                        item.backgroundRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_image_bg;
                        fileType = 1;
                    }
                    item.thumbType = fileType;
                    return;
                }
                item.iconRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_music_w;
                item.backgroundRes = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_music_bg;
                thumbIcon = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.drawable.lxfm_ic_music_thumb_w;
            }
            item.badgeRes = thumbIcon;
        }
    }

    /**
     * Resource 0 or an empty array yields an empty list. When the first element is a reference
     * (type 1), each element names a string array that forms one certificate set. Otherwise the
     * resource itself is a single string array and a single set. Strings are Base64-decoded with
     * default flags.
     */
    public static List readCertificates(Resources resources, int resourceId) {
        if (resourceId == 0) {
            return Collections.emptyList();
        }
        TypedArray array = resources.obtainTypedArray(resourceId);
        ArrayList certificates;
        try {
            if (array.length() == 0) {
                return Collections.emptyList();
            }
            certificates = new ArrayList<>();
            if (TypedArrayUtils.getType(array, 0) == 1) {
                for (int index = 0; index < array.length(); index++) {
                    int itemId = array.getResourceId(index, 0);
                    if (itemId != 0) {
                        String[] stringArray = resources.getStringArray(itemId);
                        ArrayList decoded = new ArrayList<>();
                        for (String encoded : stringArray) {
                            decoded.add(Base64.decode(encoded, 0));
                        }
                        certificates.add(decoded);
                    }
                }
            } else {
                String[] stringArray = resources.getStringArray(resourceId);
                ArrayList decoded = new ArrayList<>();
                for (String encoded : stringArray) {
                    decoded.add(Base64.decode(encoded, 0));
                }
                certificates.add(decoded);
            }
        } finally {
            // Recycled in finally, so the early empty-array return also releases the TypedArray.
            array.recycle();
        }
        return certificates;
    }

    /**
     * Uses the stored edit_save_path only if it exists and is writable. Otherwise it falls back to
     * a folder under Downloads when CacheFileUtil.isAtLeastQ() is true, or under the storage root
     * when it is false. The fallback is not saved back, and a failed mkdirs is ignored, so the
     * returned path may not exist.
     */
    public static String getEditSavePath(Context context) {
        String savePath = Dialogs.getString(context, "edit_save_path", null);
        if (savePath == null || !new File(savePath).exists() || !new File(savePath).canWrite()) {
            File file;
            if (CacheFileUtil.isAtLeastQ()) {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "Ph Player Edits");
            } else {
                file = new File(Environment.getExternalStorageDirectory(), "Ph Player");
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            savePath = file.getAbsolutePath();
        }
        return savePath;
    }

    /**
     * Acts only for a stateful tint. The layout's drawable state is merged with the button's,
     * layout first, so a layout state such as error can pick the icon color. That single color is
     * then applied. The drawable is wrapped and mutated, so the tint does not spread to other
     * users of the same drawable.
     */
    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton button, ColorStateList tintList) {
        Drawable drawable = button.getDrawable();
        if (button.getDrawable() != null && tintList != null && tintList.isStateful()) {
            int[] layoutState = layout.getDrawableState();
            int[] buttonState = button.getDrawableState();
            int length = layoutState.length;
            int[] mergedState = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
            System.arraycopy(buttonState, 0, mergedState, length, buttonState.length);
            int colorForState = tintList.getColorForState(mergedState, tintList.getDefaultColor());
            Drawable wrapped = Dialogs.wrap(drawable).mutate();
            DrawableTint.setTintList(wrapped, ColorStateList.valueOf(colorForState));
            button.setImageDrawable(wrapped);
        }
    }

    /**
     * Builds a dialog from PromoInfo that does not close on an outside touch. The checkbox appears
     * only when kind > 0, and the button labels fall back to "Cancel" and "Ok". Both button
     * listeners and the dismiss listener receive the checkbox.
     */
    public static void showGreetingsDialog(Context context, PromoInfo info) {
        View view = LayoutInflater.from(context)
                .inflate(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.layout.app_rate_greetings_dia, null);
        if (info.imageUrl != null) {
            int imageSize = context.getResources()
                    .getDimensionPixelSize(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.dimen.vlist_img_max);
            ImageView imageView = (ImageView) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.fb_cust_img);
            CircularProgress progress = new CircularProgress(context);
            progress.setStrokeWidth(5.0F);
            progress.ring.centerRadius = 30.0F;
            progress.invalidateSelf();
            progress.start();
            RequestOptionsBase options = ((GlideRequestManager) com.bumptech.glide.b_2.b(context).b(context)).asDrawable().duplicate();
            ((GlideRequestBuilder) ((GlideRequestBuilder) ((RequestOptionsBase) (GlideRequestBuilder) options.scaleOnlyTransform(ScaleStrategy.FIT, new FitTransformation(), true)).override(imageSize, imageSize))
                    .load(info.imageUrl)).placeholder(progress).withDefaults().into(imageView);
        }
        CheckBox box = (CheckBox) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.fb_cust_checkbox);
        if (info.kind > 0) {
            box.setVisibility(View.VISIBLE);
        }
        TextView titleView = (TextView) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.fb_cust_title);
        if (info.shown) {
            titleView.setBackgroundColor(ResourceHolder.getColor(context,
                    ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.color.lxfm_zip_color));
        }
        TextView textView = (TextView) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.fb_cust_text);
        titleView.setText(info.title);
        textView.setText(info.text);
        String negativeText = info.cancelLabel;
        String cancelText = negativeText == null ? "Cancel" : negativeText;
        String positiveText = info.okLabel;
        String okText = positiveText == null ? "Ok" : positiveText;
        AlertBuilder builder = new AlertBuilder(context).setView(view);
        builder.setNegativeAction(cancelText, new TagClickListener(box, 1));
        builder.setPositiveAction(okText, new TagClickListener(box, 0));
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new DismissActionListener(box, context, info));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Stores owner under the view-tree lifecycle tag. Passing null clears it.
     */
    public static final void setViewTreeLifecycleOwner(View view, androidx.lifecycle.LifecycleOwner owner) {
        FutureUtil.checkParameterNotNull(view, "<this>");
        view.setTag(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.view_tree_lifecycle_owner, owner);
    }

    /**
     * The first call only stores the current time as the last-shown value, so no review is
     * requested on that call. Later calls wait until interval milliseconds have passed since the
     * stored time.
     */
    public static void requestInAppReview(Activity activity, long interval) {
        String lastShown = prefs.PrefsUtil.stringPref(activity, "sp_last_shown", null);
        if (lastShown == null) {
            prefs.PrefsUtil.stringPref(activity, "sp_last_shown", String.valueOf(System.currentTimeMillis()));
            return;
        }
        // A stored value that is not a number makes parseLong throw NumberFormatException.
        long lastShownTime = Long.parseLong(lastShown);
        if (System.currentTimeMillis() - lastShownTime < interval) {
            return;
        }
        Context applicationContext = activity.getApplicationContext();
        Context context = applicationContext == null ? activity : applicationContext;
        ReviewManagerHolder holder = new ReviewManagerHolder(new ReviewClient(context));
        ReviewClient client = (ReviewClient) holder.client;
        Object[] args = {client.packageName};
        Logger logger = ReviewClient.LOGGER;
        logger.info("requestInAppReview (%s)", args);
        ServiceConnector connector = client.connector;
        androidx.emoji2.text.s_2 reviewTask;
        // Without a service connection, a task already carrying a ReviewError is built locally.
        // Either way the same TaskListener handles completion with the same preference key.
        if (connector == null) {
            logger.error("Play Store app is either not installed or not the official version");
            ReviewError error = new ReviewError(-1, 1);
            reviewTask = new androidx.emoji2.text.s_2(5);
            reviewTask.g(error);
        } else {
            TaskSource source = new TaskSource();
            connector.bind(new ReviewRequestTask(client, source, source, 3), source);
            reviewTask = source.task;
        }
        reviewTask.a(new TaskListener(holder, activity, "sp_last_shown", 9));
    }

    public static void applyLegacyRippleBackground(CheckableImageButton button) {
        // Runs only up to API 22; later levels keep the button's own background. The radius is 4dp
        // converted to pixels.
        if (Build.VERSION.SDK_INT <= 22) {
            Context context = button.getContext();
            int radius = (int) Dialogs.dpToPx(button.getContext(), 4);
            int[] rippleAttrs = RippleAttrs.ATTRS;
            button.setBackground(RippleDrawables.getRippleDrawable(context, radius));
        }
    }

    public static File getActivationFile(Context context, String installId) {
        if (installId != null) {
            // The name is a fixed prefix plus the hash code of the install id joined with an
            // encoded constant, so each install id maps to its own file in the external files
            // directory. A null id returns null, which readActivationState treats as no
            // activation.
            String fileName = ".gt09K" + new StringBuilder(installId).append(transformCode(827L, true)).toString().hashCode();
            return new File(context.getExternalFilesDir(null), fileName);
        }
        return null;
    }

    public static void setCsdBuffers(MediaFormat format, List buffers) {
        for (int index = 0; index < buffers.size(); index++) {
            // Keys are csd-0, csd-1 and so on, in list order. Each array is wrapped, not copied,
            // so later changes to it show through in the format.
            format.setByteBuffer(android.support.v4.media.c_2.n("csd-", index), ByteBuffer.wrap((byte[]) buffers.get(index)));
        }
    }

    // Reads "<checksum>_<code>_<status>" from the activation file and returns "<code>_<status>".
    public static String readActivationState(Context context) {
        // getInstallId may create the id file as a side effect of this read.
        String installId = getInstallId(context);
        File file = getActivationFile(context, installId);
        String status;
        long code;
        if (file != null && file.exists()) {
            String content;
            try {
                FileInputStream stream = new FileInputStream(file);
                StringBuilder builder = new StringBuilder();
                while (true) {
                    // Reads one byte at a time and widens each byte to a char, so only single-byte
                    // text round-trips.
                    int read = stream.read();
                    if (read == -1) {
                        break;
                    }
                    builder.append((char) read);
                }
                stream.close();
                content = builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
                content = null;
            }
            if (content != null) {
                // Fields after the third are ignored. The checksum is the decimal hashCode of
                // code, status, install id and a fixed salt, so a file copied from another install
                // fails the check.
                String[] parts = content.split(Pattern.quote("_"));
                if (parts.length > 2) {
                    String checksum = parts[0];
                    String encodedCode = parts[1];
                    status = parts[2];
                    if (checksum.equals(String.valueOf((encodedCode + status + installId + "hello").hashCode()))) {
                        // For example, a stored code of 28948396 decodes to (28948396 - 28948393)
                        // / 3 = 1. A non-numeric code that still matches the checksum makes
                        // parseLong throw. Every failure path returns "0_null".
                        code = transformCode(Long.parseLong(encodedCode), false);
                    } else {
                        code = 0L;
                        status = "null";
                    }
                } else {
                    code = 0L;
                    status = "null";
                }
            } else {
                code = 0L;
                status = "null";
            }
        } else {
            code = 0L;
            status = "null";
        }
        return code + "_" + status;
    }

    /**
     * Entries are matched in insertion order. Enabled, liftable and not lifted animates to 0. Any
     * other enabled state animates to elevation. The empty set, which covers disabled, jumps to 0
     * with no animation. The liftable entry must come before the plain enabled one or it would
     * never match; the negative attribute means "state absent".
     */
    public static void setElevationStateListAnimator(View view, float elevation) {
        int duration = view.getResources()
                .getInteger(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.integer.app_bar_elevation_anim_duration);
        StateListAnimator animator = new StateListAnimator();
        int[] liftableState = {android.R.attr.state_enabled,
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.attr.state_liftable,
                -ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.attr.state_lifted};
        ObjectAnimator flatAnimator = ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F});
        long animDuration = duration;
        animator.addState(liftableState, flatAnimator.setDuration(animDuration));
        animator.addState(new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(animDuration));
        animator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F}).setDuration(0L));
        view.setStateListAnimator(animator);
    }

    // Encodes (encode == true) or decodes an activation code.
    public static long transformCode(long value, boolean encode) {
        // Decoding exactly inverts encoding only for encoded values. For example, 5 encodes to
        // 28948408 and decodes back to 5, while integer division rounds other inputs. Very large
        // values overflow long silently.
        return encode ? value * 3 + 28948393 : (value - 28948393) / 3;
    }

    /**
     * The icon is focusable when it has a click or a long-click listener. Clickable and pressable
     * follow the click listener only. A non-focusable icon gets accessibility importance 2 (no);
     * otherwise it gets 1 (yes).
     */
    public static void updateIconClickability(CheckableImageButton button, View.OnLongClickListener listener) {
        WeakHashMap animators = ViewTags.propertyAnimators;
        boolean hasClickListener = ViewClickCompat.hasOnClickListeners(button);
        boolean focusable = false;
        int importance = 1;
        boolean hasLongClickListener;
        if (listener != null) {
            hasLongClickListener = true;
        } else {
            hasLongClickListener = false;
        }
        if (hasClickListener || hasLongClickListener) {
            focusable = true;
        }
        button.setFocusable(focusable);
        button.setClickable(hasClickListener);
        button.setPressable(hasClickListener);
        button.setLongClickable(hasLongClickListener);
        ViewCompat.setImportantForAccessibility(button, !focusable ? 2 : importance);
    }

    /** dp to pixels at the screen's density (the ad slots' minimum sizes). */
    public static int dp(int value) {
        // Uses system resources, so any per-context density override is ignored. The result is
        // rounded to the nearest pixel.
        return Math.round(value * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static void startCacheWriteTask(int type, long value, Context context, boolean flag) {
        new CacheWriteTask(type, value, context, flag).execute(new Void[0]);
    }

    public static void setOverlapAnchor(PopupWindow window, boolean overlapAnchor) {
        // API 23 and up goes through PopupCompat. Earlier levels set the private overlap field
        // found once by reflection; failures are logged at info level and the call becomes a
        // no-op.
        if (Build.VERSION.SDK_INT >= 23) {
            PopupCompat.setOverlapAnchor(window, overlapAnchor);
        } else {
            if (!sOverlapAnchorFetched) {
                try {
                    (sOverlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor")).setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e);
                }
                sOverlapAnchorFetched = true;
            }
            Field field = sOverlapAnchorField;
            if (field != null) {
                try {
                    field.set(window, overlapAnchor);
                } catch (IllegalAccessException e) {
                    Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e);
                }
            }
        }
    }

    // Loads or creates the install id kept in the app's external files directory.
    public static String getInstallId(Context context) {
        if (sInstallId == null) {
            // The content is accepted only when it is longer than 5 characters. A shorter or
            // unreadable file leads to a new id being written over it.
            File file = new File(context.getExternalFilesDir(null), ".9uwjdj8uwj8j5_dont_delete");
            try {
                FileInputStream stream = new FileInputStream(file);
                StringBuilder builder = new StringBuilder();
                while (true) {
                    int read = stream.read();
                    if (read == -1) {
                        break;
                    }
                    builder.append((char) read);
                }
                if (builder.length() > 5) {
                    sInstallId = builder.toString();
                }
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sInstallId == null) {
                try {
                    FileOutputStream stream = new FileOutputStream(file);
                    // The new id is the hash code of a random double's string form, so it is a
                    // decimal int and may be negative.
                    String newId = String.valueOf(String.valueOf(Math.random()).hashCode());
                    stream.write(newId.getBytes());
                    stream.close();
                    sInstallId = newId;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Writes the file again if it was deleted while the id was cached, so the id survives for
        // later processes.
        if (sInstallId != null) {
            File file = new File(context.getExternalFilesDir(null), ".9uwjdj8uwj8j5_dont_delete");
            if (!file.exists()) {
                try {
                    FileOutputStream stream = new FileOutputStream(file);
                    stream.write(sInstallId.getBytes());
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sInstallId;
    }

    /**
     * Sums the elevation of every View ancestor, and only when the elevation overlay is enabled.
     * The drawable is updated only when the sum changes, so repeated calls with no change do no
     * redraw work.
     */
    public static void setParentAbsoluteElevation(View view, DrawableDelegate drawable) {
        ElevationConfig overlay = drawable.state.elevationOverlay;
        if (overlay != null && overlay.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0F;
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap animators = ViewTags.propertyAnimators;
                elevation += ViewElevation.getElevation(parentView);
            }
            DelegateState state = drawable.state;
            if (state.parentAbsoluteElevation != elevation) {
                state.parentAbsoluteElevation = elevation;
                drawable.updateElevation();
            }
        }
    }

    /**
     * Restores the panel's idle state: options visible and unchecked, progress hidden, confirm
     * button enabled.
     */
    public static void resetSelectionViews(SearchCallback views) {
        views.languageContainer.setVisibility(View.VISIBLE);
        views.nameCheckBox.setVisibility(View.VISIBLE);
        views.nameCheckBox.setChecked(false);
        views.imdbCheckBox.setVisibility(View.VISIBLE);
        views.imdbCheckBox.setChecked(false);
        views.progressBar.setVisibility(View.GONE);
        views.confirmButton.setEnabled(true);
    }

    public static void setWindowLayoutType(PopupWindow window, int layoutType) {
        // Same once-only reflective pattern as setOverlapAnchor, but every failure is swallowed
        // without logging.
        if (Build.VERSION.SDK_INT >= 23) {
            PopupCompat.setWindowLayoutType(window, layoutType);
        } else {
            if (!sSetWindowLayoutTypeChecked) {
                try {
                    (sSetWindowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", int.class)).setAccessible(true);
                } catch (Exception ignored) {}
                sSetWindowLayoutTypeChecked = true;
            }
            Method method = sSetWindowLayoutTypeMethod;
            if (method != null) {
                try {
                    method.invoke(window, layoutType);
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * stopScroll runs first so the saved layout state is not taken mid-fling. A non-null path
     * stores the current folder's state keyed by its path and tags the path text with the new
     * path. The listing itself runs on the background executor.
     */
    public static void loadFolder(int mode, String path, String name, FolderDialogs folderDialogs) {
        folderDialogs.recyclerView.stopScroll();
        if (path != null) {
            String currentPath = folderDialogs.getCurrentPath();
            folderDialogs.adapter.selections.put(currentPath, folderDialogs.recyclerView.getLayoutManager().onSaveInstanceState());
            folderDialogs.pathText.setTag(path);
        }
        CacheFileUtil.getExecutor().execute(new FolderListTask(mode, path, name, folderDialogs));
    }

    /**
     * Must be called just after a start tag has been consumed. It consumes events up to the
     * matching end tag, counting nested start (2) and end (3) events. For example, with
     * <a><b/></a> and <a> already read, depth goes 2 at b's start, 1 at b's end and 0 at a's end.
     */
    public static void skipTag(XmlResourceParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = parser.next();
            if (next != 2) {
                if (next != 3) {
                    continue;
                }
                depth--;
                continue;
            }
            depth++;
        }
    }

    /**
     * Every JSON field uses a null fallback, so the layout's own text stays for missing keys and
     * okUrl may be null. The dialog is not cancelable, so it closes only through its two buttons.
     */
    public static void showSponsoredDialog(Activity activity, JSONObject sponsor) {
        View view = LayoutInflater.from(activity)
                .inflate(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.layout.sponsored, null);
        TextView headerView = (TextView) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.sponsored_ads_title_txt);
        TextView contentView = (TextView) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.sponsored_ads_content);
        ImageView imageView = (ImageView) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.sponsored_ads_img);
        TextView titleView = (TextView) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.sponsored_ads_title);
        TextView descView = (TextView) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.sponsored_ads_desc);
        Button okButton = (Button) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.sponsored_ads_btn_ok);
        View cancelButton = (Button) view.findViewById(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.id.sponsored_ads_btn_cancel);
        String header = sponsor.optString("title_txt", null);
        if (header != null) {
            headerView.setText(header);
        }
        String content = sponsor.optString("content", null);
        if (content != null) {
            contentView.setText(content);
        }
        String imageUrl = sponsor.optString("img", null);
        if (imageUrl != null) {
            int imageSize = activity.getResources()
                    .getDimensionPixelSize(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R.dimen.sponsored_ads_img);
            CircularProgress progress = new CircularProgress(activity);
            progress.setStrokeWidth(5.0F);
            progress.ring.centerRadius = 30.0F;
            progress.invalidateSelf();
            progress.start();
            RequestOptionsBase options = ((GlideRequestManager) com.bumptech.glide.b_2.b(activity).b(activity)).asDrawable().duplicate();
            ((GlideRequestBuilder) ((GlideRequestBuilder) ((RequestOptionsBase) (GlideRequestBuilder) options.scaleOnlyTransform(ScaleStrategy.FIT, new FitTransformation(), true)).override(imageSize, imageSize))
                    .load(imageUrl)).placeholder(progress).withDefaults().into(imageView);
        }
        String title = sponsor.optString("title", null);
        if (title != null) {
            titleView.setText(title);
        }
        String desc = sponsor.optString("desc", null);
        if (desc != null) {
            descView.setText(desc);
        }
        String okText = sponsor.optString("ok", null);
        if (okText != null) {
            okButton.setText(okText);
        }
        String okUrl = sponsor.optString("ok_url", null);
        AlertBuilder builder = new AlertBuilder(activity).setView(view);
        builder.params.cancelable = false;
        AlertDialogHolder dialog = builder.create();
        okButton.setOnClickListener(new ViewFilesClickListener(okUrl, activity, sponsor, dialog));
        cancelButton.setOnClickListener(new ClickDispatcher(5, dialog));
        dialog.show();
    }

    // Scrambles a hash code with Murmur3 constants.
    public static int smear(int hashCode) {
        // Multiplies, rotates left by 15 and multiplies again in 64-bit arithmetic, then truncates
        // to int. Hashes that differ only in their high bits therefore also differ in their low
        // bits.
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    /**
     * Returns true and touches nothing when the activity is finishing, the holder has no adapter
     * position, or the row now shows a different item. Otherwise it returns false after adjusting
     * padding, badge, duration label and overlay.
     */
    public static boolean bindLoadedThumbnail(FolderAdapter adapter, FolderViewHolder holder, Drawable drawable, Object model, int itemId) {
        boolean finishing = adapter.activity.isFinishing();
        int showOverlay = 1;
        if (finishing) {
            return true;
        }
        int position = holder.d();
        if (position < 0) {
            return true;
        }
        int itemCount = adapter.itemCount;
        View overlay = holder.tvDurationContainer;
        ImageView badge = holder.mediaTypeImageView;
        ImageView thumbnail = holder.thumbImageView;
        FileItem item;
        int matches;
        if (position < itemCount) {
            item = (FileItem) adapter.items.get(position);
            // An item matches by id, or else by the name of the loaded model's file (a File, or a
            // FileItem's location) against the item's file or location.
            if (item.id == itemId) {
                matches = 1;
            } else {
                matches = 0;
            }
            if (matches == 0) {
                String name = (model instanceof File ? (File) model : ((FileItem) model).location).getName();
                File file = item.file;
                if ((file == null ? item.location : file).getName().equals(name)) {
                    matches = 1;
                }
            }
            // Items that have a file take a short path: padding, badge and overlay are set only
            // when a drawable loaded, and no duration label is shown.
            if (matches != 0 && item.file != null) {
                int fileType = item.thumbType;
                if (drawable != null) {
                    if (fileType == 4) {
                        // Type 4 icons are inset by the item size on all sides. Other thumbnails
                        // fill the view, stretched in grid mode.
                        int padding = PhfmFolderActivity.itemSizePx;
                        thumbnail.setPadding(padding, padding, padding, padding);
                    } else {
                        if (adapter.gridMode) {
                            thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        thumbnail.setPadding(0, 0, 0, 0);
                    }
                    int badgeRes = item.badgeRes;
                    if (badgeRes != -1) {
                        badge.setImageResource(badgeRes);
                        badge.setVisibility(View.VISIBLE);
                    } else {
                        showOverlay = 0;
                    }
                    if (showOverlay != 0) {
                        overlay.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        } else {
            item = null;
            matches = 0;
        }
        if (matches == 0) {
            return true;
        }
        int hasLabel;
        // The duration comes from item.details, or from the shared duration cache, whose result is
        // then kept in details. With no drawable the label gets a leading space.
        if (item.playable) {
            if (item.details == null) {
                item.details = (String) PhfmFolderActivity.durationCache.get(item.cacheKey);
            }
            String durationText = item.details;
            if (durationText != null) {
                String label = (drawable == null ? " " : "").concat(durationText);
                TextView labelView = holder.durationTextView;
                labelView.setText(label);
                labelView.setVisibility(View.VISIBLE);
                hasLabel = 1;
            } else {
                hasLabel = 0;
            }
        } else {
            hasLabel = 0;
        }
        int badgeRes;
        // Without a drawable or a badge, the overlay is shown only when a duration label was set.
        if (drawable != null && (badgeRes = item.badgeRes) != -1) {
            badge.setImageResource(badgeRes);
            badge.setVisibility(View.VISIBLE);
        } else {
            showOverlay = hasLabel;
        }
        if (showOverlay != 0) {
            overlay.setVisibility(View.VISIBLE);
        }
        if (drawable != null) {
            if (item.thumbType == 4) {
                int padding = PhfmFolderActivity.itemSizePx;
                thumbnail.setPadding(padding, padding, padding, padding);
            } else {
                if (adapter.gridMode) {
                    thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                thumbnail.setPadding(0, 0, 0, 0);
            }
        }
        return false;
    }

    public static int smearedHash(Object value) {
        // A null value hashes as 0 before smearing.
        return smear(value == null ? 0 : value.hashCode());
    }

    public static final void addSuppressed(Throwable throwable, Throwable exception) throws IllegalAccessException,
            InvocationTargetException {
        FutureUtil.checkParameterNotNull(throwable, "<this>");
        FutureUtil.checkParameterNotNull(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException for self-suppression, so that
        // case is skipped.
        if (throwable != exception) {
            PlatformHolder.IMPLEMENTATION.addSuppressed(throwable, exception);
        }
    }

    /**
     * Returns the same instance when the string has no uppercase ASCII letters. Otherwise it
     * copies once, starting at the first one, and flips bit 0x20 for A..Z only. Non-ASCII letters
     * are left as they are, so the result does not depend on locale.
     */
    public static String toLowerAscii(String value) {
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char charAt = value.charAt(index);
            if (charAt >= 'A' && charAt <= 'Z') {
                char[] chars = value.toCharArray();
                for (; index < length; index++) {
                    char current = chars[index];
                    if (current >= 'A' && current <= 'Z') {
                        chars[index] = (char) (current ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return value;
    }

    /**
     * Always wraps and mutates a non-null drawable. A stateful tint is resolved to one color from
     * the merged layout and button states. Otherwise the list is applied as given, and null clears
     * the tint. The mode is applied only when non-null.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton button, ColorStateList tintList, PorterDuff.Mode mode) {
        Drawable drawable = button.getDrawable();
        if (drawable != null) {
            drawable = Dialogs.wrap(drawable).mutate();
            if (tintList != null && tintList.isStateful()) {
                int[] layoutState = layout.getDrawableState();
                int[] buttonState = button.getDrawableState();
                int length = layoutState.length;
                int[] mergedState = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.length);
                DrawableTint.setTintList(drawable, ColorStateList.valueOf(tintList.getColorForState(mergedState, tintList.getDefaultColor())));
            } else {
                DrawableTint.setTintList(drawable, tintList);
            }
            if (mode != null) {
                DrawableTint.setTintMode(drawable, mode);
            }
        }
        // Sets the drawable only when it is a different instance, avoiding a needless set on the
        // button.
        if (button.getDrawable() != drawable) {
            button.setImageDrawable(drawable);
        }
    }

    /**
     * Mirror of toUpperAscii's counterpart: the same instance is returned when no a..z is present,
     * and only ASCII letters are flipped.
     */
    public static String toUpperAscii(String value) {
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char charAt = value.charAt(index);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] chars = value.toCharArray();
                for (; index < length; index++) {
                    char current = chars[index];
                    if (current >= 'a' && current <= 'z') {
                        chars[index] = (char) (current ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return value;
    }

    public static void beginTraceSection(String sectionName) {
        if (Util.SDK_INT >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * Throws a malformed-container ParserException with no cause when expression is false.
     */
    public static void checkContainerInput(String message, boolean expression) throws ParserException {
        if (!expression) {
            throw ParserException.createForMalformedContainer(message, null);
        }
    }

    /**
     * True when either side's mode is 1 or 2, or is 4 while that side's state is not 2. For
     * example, (2, 0, 4, 3) gives false: the first mode is 4 but its state is 2, and the second
     * mode is 3.
     */
    public static boolean hasActiveMode(int firstState, int secondState, int firstMode, int secondMode) {
        return (firstMode == 1 || firstMode == 2 || firstMode == 4 && firstState != 2)
                || (secondMode == 1 || secondMode == 2 || secondMode == 4 && secondState != 2);
    }

    /**
     * Checks only the first count elements. The message names the first index that holds null.
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
            }
        }
    }

    /**
     * Maps 0..13 to 1..14 and any other value to 0, so the result stays within 0..14.
     */
    public static int shiftIndex(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
                return 0;
        }
    }

    /**
     * Decodes a 4-byte UTF-8 sequence into a surrogate pair at output[offset] and output[offset +
     * 1]. The shifted sum tests the first two bytes in one step, rejecting sequences outside
     * U+10000..U+10FFFF.
     */
    public static void decodeFourBytes(byte first, byte second, byte third, byte fourth, char[] output, int offset) throws id1 {
        if (isNotUtf8Continuation(second) || second + 112 + (first << 28) >> 30 != 0 || isNotUtf8Continuation(third) || isNotUtf8Continuation(fourth)) {
            throw id1.b();
        }
        int codePoint = (first & 7) << 18 | (second & 0x3f) << 12 | (third & 0x3f) << 6 | fourth & 0x3f;
        // 55232 is 0xD800 minus 0x40, which folds the minus-0x10000 step into the high surrogate.
        // For example, U+1F600 yields 0xD83D and 0xDE00.
        output[offset] = (char) ((codePoint >>> 10) + 55232);
        output[offset + 1] = (char) ((codePoint & 0x3ff) + 56320);
    }

    /**
     * Unlike the position checks, index == size is rejected here.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                String sizeMessage = android.support.v4.media.c_2.n("negative size: ", size);
                throw new IllegalArgumentException(sizeMessage);
            }
            message = FutureUtil.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = FutureUtil.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Indexes 0..3, 5 and 6 map to specific scale types. Index 4 and any other value give CENTER.
     */
    public static ImageView.ScaleType scaleTypeFromIndex(int index) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 5) {
                            if (index != 6) {
                                return ImageView.ScaleType.CENTER;
                            }
                            return ImageView.ScaleType.CENTER_INSIDE;
                        }
                        return ImageView.ScaleType.CENTER_CROP;
                    }
                    return ImageView.ScaleType.FIT_END;
                }
                return ImageView.ScaleType.FIT_CENTER;
            }
            return ImageView.ScaleType.FIT_START;
        }
        return ImageView.ScaleType.FIT_XY;
    }

    public static void checkProvidesNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Returns a font config for the first content provider that answers the emoji font action and
     * whose application has flag bit 1 (FLAG_SYSTEM). The request is built from that provider's
     * authority, package and signatures. Providers from other apps are skipped. Returns null when
     * none is found or its package cannot be resolved.
     */
    public static androidx.emoji2.text.FontRequestEmojiCompatConfig createEmojiFontConfig(Context context) {
        TextInputHelper helper = Build.VERSION.SDK_INT >= 28 ? new androidx.emoji2.text.d_2() : new androidx.emoji2.text.c_2();
        PackageManager packageManager = context.getPackageManager();
        androidx.core.util.Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        int index = 0;
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        androidx.emoji2.text.FontRequestEmojiCompatConfig config;
        ProviderInfo info;
        int isSystemProvider;
        do {
            boolean hasNext = iterator.hasNext();
            config = null;
            if (!hasNext) {
                info = null;
                break;
            }
            info = iterator.next().providerInfo;
            if (info != null) {
                ApplicationInfo applicationInfo = info.applicationInfo;
                if (applicationInfo != null) {
                    int flags = applicationInfo.flags;
                    isSystemProvider = 1;
                    // A match sets isSystemProvider to 1 before continue. continue jumps to the
                    // loop test, which ends the loop with info still holding the match.
                    if ((flags & 1) == 1) {
                        continue;
                    }
                }
            }
            isSystemProvider = 0;
        } while (isSystemProvider == 0);
        androidx.core.provider.FontRequest request;
        if (info != null) {
            try {
                String authority = info.authority;
                String packageName = info.packageName;
                Signature[] signatures = helper.getSignatures(packageManager, packageName);
                ArrayList signatureBytes = new ArrayList<>();
                int length = signatures.length;
                // All signatures of the package form one certificate set inside a singleton list.
                for (; index < length; index++) {
                    signatureBytes.add(signatures[index].toByteArray());
                }
                List certificates = Collections.singletonList(signatureBytes);
                request = new androidx.core.provider.FontRequest(authority, packageName, "emojicompat-emoji-font", certificates);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                request = null;
            }
        } else {
            request = null;
        }
        return request != null ? new androidx.emoji2.text.FontRequestEmojiCompatConfig(context, request) : config;
    }

    /**
     * Rejects overlong forms (lead 0xE0 with a second byte below 0xA0) and surrogate code points
     * (lead 0xED with a second byte of 0xA0 or above). Otherwise the code point fits in one char
     * and is written at offset.
     */
    public static void decodeThreeBytes(byte first, byte second, byte third, char[] output, int offset) throws id1 {
        if (!isNotUtf8Continuation(second)) {
            if (first == -32) {
                if (second < -96) {
                    throw id1.b();
                }
                first = -32;
            }
            if (first == -19) {
                if (second >= -96) {
                    throw id1.b();
                }
                first = -19;
            }
            if (!isNotUtf8Continuation(third)) {
                output[offset] = (char) ((first & 0xf) << 12 | (second & 0x3f) << 6 | third & 0x3f);
                return;
            }
        }
        throw id1.b();
    }

    /**
     * Type 1 gives a fade effect. Type 0 and any other value give a no-op effect.
     */
    public static EffectStrategy createCornerTreatment(int type) {
        if (type != 0) {
            if (type != 1) {
                return new NoOpEffect();
            }
            return new FadeEffect();
        }
        return new NoOpEffect();
    }

    /**
     * index == size is valid as a position. Anything below 0 or above size throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    /**
     * A range of 0 here and in getVerticalDragRange means no drag along that axis. Subclasses that
     * allow dragging override these.
     */
    public int getHorizontalDragRange(View view) {
        return 0;
    }

    public int getVerticalDragRange() {
        return 0;
    }

    public void onViewCaptured(View view, int pointerId) {}

    /**
     * The abstract callbacks must be implemented by every subclass. The two clamp methods return
     * the left or top coordinate the view is allowed to take.
     */
    public abstract void onDragStateChanged(int state);

    public abstract void onViewPositionChanged(View view, int left, int top);

    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

    public abstract boolean tryCaptureView(View view, int pointerId);

    public abstract int clampHorizontal(View view, int left);

    public abstract int clampVertical(View view, int top);
}
