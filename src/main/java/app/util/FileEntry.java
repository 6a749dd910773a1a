/*
 * Holds two untyped slots, primary and secondary, plus an integer type tag, and implements many
 * unrelated callback interfaces. Each callback casts the slots to the classes a constructor or
 * caller stored there, so an instance only works for the callbacks that match how it was built;
 * any other call fails with a ClassCastException or NullPointerException. The media-source
 * listener methods all go through resolveMediaPeriodPair, which needs a MediaSourceHolder in
 * primary and a MediaSourceList in secondary, and then post a runnable to that list's event
 * handler rather than delivering the event inline. Other groups reuse the slots for a load request
 * and its SourceGenerator, a transport-stream association table parser, a session player, keyed
 * lists guarded by this object's monitor, and a map of write locks. compute() is the only method
 * that reads type; the constructors set it and the other callbacks ignore it.
 */
package app.util;

import ts.PmtReader;
import ts.PsiSectionReader;
import ts.TrackIdGenerator;
import ts.TsExtractor;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.y_2;
import androidx.media3.common.util.Log;

import session.MediaItemsWithStartPosition;
import session.MediaNotification;
import session.MediaSession;
import session.NotificationProvider;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.ads.c5_2;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.ep0;
import com.google.android.gms.internal.ads.ut;

import media.SessionPlayer;

import assetpack.PackManager;
import assetpack.PackSession;
import assetpack.PackStore;
import assetpack.SessionCallable;
import assetpack.SessionRegistry;

import mediautil.SystemHandlerWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import player.LoadErrorRunnable;
import player.LoadEventRunnable;
import player.MediaSourceHolder;
import player.MediaSourceList;
import player.PeriodEventRunnable;
import player.PlaylistTimeline;
import player.ResultCallback;

import com.google.common.collect.ImmutableList;

import source.MediaPeriodId;
import source.MediaSourceEventListener;

import engine.SourceGenerator;

import playback.PlayerController;

import resource.DrawableResource;

public final class FileEntry implements
        MediaSourceEventListener, drm.DrmSessionEventListener, PsiSectionReader, cleanup.Releasable, callback.Callback,
        DataFetcher.DataCallback, inject.Factory, c5_2, OnApplyWindowInsetsListener,
        SessionCallable, playcore.LazyProvider, events.EventSink, NotificationProvider, ResultCallback {
    /** MediaBrowserCompat.DEBUG: whether the media browser logs its connection steps. */
    public static final boolean debug = android.util.Log.isLoggable("MediaBrowserCompat", android.util.Log.DEBUG);

    /**
     * Set by every constructor; only compute() branches on it, treating 22 as a session-status
     * check and every other value as a PackManager factory.
     */
    public int type;
    /**
     * Main payload. Its class depends on the constructor and on which interface method is called,
     * e.g. a MediaSourceHolder for the media-source callbacks or an int[] of colors for the
     * gradient constructors.
     */
    public Object primary;
    /**
     * Second payload, read alongside primary; for the media-source callbacks it is the
     * MediaSourceList whose eventHandler receives the posted events.
     */
    public Object secondary;

    /**
     * Tags the entry 6 and leaves both slots null; the slots are public, so a caller must fill
     * them before calling any callback that casts them.
     */
    public FileEntry() {
        type = 6;
    }

    /**
     * Decodes an animated drawable from an {@link ImageDecoder.Source} at the requested size.
     *
     * @throws IOException If the decoded drawable is not an {@link AnimatedImageDrawable}.
     */
    public static DrawableResource decode(ImageDecoder.Source source, int width, int height, load.Options options)
            throws IOException {
        // Width, height and options reach ImageDecoder only through this header listener, since
        // decodeDrawable takes just the source and the listener.
        decode.HeaderDecodedListener listener = new decode.HeaderDecodedListener(width, height, options);

        Drawable drawable = ImageDecoder.decodeDrawable(source, listener);
        // Static images decode to other Drawable subclasses; they are rejected with an IOException
        // rather than wrapped in a resource of the wrong kind.
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException(
                    "Received unexpected drawable type for animated image, failing: " + drawable);
        }
        return new DrawableResource(2, (AnimatedImageDrawable) drawable);
    }

    @Override
    public void onMediaPeriodCreated(int windowIndex, MediaPeriodId mediaPeriodId) {
        // Events for periods the holder no longer tracks resolve to null and are dropped. Four
        // callbacks here share PeriodEventRunnable and differ only in the trailing int: 0 here, 1
        // for release, 2 for upstream discard and 3 for DRM acquire.
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler).post(new PeriodEventRunnable(this, pair, 0));
        }
    }
    
    @Override
    public void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId,
                              source.LoadEventInfo loadEventInfo, source.MediaLoadData mediaLoadData) {
        // LoadEventRunnable likewise serves three callbacks, tagged 2 here, 1 for load completed
        // and 0 for the downstream event.
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler).post(new LoadEventRunnable(this, pair, loadEventInfo, mediaLoadData, 2));
        }
    }

    /**
     * Empty: this entry keeps no output or timestamp state, so a tracks change needs no action
     * here.
     */
    @Override
    public void onTracksChanged(mediautil.TimestampAdjuster timestampAdjuster, extract.ExtractorOutput extractorOutput,
                                TrackIdGenerator idGenerator) {  }


    @Override
    public void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler).post(new PeriodEventRunnable(this, pair, 3));
        }
    }

    @Override
    public void onSeekComplete() {  }

    @Override
    public void onDrmSessionReleased() {  }

    /**
     * Uses the same lookup as creation, so a release for a period no longer in
     * activeMediaPeriodIds is dropped rather than posted.
     */
    @Override
    public void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler).post(new PeriodEventRunnable(this, pair, 1));
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId,
                                source.LoadEventInfo loadEventInfo, source.MediaLoadData mediaLoadData) {
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler).post(new LoadEventRunnable(this, pair, loadEventInfo, mediaLoadData, 1));
        }
    }

    /**
     * Builds a new DefaultNotificationProvider from the Context in primary on every call and
     * delegates to it, so no provider state carries over between calls.
     */
    @Override
    public MediaNotification createRenderer(MediaSession mediaSession, ImmutableList buttons,
                                    ep0 actionFactory, notif.NotificationCallback callback) {
        return new provider.DefaultNotificationProvider((Context) primary).createRenderer(
                mediaSession, buttons, actionFactory, callback);
    }

    @Override
    public void parseTransportPacket(mediautil.ParsableByteArray transportPacketBuffer) {
        // The first byte is the table id; only 0, the program association table in MPEG transport
        // streams, is parsed.
        if (transportPacketBuffer.readUnsignedByte() != 0) {
            return;
        }
        // Bit 7 of the second byte is the section syntax indicator; sections without it are
        // ignored.
        if ((transportPacketBuffer.readUnsignedByte() & 128) == 0) {
            return;
        }
        // Skip the remaining six header bytes.
        transportPacketBuffer.skipBytes(6);

        // Each program entry is four bytes, e.g. 12 bytes left after the header give 3 entries; a
        // trailing partial entry is not read because of integer division.
        int sectionsInBuffer = (transportPacketBuffer.limit - transportPacketBuffer.position) / 4;
        // Read each four-byte entry.
        for (int i = 0; i < sectionsInBuffer; i++) {
            // The four-byte scratch array in primary is refilled and rewound for each entry, so
            // the bit reads below always start at its first bit.
            media.ParsableBitArray bitArray = (media.ParsableBitArray) primary;
            transportPacketBuffer.readBytes(bitArray.data, 0, 4);
            bitArray.setPosition(0);
            // Each entry is a 16-bit program number, 3 reserved bits and a 13-bit PID.
            int programNumber = ((media.ParsableBitArray) primary).readBits(16);
            ((media.ParsableBitArray) primary).skipBits(3);
            // Program number 0 carries the network PID, which is skipped instead of getting a
            // reader.
            if (programNumber == 0) {
                ((media.ParsableBitArray) primary).skipBits(13);
            } else {
                int pid = ((media.ParsableBitArray) primary).readBits(13);
                // A reader is registered only once per PID, so a repeated association table adds
                // no second reader and does not raise remainingPmts twice.
                if (((TsExtractor) secondary).tsPayloadReaders.get(pid) == null) {
                    TsExtractor extractor = (TsExtractor) secondary;
                    extractor.tsPayloadReaders.put(pid, new ts.SectionReader(
                            new PmtReader(extractor, pid)));
                    ((TsExtractor) secondary).remainingPmts++;
                }
            }
        }
        // With the table read, the reader for PID 0 is removed, so later PID 0 packets find no
        // reader in the map.
        TsExtractor extractor = (TsExtractor) secondary;
        extractor.tsPayloadReaders.remove(0);
    }

    @Override
    public void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId,
                            Exception error) {
        // Posted like the other load events after the same period lookup, through a different
        // runnable class tagged 8.
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler)
                    .post(
                            new androidx.emoji2.text.n_2(this,
                                    pair, error, 8));
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        SourceGenerator generator = (SourceGenerator) secondary;
        model.LoadData loadData = (model.LoadData) primary;
        // Compared by reference with the generator's current request: a failure from a request the
        // generator has since replaced or cleared is ignored.
        boolean isCurrentRequest = generator.loadData != null && generator.loadData == loadData;
        if (isCurrentRequest) {
            SourceGenerator generator2 = (SourceGenerator) secondary;
            model.LoadData loadData2 = (model.LoadData) primary;
            engine.FetcherReadyCallback callback = generator2.cb;
            engine.DataCacheKey signature = generator2.originalKey;
            DataFetcher data = loadData2.fetcher;
            // The failure is reported under the generator's originalKey, whereas onDataReady
            // passes the load's own sourceKey on success.
            callback.onDataFetcherFailed(signature, e, data, data.getDataSource());
        }
    }

    /**
     * Cancels the job held in primary; the slot must have been set to a jobs.Job.
     */
    @Override
    public void release() {
        ((jobs.Job) primary).cancel();
    }

    @Override
    public Object get() {
        // Both providers are resolved on each call, so every call builds a new registry.
        return new backends.MetadataBackendRegistry(
                (Context) ((di.Provider) primary).get(),
                (backends.CreationContextFactory) ((di.Provider) secondary).get());
    }

    @Override
    public void onPauseRequested(int controllerCode, Object value) {
        // Pauses the player first, then marks the controller as paused by the user and tells its
        // listener playback stopped; neither argument affects the outcome.
        media.BasePlayer basePlayer = (player.PlayerImpl) primary;
        basePlayer.pause();
        PlayerController controller = (PlayerController) secondary;
        controller.pausedByUser = true;
        controller.listener.setPlaying(false);
    }

    @Override
    public void onPlaybackResumptionFailed(Throwable t) {
        // The log level follows the failure type, but either way the play-button action still runs
        // on the player in primary afterwards.
        if (t instanceof UnsupportedOperationException) {
            Log.w("MSImplBase",
                    "UnsupportedOperationException: Make sure to implement MediaSession"
                            + ".Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if"
                            + " you implement the recent media item contract with your MediaLibraryService.",
                    t);
        } else {
            Log.e("MSImplBase",
                    "Failure calling MediaSession.Callback.onPlaybackResumption(): "
                            + t.getMessage(),
                    t);
        }
        mediautil.Util.handlePlayButtonAction((SessionPlayer) primary);
    }

    @Override
    public void onLoadErrorOccurred(int windowIndex, MediaPeriodId mediaPeriodId,
                                    source.LoadEventInfo loadEventInfo, source.MediaLoadData mediaLoadData,
                                    IOException error, boolean wasCanceled) {
        // Same lookup and posting as the other load events; the error and wasCanceled flag travel
        // with the runnable, tagged 0.
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler)
                    .post(
                            new LoadErrorRunnable(this,
                                    pair, loadEventInfo, mediaLoadData, error, wasCanceled, 0));
        }
    }

    @Override
    public void onDataReady(Object resource) {
        SourceGenerator generator = (SourceGenerator) secondary;
        model.LoadData loadData = (model.LoadData) primary;
        boolean isCurrentRequest = generator.loadData != null && generator.loadData == loadData;
        // Same stale-request check as onLoadFailed: data from a replaced or cleared request is
        // discarded.
        if (isCurrentRequest) {
            SourceGenerator generator2 = (SourceGenerator) secondary;
            model.LoadData loadData2 = (model.LoadData) primary;
            engine.DiskCacheStrategy strategy = generator2.helper.diskCacheStrategy;
            // Non-null data whose source the disk cache strategy marks cacheable is parked in
            // dataToCache and the work rescheduled; null data or an uncacheable source goes
            // straight to onDataFetcherReady.
            if (resource != null && strategy.isDataCacheable(loadData2.fetcher.getDataSource())) {
                generator2.dataToCache = resource;
                generator2.cb.reschedule();
            } else {
                engine.FetcherReadyCallback callback = generator2.cb;
                load.Key key = loadData2.sourceKey;
                DataFetcher data = loadData2.fetcher;
                callback.onDataFetcherReady(
                        key, resource, data, data.getDataSource(), generator2.originalKey);
            }
        }
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId,
                                          int trackType) {
        // The track type is carried to the runnable, tagged 1.
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler)
                    .post(
                            new mediautil.IntEventRunnable(this,
                                    pair, trackType, 1));
        }
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId) {
        // A discard for a period not active in the holder is dropped like every other period
        // event.
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler)
                    .post(new PeriodEventRunnable(this, pair, 2));
        }
    }

    @Override
    public void o(e5_2 error) {
        // Reports the URL in primary with the error, then settles the result sink in secondary
        // with null instead of passing the error on.
        ut.zzj("Failed to load URL: " + ((String) primary) + "\n" + error.toString());
        ((async.ResultSink) secondary).setResult(null);
    }

    @Override
    public void onSuccess(Object result) {
        MediaItemsWithStartPosition itemsWithPosition = (MediaItemsWithStartPosition) result;
        ImmutableList timeline = itemsWithPosition.mediaItems;
        int mediaIndex = itemsWithPosition.startIndex;
        long startPositionMs = itemsWithPosition.startPositionMs;
        // A start index of -1 starts at item 0; any other index is clamped to the last item, e.g.
        // index 7 with 5 items becomes 4, and with an empty list it becomes -1.
        if (mediaIndex != -1) {
            mediaIndex = Math.min(timeline.size() - 1, mediaIndex);
        } else {
            mediaIndex = 0;
        }
        ((SessionPlayer) primary).setMediaItems(mediaIndex, startPositionMs, timeline);
        // Prepares only when the playback state is 1, so a player in another state is not prepared
        // again before play().
        if (((SessionPlayer) primary).getPlaybackState() == 1) {
            ((SessionPlayer) primary).prepare();
        }
        ((SessionPlayer) primary).play();
    }

    /**
     * Synchronized on this entry, like the other keyed-list methods, and returns whatever data
     * classes the loader factory in primary reports for the class.
     */
    public final synchronized ArrayList getRegisteredServices(Class cls) {
        return ((model.MultiModelLoaderFactory) primary).getDataClasses(cls);
    }

    /**
     * Maps a period id of a child source to this holder's window index and period uid; returns null
     * if the period is not active in the holder.
     */
    public final Pair<Integer, MediaPeriodId> resolveMediaPeriodPair(int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId childMediaPeriodId = null;
        // A null period id skips the lookup and yields a pair with a null id, so window-only
        // events still pass.
        if (mediaPeriodId != null) {
            MediaSourceHolder holder = (MediaSourceHolder) primary;
            for (int i = 0; i < holder.activeMediaPeriodIds.size(); i++) {
                // Matches on windowSequenceNumber only; the first active id with the same number
                // wins.
                if (((MediaPeriodId) holder.activeMediaPeriodIds.get(i)).windowSequenceNumber
                        == mediaPeriodId.windowSequenceNumber) {
                    Object uid = holder.uid;
                    int defaultIndex = PlaylistTimeline.DEFAULT_INDEX;
                    // The holder uid is paired with the child's period uid, e.g. holder uid H and
                    // child uid P give (H, P), so equal child uids from two holders stay distinct.
                    childMediaPeriodId = mediaPeriodId.copyWithPeriodUid(Pair.create(uid, mediaPeriodId.periodUid));
                    break;
                }
            }
            if (childMediaPeriodId == null) {
                return null;
            }
        }
        // Shifts the window index by firstWindowIndexInChild, e.g. child window 2 with an offset
        // of 5 is reported as 7.
        return Pair.create(windowIndex + ((MediaSourceHolder) primary).firstWindowIndexInChild, childMediaPeriodId);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // A new RelativePadding built from the one in secondary is passed on each call, not the
        // stored object itself.
        return ((ui.InsetsListener) primary).onApplyWindowInsets(view, windowInsets,
                new insets.RelativePadding((insets.RelativePadding) secondary));
    }

    @Override
    public void onMediaPeriodEvent(int windowIndex, MediaPeriodId mediaPeriodId,
                                   source.MediaLoadData mediaLoadData) {
        // Same lookup and posting as the other period events, tagged 7 on the shared runnable
        // class used by onLoadError.
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler)
                    .post(
                            new androidx.emoji2.text.n_2(this,
                                    pair, mediaLoadData, 7));
        }
    }

    @Override
    public void onDownstreamEvent(int windowIndex, MediaPeriodId mediaPeriodId,
                                  source.LoadEventInfo loadEventInfo, source.MediaLoadData mediaLoadData) {
        Pair<Integer, MediaPeriodId> pair = resolveMediaPeriodPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            ((SystemHandlerWrapper) ((MediaSourceList) secondary).eventHandler).post(new LoadEventRunnable(this, pair, loadEventInfo, mediaLoadData, 0));
        }
    }

    /**
     * Walks the keys in primary in list order and their entry lists in the map in secondary,
     * skipping keys with no list. An entry matches when its data class accepts dataClass and its
     * resource class is a subtype of resourceClass; each resource class is added once, in
     * first-seen order, e.g. two matching entries for the same class give one element.
     */
    public final ArrayList getImplementations(Class dataClass, Class resourceClass) {
        ArrayList arrayList = new ArrayList();
        synchronized (this) {
            int matches;
            Iterator it = ((List) primary).iterator();
            while (it.hasNext()) {
                List list = (List) ((Map) secondary).get((String) it.next());
                if (list == null) {
                    continue;
                }
                Iterator entryIterator = list.iterator();
                while (entryIterator.hasNext()) {
                    registry.DecoderEntry entry = (registry.DecoderEntry) entryIterator.next();
                    if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                        matches = 1;
                    } else {
                        matches = 0;
                    }
                    if (matches != 0 && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Appends the key to the key order the first time it is seen and creates its list lazily; the
     * list returned is the one stored in the map, so changes to it show up in later
     * getImplementations calls.
     */
    public final synchronized List getOrAddKeyList(String key) {
        List entries;
        if (!((List) primary).contains(key)) {
            ((List) primary).add(key);
        }
        entries = (List) ((Map) secondary).get(key);
        if (entries == null) {
            entries = new ArrayList();
            ((Map) secondary).put(key, entries);
        }
        return entries;
    }

    public final void releaseLock(String safeKey) {
        cache.WriteLock writeLock;
        synchronized (this) {
            Object lock = ((Map) primary).get(safeKey);
            // A missing key means a release without a matching acquire and fails here.
            extract.Preconditions.checkNotNull(lock);
            writeLock = (cache.WriteLock) lock;
            int interestedThreads = writeLock.interestedThreads;
            // A count below 1 means more releases than holders.
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            // The last holder removes the entry and offers it to secondary, so the map only keeps
            // locks that still have interested threads.
            if ((writeLock.interestedThreads = interestedThreads - 1) == 0) {
                cache.WriteLock removed = (cache.WriteLock) ((Map) primary).remove(safeKey);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((android.support.v4.media.q_2) secondary).offer(removed);
            }
        }
        // Unlocking happens after the synchronized block, so the map bookkeeping is done before
        // any thread waiting on this lock proceeds.
        writeLock.lock.unlock();
    }

    public final void checkHost() {
        ((dialog.DialogHost) ((android.support.v4.media.h_2) secondary).host).getClass();
        throw null;
    }

    @Override
    public Object compute() {
        boolean result;
        switch (type)  {
            // Returns true for a zero or unknown session id; for a known session, false when its
            // status is 6 and otherwise true only when StatusChecks.canTransition rejects the move
            // to the bundle's new status.
            case 22:
                SessionRegistry registry = (SessionRegistry) primary;
                Bundle stateCallback = (Bundle) secondary;
                // Throws a NullPointerException here if primary is null.
                registry.getClass();
                result = true;

                int sessionId = stateCallback.getInt("session_id");
                if (sessionId != 0 && registry.sessions.containsKey(sessionId)) {
                    PackSession playerWrapper = (PackSession) registry.sessions.get(sessionId);

                    if (playerWrapper.state.status == 6) {
                        result = false;
                    } else {
                        // The new status is read under a key composed from "status" and the pack
                        // name taken from the same bundle.
                        int newState = stateCallback.getInt(keys.BundleKeys.compose("status", SessionRegistry.packNameOf(stateCallback)));
                        result = !support.StatusChecks.canTransition(playerWrapper.state.status, newState);
                    }
                }
                return result;
            default:
                // Any other tag builds a PackManager from the store computed now by the provider
                // in primary, while the provider in secondary is passed on through
                // Providers.toLazy.
                return new PackManager(
                        (PackStore) ((playcore.LazyProvider) primary).compute(),
                        playcore.Providers.toLazy(
                                (playcore.LazyProvider) secondary));
        }

    }

    public FileEntry(int type) {
        this.type = type;
        // Tag 14 gets a key list and a key-to-list map for getImplementations and getOrAddKeyList,
        // 20 two Rects, 15 leaves both slots null, and every other tag gets the HashMap and the
        // offer target that releaseLock uses.
        if (type != 14) {
            if (type != 15) {
                if (type != 20) {
                    this.primary = new HashMap();
                    this.secondary = new android.support.v4.media.q_2(25);
                } else {
                    this.primary = new Rect();
                    this.secondary = new Rect();
                }
            }
        } else {
            primary = new ArrayList();
            secondary = new HashMap();
        }
    }

    /**
     * Copies colors and positions pairwise into parallel arrays; positions must have at least as
     * many entries as colors or the loop throws IndexOutOfBoundsException, and a null element
     * fails on unboxing.
     */
    public FileEntry(ArrayList colors, ArrayList positions) {
        type = 2;
        int count = colors.size();
        primary = new int[count];
        secondary = new float[count];
        for (int i = 0; i < count; ++i) {
            ((int[]) primary)[i] = (Integer) colors.get(i);
            ((float[]) secondary)[i] = (Float) positions.get(i);
        }
    }

    public FileEntry(events.EventListener listener) {
        this.type = 24;
        // Keeps a Handler bound to the main looper in secondary next to the listener.
        this.secondary = new Handler(Looper.getMainLooper());
        this.primary = listener;
    }

    public FileEntry(Uri uri) {
        type = 3;
        primary = uri;
    }

    public FileEntry(TsExtractor extractor) {
        type = 7;
        secondary = extractor;
        // The four-byte scratch array matches the four-byte program entries parseTransportPacket
        // copies into it.
        primary = new media.ParsableBitArray(new byte[4], 1);
    }

    public FileEntry(TextView view) {
        type = 1;
        // Throws a NullPointerException for a null view, so primary never holds null here.
        view.getClass();
        primary = view;
    }

    public FileEntry(ListPool database) {
        // Wraps the ListPool in a MultiModelLoaderFactory and delegates, giving tag 12.
        this(new model.MultiModelLoaderFactory(database));
    }

    public FileEntry(model.MultiModelLoaderFactory factory) {
        type = 12;
        secondary = new y_2(4);
        primary = factory;
    }

    public FileEntry(android.support.v4.media.h_2 host, AlertDialog dialog) {
        this.type = 19;
        this.secondary = host;
        this.primary = dialog;
    }

    /**
     * Stores first in secondary and second in primary, the reverse of the four-argument form
     * below.
     */
    public FileEntry(Object first, Object second, int flag) {
        this.type = flag;
        this.secondary = first;
        this.primary = second;
    }

    /**
     * Keeps the arguments in order: first goes to primary, second to secondary.
     */
    public FileEntry(Object first, Object second, int flag, int marker) {
        this.type = flag;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Pairs the URL that o() reports on failure with the sink it settles.
     */
    public FileEntry(String url, async.ResultSink resultSink) {
        this.type = 17;
        this.primary = url;
        this.secondary = resultSink;
    }

    /**
     * Two colors placed at positions 0 and 1; the three-color form adds a middle stop at 0.5.
     */
    public FileEntry(int color1, int color2) {
        type = 2;
        primary = new int[] { color1, color2 };
        secondary = new float[] { 0.0f, 1.0f };
    }

    public FileEntry(int color1, int color2, int color3) {
        type = 2;
        primary = new int[] { color1, color2, color3 };
        secondary = new float[] { 0.0f, 0.5f, 1.0f };
    }

    public FileEntry(room.RoomDatabase database) {
        type = 0;
        primary = database;
        // The EntityAdapter receives this entry and the database, tagged 3.
        secondary = new EntityAdapter(this, database, 3);
    }
}
