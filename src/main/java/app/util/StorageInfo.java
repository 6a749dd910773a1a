/*
 * One class serves many unrelated roles, chosen by kind: each constructor fixes kind and fills the
 * two untyped slots first and second, and each method casts those slots to the types its role
 * needs. Roles include a timestamp search over a peeked window of a pack-based stream, a bitmap
 * pool keyed by size and config, forwarding of banner ad callbacks, and work dependency queries on
 * a database. Others cover asset pack session updates read from a Bundle and the playback progress
 * refresh for the player screen. A method that casts a slot throws ClassCastException if the
 * instance was built with other types in that slot.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.storage.StorageVolume;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.z_2;

import bitmap.BitmapResource;

import bitmappool.ArrayPool;
import bitmappool.BitmapPool;
import bitmappool.KeyPool;
import bitmappool.PoolKey;
import bitmappool.PoolStrategy;

import bytes.ByteUtil;

import callback.CallbackRunnable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.internal.ads.kz;
import com.google.android.gms.internal.ads.t3_2;
import com.google.android.gms.internal.ads.ut;
import com.google.android.gms.internal.ads.za1;

import common.ByteParser;
import common.CommonUtil;
import common.HandlerCallback;
import common.TimestampConverter;

import app.media.FutureUtil;
import app.media.NotificationHelper;
import app.media.task.CacheFileUtil;
import app.media.task.ChunkState;
import app.media.task.ContextProvider;
import app.media.task.LockedTask;
import app.media.task.PackExtractor;
import app.media.task.PackServiceClient;
import app.media.task.PackState;
import app.media.task.SerialExecutor;
import app.media.task.SessionRemoval;
import app.media.task.SessionState;
import app.media.task.SliceState;

import datasource.AssetSourceException;
import datasource.ContentSourceException;
import datasource.FileSourceException;
import datasource.HttpSourceException;
import datasource.RawResourceSourceException;
import datasource.UdpSourceException;

import db.BoundQuery;
import db.Database;

import encoder.EncodeOptions;
import encoder.ResourceEncoder;

import app.engine.PlayerEngine;

import executor.MainThreadExecutor;

import font.TypefaceResult;

import future.SettableResult;

import imaging.BitmapUtil;

import inject.CachingProvider;
import inject.InstanceProvider;
import inject.LazyInstance;

import java.io.EOFException;
import java.io.File;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.codec.StreamInput;
import media.codec.TimestampSearcher;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

import playback.MessageTarget;

import range.Bound;

import resource.Resource;

import state.OperationState;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskHandle;

import app.dialogs.Dialogs;

import work.FailureState;
import work.Operation;
import work.SuccessState;

import app.player.VolumeBrightnessOverlay;
import app.player.SeekBarTouchListener;
import android.widget.TextView;

public final class StorageInfo
        implements TimestampSearcher, Operation, PoolStrategy, ResourceEncoder, CustomEventBannerListener,
        CompletionListener, LockedTask, InstanceProvider {

	/**
	 * Role-dependent slot whose type is set by the constructor that ran, for example a HashMap by
	 * default, a KeyPool for kind 12, a TimestampConverter for kind 7 or a Database for kind 0.
	 */
	public Object first;
	/**
	 * Second role-dependent slot; it may start null, which getUnmodifiableMap relies on for its
	 * lazy snapshot and getByteArray treats as having no pool.
	 */
	public Object second;
	/**
	 * Selects the branch in the int constructor, toString and get; the typed constructors set it
	 * to a fixed value.
	 */
	public int kind;

	// Sets up the state needed by the variant selected by kind
	public StorageInfo(int kind) {
		this.kind = kind;
		// Kinds 17 and 23 leave both slots null; any kind not listed gets an empty HashMap in
		// first, which getUnmodifiableMap later copies.
		switch (kind) {
			case 9:
				this.first = new z_2();
				this.second = new SettableResult();
				// Runs last because updateState casts both slots, so they must already be filled.
				updateState(Operation.IN_PROGRESS);
				break;
			case 12:
				this.first = new KeyPool(0);
				this.second = new FileListModel(12);
				break;
			case 17:
			case 23:
				break;
			case 18:
				this.first = "";
				this.second = new ArrayList<>();
				break;
			default:
				this.first = new HashMap<>();
				break;
		}
	}

	/**
	 * Shared by describeSize and describeBitmap so both label pool entries the same way.
	 */
	public static String getBitmapString(int width, int height, Bitmap.Config config) {
		return za1.r("[", width, "x", height, "], ").append(config).toString();
	}

	@Override
	public final com.google.android.gms.internal.ads.f_2 searchForTimestamp(StreamInput input, long targetTimestamp)
			throws EOFException, InterruptedIOException, AssetSourceException, UdpSourceException,
			ContentSourceException, FileSourceException, RawResourceSourceException, HttpSourceException {
		// Offsets inside the window are relative to this position, so every returned location adds
		// it back.
		long position = input.getPosition();
		// The window is at most 20000 bytes and no larger than what remains of the input; for
		// example, 5000 bytes left gives a 5000-byte window.
		int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
		((ByteParser) this.second).reset(bytesToSearch);
		input.peekFully(((ByteParser) this.second).data, 0, bytesToSearch);
		ByteParser buffer = (ByteParser) this.second;
		// -9223372036854775807 marks that no timestamp has been seen yet; lastPackStart and
		// lastPackEnd stay -1 until a pack is recorded.
		int lastPackEnd = -1;
		long lastTimestamp = -9223372036854775807L;
		int lastPackStart = -1;
		while (true) {
			int limit = buffer.limit;
			int start = buffer.position;
			// Fewer than four bytes cannot hold a start code, so the scan ends. With a timestamp
			// found, the result carries -2, the last timestamp and the absolute end of the last
			// pack; otherwise a shared constant result is returned.
			if (limit - start < 4) {
				return lastTimestamp != -9223372036854775807L
						? new com.google.android.gms.internal.ads.f_2(-2, lastTimestamp, position + lastPackEnd)
						: com.google.android.gms.internal.ads.f_2.f;
			}
			// 442 is the pack start code
			if (ByteUtil.peekInt(start, buffer.data) != 442) {
				// Not a pack start: advance one byte and retry, so the scan resynchronises on
				// misaligned data.
				buffer.skipBytes(1);
				continue;
			}
			buffer.skipBytes(4);
			long clockValue = t3_2.c(buffer);
			// A pack whose clock read returns the sentinel leaves the search state untouched.
			if (clockValue != -9223372036854775807L) {
				long timestamp = ((TimestampConverter) this.first).adjustTimestamp(clockValue);
				// Passed the target. If this is the first timestamp in the window, the target lies
				// before it and the result carries -1, the timestamp and the window start;
				// otherwise the answer is the last pack seen below the target.
				if (timestamp > targetTimestamp) {
					if (lastTimestamp == -9223372036854775807L) {
						return new com.google.android.gms.internal.ads.f_2(-1, timestamp, position);
					}
					return com.google.android.gms.internal.ads.f_2.b(position + lastPackStart);
				}
				// Within 100000 below the target counts as close enough; for example, target
				// 500000 and timestamp 450000 return the current absolute position at once.
				if (100000L + timestamp > targetTimestamp) {
					return com.google.android.gms.internal.ads.f_2.b(position + buffer.position);
				}
				// Remember the position reached after reading this pack's clock value, and its
				// timestamp, as the best candidate so far.
				lastPackStart = buffer.position;
				lastTimestamp = timestamp;
			}
			// Skip to the end of the current pack; incomplete data moves to the buffer limit
			int packLimit = buffer.limit;
			packEnd:
			{
				truncated:
				{
					// A pack header needs at least ten more bytes; the low three bits of the tenth
					// byte give the stuffing length to skip.
					if (packLimit - buffer.position >= 10) {
						buffer.skipBytes(9);
						int stuffingLength = buffer.readUnsignedByte() & 7;
						if (buffer.limit - buffer.position >= stuffingLength) {
							buffer.skipBytes(stuffingLength);
							int headerLimit = buffer.limit;
							int headerStart = buffer.position;
							// An optional system header follows; its two-byte length must fit in
							// the window, or the pack counts as truncated.
							if (headerLimit - headerStart >= 4) {
								// 443 is the system header start code
								if (ByteUtil.peekInt(headerStart, buffer.data) == 443) {
									buffer.skipBytes(4);
									int headerLength = buffer.readUnsignedShort();
									if (buffer.limit - buffer.position < headerLength) {
										break truncated;
									}
									buffer.skipBytes(headerLength);
								}
								// Walks the packets inside the pack, each a four-byte start code
								// followed by a two-byte length; a length running past the window
								// is clamped to the limit.
								while (true) {
									int packetLimit = buffer.limit;
									int packetStart = buffer.position;
									if (packetLimit - packetStart < 4) {
										break packEnd;
									}
									int startCode = ByteUtil.peekInt(packetStart, buffer.data);
									// Stops at the next pack start, at code 441, or at any word
									// whose top three bytes are not 00 00 01. The position is kept
									// there so the outer scan reads that word next.
									if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
										break packEnd;
									}
									buffer.skipBytes(4);
									// A start code with no room for its length is handled like a
									// truncated pack.
									if (buffer.limit - buffer.position < 2) {
										break;
									}
									int packetLength = buffer.readUnsignedShort();
									buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
								}
							}
						}
					}
				}
				buffer.setPosition(packLimit);
			}
			// Absolute end of the last walked pack, used when the window runs out without passing
			// the target.
			lastPackEnd = buffer.position;
		}
	}

	@Override
	public final String describeSize(int width, int height, Bitmap.Config config) {
		return getBitmapString(width, height, config);
	}

	@Override
	public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
		// The key object is taken from the key pool rather than newly built, then filled with the
		// requested size and config before the lookup.
		PoolKey key = (PoolKey) ((KeyPool) this.first).get();
		key.width = width;
		key.height = height;
		key.config = config;
		return (Bitmap) ((FileListModel) this.second).get(key);
	}

	@Override
	public final int getSize(Bitmap bitmap) {
		return BitmapUtil.getByteSize(bitmap);
	}

	@Override
	public final void put(Bitmap bitmap) {
		KeyPool keyPool = (KeyPool) this.first;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap.Config config = bitmap.getConfig();
		// Uses the same key fields as getBitmap, so a later request with equal width, height and
		// config can find this bitmap.
		PoolKey key = (PoolKey) keyPool.get();
		key.width = width;
		key.height = height;
		key.config = config;
		((FileListModel) this.second).put(key, bitmap);
	}

	@Override
	public final Bitmap removeLast() {
		return (Bitmap) ((FileListModel) this.second).removeLast();
	}

	@Override
	public final int getEncodeStrategy(EncodeOptions options) {
		return ((ResourceEncoder) this.second).getEncodeStrategy(options);
	}

	@Override
	public final String describeBitmap(Bitmap bitmap) {
		return getBitmapString(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
	}

	@Override
	public final void onComplete(PendingTask task) {
		((kz) this.second).b.remove((TaskHandle) this.first);
	}

	@Override
	public final boolean encode(Object data, File file, EncodeOptions options) {
		Resource resource = (Resource) data;
		// Unwraps the drawable's bitmap into a BitmapResource backed by the pool in first, so the
		// encoder in second works on the bitmap itself.
		return ((ResourceEncoder) this.second).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(),
															(BitmapPool) this.first), file,
									  options);
	}

	@Override
	public final void onSeekFinished() {
		ByteParser buffer = (ByteParser) this.second;
		byte[] empty = CommonUtil.EMPTY_BYTE_ARRAY;
		// getClass only throws if the parser is null. Wrapping an empty array drops bytes left
		// from the previous search, so the next search starts clean.
		buffer.getClass();
		buffer.wrap(empty.length, empty);
	}

	@Override
	public final void onAdClicked() {
		// Each ad callback logs, then forwards to the mediation listener in second, passing the
		// adapter in first as the source.
		ut.zze("Custom event adapter called onAdClicked.");
		((MediationBannerListener) this.second).onAdClicked((CustomEventAdapter) this.first);
	}

	@Override
	public final void onAdClosed() {
		ut.zze("Custom event adapter called onAdClosed.");
		((MediationBannerListener) this.second).onAdClosed((CustomEventAdapter) this.first);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		ut.zze("Custom event adapter called onAdFailedToLoad.");
		((MediationBannerListener) this.second).onAdFailedToLoad((CustomEventAdapter) this.first, errorCode);
	}

	@Override
	public final void onAdLeftApplication() {
		ut.zze("Custom event adapter called onAdLeftApplication.");
		((MediationBannerListener) this.second).onAdLeftApplication((CustomEventAdapter) this.first);
	}

	@Override
	public final void onAdLoaded(View view) {
		// The view is stored on the adapter before forwarding, so it is already set when the
		// listener is told the ad loaded.
		ut.zze("Custom event adapter called onAdLoaded.");
		((CustomEventAdapter) this.first).a = view;
		((MediationBannerListener) this.second).onAdLoaded((CustomEventAdapter) this.first);
	}

	@Override
	public final void onAdOpened() {
		ut.zze("Custom event adapter called onAdOpened.");
		((MediationBannerListener) this.second).onAdOpened((CustomEventAdapter) this.first);
	}

	@Override
	public final void onAdFailedToLoad(AdError error) {
		ut.zze("Custom event adapter called onAdFailedToLoad.");
		((MediationBannerListener) this.second).onAdFailedToLoad((CustomEventAdapter) this.first, error);
	}

	@Override
	public final String toString() {
		// Only kinds 12 and 21 have custom text; every other kind uses Object's form.
		switch (this.kind) {
			default:
				return super.toString();
			case 12:
				String valueOf = String.valueOf(this.second);
				StringBuilder sb = new StringBuilder(valueOf.length() + 20);
				sb.append("AttributeStrategy:\n  ");
				sb.append(valueOf);
				return sb.toString();
			case 21:
				// Builds the target's simple class name followed by the key=value entries from
				// addKeyValue in braces; for example, a Foo target with entries x=3 and y=4 gives
				// "Foo{x=3, y=4}".
				StringBuilder sb2 = new StringBuilder(100);
				sb2.append(this.second.getClass().getSimpleName());
				sb2.append('{');
				int size = ((List) this.first).size();
				for (int i = 0; i < size; i++) {
					sb2.append((String) ((List) this.first).get(i));
					// The separator goes only between entries, none after the last.
					if (i < size - 1) {
						sb2.append(", ");
					}
				}
				sb2.append('}');
				return sb2.toString();
		}
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			// Applies a session update carried in a Bundle to the store in first and returns
			// whether the bundle had a non-zero session id.
			case 24: {
				SerialExecutor store = (SerialExecutor) this.first;
				Bundle bundle = (Bundle) this.second;
				int sessionId = bundle.getInt("session_id");
				Boolean result;
				// Id 0 means no session: nothing changes and FALSE is returned.
				if (sessionId == 0) {
					result = Boolean.FALSE;
				} else {
					HashMap sessions = store.sessions;
					Integer sessionKey = sessionId;
					// A known session is updated in place; an unknown one is built from the bundle
					// and registered.
					if (sessions.containsKey(sessionKey)) {
						PackState pack = store.getSession(sessionId).packState;
						int status = bundle.getInt(Dialogs.packKey("status", pack.name));
						int previousStatus = pack.status;
						// Compares the stored and incoming status to decide whether the incoming
						// one is out of date.
						boolean stale = NotificationHelper.isStaleStatus(previousStatus, status);
						String packName = pack.name;
						if (stale) {
							// A stale update is not stored; instead the service is re-told the
							// current state. Status 4 reports the pack completed, 5 reports the
							// session failed, and 6 asks to remove the pack.
							SerialExecutor.logger.log("Found stale update for session %s with status %d.",
									new Object[]{sessionKey, previousStatus});
							int currentStatus = pack.status;
							LazyInstance service = store.serviceProvider;
							if (currentStatus == 4) {
								((PackServiceClient) ((CachingProvider) service).get())
										.notifyPackCompleted(sessionId, packName);
							} else if (currentStatus == 5) {
								((PackServiceClient) ((CachingProvider) service).get()).notifySessionFailed(sessionId);
							} else if (currentStatus == 6) {
								((PackServiceClient) ((CachingProvider) service).get())
										.removePacks(Arrays.asList(new String[]{packName}));
							}
						} else {
							// The new status is stored before acting on it.
							pack.status = status;
							// These statuses end the session
							if (status == 5 || status == 6 || status == 4) {
								// Removal goes through the executor, and the pack name is
								// released; other statuses only refresh chunk readiness.
								store.execute(new SessionRemoval(store, sessionId));
								store.packStore.release(packName);
							} else {
								for (SliceState slice : (List<SliceState>) pack.slices) {
									List<Intent> chunkIntents = bundle.getParcelableArrayList(
											Dialogs.sliceKey("chunk_intents", packName, slice.id));
									if (chunkIntents != null) {
										// Intents are matched to chunks by index, so the bundle's
										// list must follow the stored chunk order. A chunk is
										// marked ready once its intent carries data, and none is
										// marked unready here.
										for (int i = 0; i < chunkIntents.size(); i++) {
											if (chunkIntents.get(i) != null && chunkIntents.get(i).getData() != null) {
												((ChunkState) slice.chunks.get(i)).ready = true;
											}
										}
									}
								}
							}
						}
					} else {
						String packName = SerialExecutor.getPackName(bundle);
						long version = bundle.getLong(Dialogs.packKey("pack_version", packName));
						String versionTag = bundle.getString(Dialogs.packKey("pack_version_tag", packName), "");
						int status = bundle.getInt(Dialogs.packKey("status", packName));
						long totalBytes = bundle.getLong(Dialogs.packKey("total_bytes_to_download", packName));
						List<String> sliceIds = bundle.getStringArrayList(Dialogs.packKey("slice_ids", packName));
						ArrayList slices = new ArrayList<>();
						// Missing slice ids give a pack with no slices.
						for (String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
							List<Intent> chunkIntents = bundle.getParcelableArrayList(
									Dialogs.sliceKey("chunk_intents", packName, sliceId));
							ArrayList chunks = new ArrayList<>();
							if (chunkIntents == null) {
								chunkIntents = Collections.emptyList();
							}
							for (Intent intent : chunkIntents) {
								// A chunk starts ready only when its intent entry is non-null.
								chunks.add(new ChunkState(intent != null));
							}
							String hash = bundle.getString(Dialogs.sliceKey("uncompressed_hash_sha256", packName, sliceId));
							long size = bundle.getLong(Dialogs.sliceKey("uncompressed_size", packName, sliceId));
							int patchFormat = bundle.getInt(Dialogs.sliceKey("patch_format", packName, sliceId), 0);
							SliceState slice;
							// A non-zero patch format forces compression format 0; otherwise the
							// patch format is 0 and the compression format comes from the bundle,
							// defaulting to 0.
							if (patchFormat != 0) {
								slice = new SliceState(sliceId, hash, size, chunks, 0, patchFormat);
							} else {
								int compressionFormat = bundle.getInt(
										Dialogs.sliceKey("compression_format", packName, sliceId), 0);
								slice = new SliceState(sliceId, hash, size, chunks, compressionFormat, 0);
							}
							slices.add(slice);
						}
						PackState pack = new PackState(packName, version, status, totalBytes, slices, versionTag);
						// The session records the app version code from the bundle alongside the
						// new pack.
						SessionState session = new SessionState(sessionId, bundle.getInt("app_version_code"), pack);
						sessions.put(sessionId, session);
					}
					// TRUE for every non-zero id, whether the update was applied, ignored as stale
					// or created a session.
					result = Boolean.TRUE;
				}
				return result;
			}
			// Every other kind supplies a pack extractor from the provider in first. It first
			// passes the two extraction service names, in the app's own package, to
			// FutureUtil.enableComponent, and only then checks the extractor and returns it.
			default: {
				Object extractor = ((InstanceProvider) this.first).get();
				Context context = ((ContextProvider) this.second).getContext();
				PackExtractor packExtractor = (PackExtractor) extractor;
				FutureUtil.enableComponent(context.getPackageManager(),
						new ComponentName(context.getPackageName(),
								"com.google.android.play.core.assetpacks.AssetPackExtractionService"));
				FutureUtil.enableComponent(context.getPackageManager(),
						new ComponentName(context.getPackageName(),
								"com.google.android.play.core.assetpacks.ExtractionForegroundService"));
				AppUtils.checkProvidesNotNull(packExtractor);
				return packExtractor;
			}
		}
	}

	/**
	 * Kind 1 wraps the binder in a Messenger and keeps the extras in second.
	 */
	public StorageInfo(IBinder binder, Bundle extras) {
		this.kind = 1;
		this.first = new Messenger(binder);
		this.second = extras;
	}

	public StorageInfo(MessageTarget target, Looper looper) {
		this.kind = 8;
		this.second = target;
		// The handler's callback is constructed with this instance, and the target in second is
		// kept next to it.
		this.first = new Handler(looper, new HandlerCallback(1, this));
	}

	/**
	 * Kind 7 is the timestamp search: the converter adjusts clock values, and a fresh parser holds
	 * each peeked window.
	 */
	public StorageInfo(TimestampConverter converter) {
		this.kind = 7;
		this.first = converter;
		this.second = new ByteParser();
	}

	/**
	 * flags is not used; this acts exactly like the single-argument form.
	 */
	public StorageInfo(TimestampConverter converter, int flags) {
		this(converter);
	}

	/**
	 * Kind 0 serves the dependency queries; the statement adapter in second receives this instance
	 * and the database.
	 */
	public StorageInfo(Database database) {
		this.kind = 0;
		this.first = database;
		this.second = new StatementAdapter(this, database, 0);
	}

	public StorageInfo(Bound start, Bound end) {
		this.kind = 22;
		// The getClass calls make null arguments throw before anything is stored.
		start.getClass();
		end.getClass();
		if (!(0.0f <= 0.0f)) {
			throw new IllegalArgumentException();
		}
		this.first = start;
		this.second = end;
	}

	public StorageInfo(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	/**
	 * flags is not used; this overload exists to take its slots in (second, first) order.
	 */
	public StorageInfo(Object second, Object first, int kind, int flags) {
		this.kind = kind;
		this.second = second;
		this.first = first;
	}

	/**
	 * Kind 27 keeps only the string; second stays null.
	 */
	public StorageInfo(String value) {
		this.kind = 27;
		this.first = value;
	}

	/**
	 * Kind 21 backs toString: second is the described object, and first collects the entries added
	 * by addKeyValue.
	 */
	public StorageInfo(Object target) {
		this.kind = 21;
		NotificationHelper.checkNotNull(target);
		this.second = target;
		this.first = new ArrayList();
	}

	/**
	 * Kind 26 drives updateProgress, which reposts the runnable in second on the activity's
	 * handler.
	 */
	public StorageInfo(PappExo activity) {
		this.kind = 26;
		this.second = new androidx.activity.f_2(27, this);
		this.first = activity;
	}

	/**
	 * Returns the output file's name only when the volume has a description containing neither
	 * internal nor card, ignoring case; otherwise it returns null.
	 */
	public static String getVolumeFileName(Context context, StorageVolume volume, File outputFile) {
		String desc = volume.getDescription(context);
		String filename = null;
		if (desc != null) {
			String lowerCase = desc.toLowerCase();
			if (!lowerCase.contains("internal") && !lowerCase.contains("card")) {
				return outputFile.getName();
			}
		}

		return filename;
	}

	/**
	 * Appends "key=value" to the kind 21 list; for example, (5, "w") adds "w=5", and a null value
	 * is written as "null".
	 */
	public final void addKeyValue(Object obj, String str) {
		List<String> list = ((List) this.first);
		String valueString = String.valueOf(obj);
		int length = valueString.length();
		StringBuilder sb = new StringBuilder(str.length() + 1 + length);
		sb.append(str);
		sb.append("=");
		sb.append(valueString);
		list.add(sb.toString());
	}

	public final ArrayList getDependentWorkSpecIds(String prerequisiteId) {
		// Lists the ids of work specs that name prerequisiteId as a prerequisite.
		BoundQuery query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
		// A null id binds SQL NULL, which the equality test never matches, so the list comes back
		// empty.
		if (prerequisiteId == null) {
			query.bindNull(1);
		} else {
			query.bindString(1, prerequisiteId);
		}
		((Database) this.first).assertNotSuspendingTransaction();
		Cursor cursor = CacheFileUtil.query((Database) this.first, query);
		// The finally block closes the cursor and releases the query even when reading throws.
		try {
			ArrayList arrayList = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				// A NULL column is kept as a null element rather than skipped.
				arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
			}
			return arrayList;
		} finally {
			cursor.close();
			query.release();
		}
	}

	public final synchronized Map getUnmodifiableMap() {
		// Copies first once, on the first call; later changes to the source map do not show in the
		// cached view. The method is synchronized, so concurrent first calls build a single
		// snapshot.
		if (this.second == null) {
			this.second = Collections
					.unmodifiableMap(new HashMap((Map) this.first));
		}

		return (Map) this.second;
	}

	public final boolean areDependenciesFinished(String workSpecId) {
		boolean z = true;
		// COUNT(*)=0 yields 1 when no prerequisite of this work spec has a state other than 2. For
		// example, prerequisites in states 2 and 1 give count 1, so the value is 0 and the method
		// returns false.
		BoundQuery query = BoundQuery.acquire(1,
				"SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
		if (workSpecId == null) {
			query.bindNull(1);
		} else {
			query.bindString(1, workSpecId);
		}
		((Database) this.first).assertNotSuspendingTransaction();
		Cursor cursor = CacheFileUtil.query((Database) this.first, query);
		try {
			// No row gives false.
			if (!cursor.moveToFirst()) {
				return false;
			}
			if (cursor.getInt(0) == 0) {
				z = false;
			}
			return z;
		} finally {
			cursor.close();
			query.release();
		}
	}

	/**
	 * Publishes the state to the holder in first and settles the future in second on success or
	 * failure; any other state leaves the future pending.
	 */
	public final void updateState(OperationState state) {
		z_2 liveData = (z_2) this.first;
		boolean postNeeded;
		// The swap and the check for a needed post happen together under the holder's lock, so the
		// post decision matches the value that was replaced.
		synchronized (liveData.a) {
			postNeeded = liveData.f == z_2.k;
			liveData.f = state;
		}
		if (postNeeded) {
			MainThreadExecutor.getInstance().postToMainThread(liveData.j);
		}
		// A success completes the future with the state itself; a failure completes it with the
		// failure's throwable.
		if (state instanceof SuccessState) {
			((SettableResult) this.second).set((SuccessState) state);
		} else if (state instanceof FailureState) {
			FailureState failure = (FailureState) state;
			((SettableResult) this.second).setException(failure.throwable);
		}
	}

	public final byte[] getByteArray(int size) {
		Object pool = this.second;
		// Without a pool, a fresh array of exactly size bytes is made.
		if (pool == null) {
			return new byte[size];
		}
		return (byte[]) ((ArrayPool) pool).get(size, byte[].class);
	}

	public final void dispatchResult(TypefaceResult result) {
		int resultCode = result.resultCode;
		// Code 0 means success and posts the typeface to the callback; any other code posts a
		// failure with that code. Both run on the handler in second, not on the caller's thread.
		if (resultCode == 0) {
			android.support.v4.media.q_2 callback = (android.support.v4.media.q_2) this.first;
			((Handler) this.second).post(
					new android.support.v4.media.TaskRunnable(this, callback, result.typeface, 1));
			return;
		}
		android.support.v4.media.q_2 failedCallback = (android.support.v4.media.q_2) this.first;
		((Handler) this.second).post(new CallbackRunnable(this, failedCallback, resultCode, 5, 0));
	}

	public final void updateProgress() {
		PappExo activity = (PappExo) this.first;
		PlayerEngine player = activity.player;
		SeekBarTouchListener seekControls = activity.seekListener;
		VolumeBrightnessOverlay compactControls = activity.volumeOverlay;
		long currentPosition = player.getCurrentPosition();
		// Negative durations count as 0.
		long duration = Math.max(0L, player.getDuration());
		if (duration != activity.duration) {
			activity.duration = duration;
		}
		// The notification refresh runs only when the shared flag enables it.
		if (PappExo.notificationEnabled) {
			NotificationHelper.updateNotification(activity, player);
		}
		String positionText = Dialogs.formatTime(activity.formatBuilder, activity.formatter, currentPosition);
		String durationText = Dialogs.formatTime(activity.formatBuilder, activity.formatter, duration);
		TextView timeOverlay = activity.reviewTimer;
		// The combined position/duration text is written only while that overlay is visible.
		if (timeOverlay.getVisibility() == View.VISIBLE) {
			String combined = za1.q(positionText, "/", durationText);
			timeOverlay.setText(combined);
		}
		// While the user is seeking, the current-time labels are left alone so this refresh does
		// not overwrite them.
		if (!activity.seekListener.seeking) {
			seekControls.currentTime.setText(positionText);
			compactControls.timer1.setText(positionText);
		}
		seekControls.totalTime.setText(durationText);
		compactControls.timer2.setText(durationText);
		// Fraction of the media played, clamped to [0, 1]
		float progress = 1.0F;
		// For example, position 30000 and duration 120000 give 0.25; negative ratios become 0 and
		// ratios above 1 become 1.
		float ratio = currentPosition / (duration * 1.0F);
		if (ratio < 0.0F) {
			progress = 0.0F;
		} else if (!(ratio > 1.0F)) {
			progress = ratio;
		}
		// The filled bar width scales the track width by progress; for example, a width of 400 and
		// progress 0.25 give 100.
		int progressWidth = Math.round(seekControls.rangeWidth * progress);
		View progressView = seekControls.dynamicBar;
		ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
		layoutParams.width = progressWidth;
		progressView.setLayoutParams(layoutParams);
		int compactWidth = Math.round(activity.volumeOverlay.trackWidth * progress);
		ViewGroup.LayoutParams compactParams = activity.volumeOverlay.dynamicSeekBar.getLayoutParams();
		compactParams.width = compactWidth;
		activity.volumeOverlay.dynamicSeekBar.setLayoutParams(compactParams);
		// The thumbs move only when no touch is down and no seek is active, so playback updates do
		// not fight a drag.
		if (!seekControls.touchDown) {
			if (!activity.seekListener.seeking) {
				float thumbX = seekControls.rangeWidth * progress;
				activity.dragView.setX(thumbX + seekControls.minX);
				// The compact thumb is offset by its track start and never placed past maxX.
				float compactThumbX = Math.min(progress * compactControls.trackWidth + compactControls.minX,
						compactControls.maxX);
				compactControls.seekPointer.setX(compactThumbX);
			}
		}
		// Removing first leaves at most one pending refresh. A new one is queued one second later
		// only while playing, so refreshes stop when playback pauses.
		activity.mainHandler.removeCallbacks((Runnable) this.second);
		if (activity.isPlaying()) {
			activity.mainHandler.postDelayed((Runnable) this.second, 1000L);
		}
	}

}
