/*
 * Builds the media notification for a playback session each time c() is called. The steps run in
 * order: make sure the channel exists, add previous/play-pause/next buttons for the commands the
 * player allows, then add custom layout buttons. Missing metadata gets defaults, artwork is
 * resolved from bytes, a URI or an in-memory cache, and the elapsed-time display is set. Last come
 * the tap and dismiss intents. Artwork that isn't ready yet is delivered later through a callback
 * on the main thread, so the returned notification can lack its image at first.
 */
package app.player;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.session.MediaNotification;

import app.media.task.CacheFileUtil;
import app.media.task.NotificationChannelUtil;
import app.media.FutureUtil;

import c3.c4_2;
import c3.l4_2;
import c3.z2_2;

import com.google.android.gms.internal.ads.ep0;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phed.HvidAudioServiceAct;

import session.NotificationArtwork;

public final class MediaNotificationProvider implements c3.q1_2 {
    private static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "default_channel_id";
    /**
     * Every notification returned by c() uses this id.
     */
    protected static final int NOTIFICATION_ID = 1001;
    /**
     * Sentinel for "no start time": when it is left in place, the elapsed-time flags are turned
     * off.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    public final Context context;
    public final i1.a_2 bitmapLoader;
    public final NotificationArtwork artworkCache;
    public final Handler mainHandler;
    public final NotificationManager notificationManager;
    public g.x0_2 pendingArtwork;

    public MediaNotificationProvider(Context context) {
        // The application context is kept so the provider does not hold on to whatever component
        // created it.
        this.context = context.getApplicationContext();
        this.bitmapLoader = new l4_2();
        this.artworkCache = new NotificationArtwork((Object) null);
        mainHandler = new Handler(Looper.getMainLooper());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        com.bumptech.glide.d_2.E(manager);
        notificationManager = manager;
        // Gives the first c() call an existing holder to flag before it creates a new one.
        pendingArtwork = new g.x0_2(new n1.f_2(4));
    }

    @Override
    public final void b() {}

    @Override
    public final MediaNotification c(
            c3.e2_2 session,
            p8.m0_2 customLayout,
            ep0 actionFactory,
            n1.e_2 callback) {
        // From API 26 notifications need a channel, so one is created the first time none is
        // found.
        if (Util.SDK_INT >= 26
                && NotificationChannelUtil.getChannel(notificationManager) == null) {
            notificationManager.createNotificationChannel(NotificationChannelUtil.createChannel());
        }
        f1.e1_2 player = session.d();

        b0.p_2 builder =
                new b0.p_2(context, DEFAULT_NOTIFICATION_CHANNEL_ID);


        e1.b_2 mediaStyle = new e1.b_2();


        f1.a1_2 availableCommands = player.v();
        boolean isPlaying = player.x();

        // Skip previous and play/pause buttons.
        ArrayList<c3.c_2> commandButtonsForMediaItems = new ArrayList<>();
        int[] rewindCommands = {7, 6};

        // All these buttons put -1 as their compact view index. The compact set is decided further
        // down by position.
        if (availableCommands.o.a(rewindCommands)) {
            Bundle compactSettings = new Bundle();
            compactSettings.putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", -1);

            Bundle extras = Bundle.EMPTY;
            String buttonName = context.getString(R.string.media3_controls_seek_to_previous_description);

            Bundle buttonLevel = new Bundle(compactSettings);
            commandButtonsForMediaItems.add(new c3.c_2(null, 6,
                    R.drawable.papp_ic_action_prev,
                    buttonName, buttonLevel, false));
        }

        if (availableCommands.b(1)) {
            Bundle compactSettings = new Bundle();
            compactSettings.putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", -1);

            Bundle extras = Bundle.EMPTY;
            // The icon and description follow the current playing state, so the button shows the
            // action a tap would perform.
            int buttonIcon = isPlaying ? R.drawable.papp_ic_action_pause : R.drawable.papp_ic_action_play;

            Bundle buttonLevel = new Bundle(compactSettings);
            String buttonName =
                    context.getString(isPlaying ? R.string.media3_controls_pause_description
                            : R.string.media3_controls_play_description);

            commandButtonsForMediaItems.add(
                    new c3.c_2(
                            null,
                            1,
                            buttonIcon,
                            buttonName,
                            buttonLevel,
                            false));
        }

        // Skip next button after play/pause button.
        int[] forwardCommands = {9, 8};
        if (availableCommands.o.a(forwardCommands)) {
            Bundle compactSettings = new Bundle();
            compactSettings.putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", -1);

            Bundle extras = Bundle.EMPTY;
            Bundle buttonLevel = new Bundle(compactSettings);
            String buttonName = context.getString(R.string.media3_controls_seek_to_next_description);

            commandButtonsForMediaItems.add(
                    new c3.c_2(
                            null,
                            8,
                            R.drawable.papp_ic_action_next,
                            buttonName, buttonLevel, false));
        }

        // Predefined custom actions.
        for (int i = 0; i < customLayout.size(); i++) {
            c3.c_2 commandButton = (c3.c_2) customLayout.get(i);
            c4_2 sessionCommand = commandButton.o;
            // Only custom buttons whose session command is present and has code 0 are added, after
            // the built-in ones.
            if (sessionCommand != null && sessionCommand.o == 0) {
                commandButtonsForMediaItems.add(commandButton);
            }
        }

        int[] compactViewCommandIcons = new int[3];
        Arrays.fill(compactViewCommandIcons, -1);
        int compactViewCommandCount = 0;

        for (int i = 0; i < commandButtonsForMediaItems.size(); i++) {
            c3.c_2 commandButton = commandButtonsForMediaItems.get(i);
            c4_2 sessionCommand = commandButton.o;
            int action = commandButton.p;
            NotificationCompat.Action notificationAction;
            // Buttons with a session command go through actionFactory.f. Others are built by
            // actionFactory.g from their icon resource (q), name (r) and command code (p).
            if (sessionCommand != null) {
                notificationAction = actionFactory.f(session, commandButton);
            } else {
                com.bumptech.glide.d_2.D(action != -1);
                notificationAction = actionFactory.g(session, IconCompat.createWithResource(context, commandButton.q), commandButton.r, action);
            }
            builder.a(notificationAction);
            if (compactViewCommandCount != 3) {
                Bundle extras = commandButton.s;
                int compactViewIndex = extras.getInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", -1);
                if (compactViewIndex >= 0 && compactViewIndex < compactViewCommandIcons.length) {
                    compactViewCommandCount++;
                    compactViewCommandIcons[compactViewIndex] = i;
                } else if (action == 1
                        && compactViewCommandCount == 0) {
                    compactViewCommandIcons[0] = i;
                }
            }
        }

        for (int i = 0; i < compactViewCommandIcons.length; i++) {
            if (compactViewCommandIcons[i] == -1) {
                Arrays.copyOf(compactViewCommandIcons, i);
                break;
            }
        }


        // The compact view shows the first three actions, or as many as there are when fewer.
        mediaStyle.b = Arrays.copyOf(new int[]{0, 1, 2}, Math.min(3, commandButtonsForMediaItems.size()));


        // Metadata.
        f1.q0_2 metadata = player.C0();
        // The current item's tag must be a MediaItem, since its file and thumbnailUrl supply the
        // defaults below.
        MediaItem mediaItem = (MediaItem) player.I0().p.w;


        f1.p0_2 metadataBuilder = new f1.p0_2(metadata);
        // An untitled item is shown under its file name, and a missing subtitle becomes a fixed
        // text.
        if (metadata.o == null) { // title
            metadataBuilder.a = mediaItem.file.getName();
        }
        if (metadata.p == null) { // subtitle
            metadataBuilder.b = "Media playing in background";
        }
        // With neither artwork bytes nor an artwork URI, the item's cached thumbnail is offered as
        // a file URI. If that file is absent, the cache entry "default_artwork" is used instead.
        if (metadata.x == null && metadata.z == null) { // album art
            File file = CacheFileUtil.getCacheFile(context, mediaItem.thumbnailUrl);
            if (!file.exists()) {
                ArrayList playlist = PappAudioService.playlist;
                file = CacheFileUtil.getCacheFile(context, "default_artwork");
            }
            metadataBuilder.l = Uri.fromFile(file);
        }

        metadata = new f1.q0_2(metadataBuilder);
        builder.f(metadata.o);
        builder.e(metadata.p);
        // Set album art.
        t8.u_2 artworkFuture = null;
        // Artwork is loaded again only when neither the cached bytes nor the cached URI match the
        // current metadata; bytes are checked before the URI.
        if (!(artworkCache.data != null && metadata.x != null
                        && Arrays.equals((byte[]) artworkCache.data, metadata.x))
                && !(artworkCache.uri != null && artworkCache.uri.equals(metadata.z))) {
            ArtworkLoadCallback loadCallback = null;
            if (metadata.x != null) {
                artworkFuture = bitmapLoader.a(metadata.x);
                loadCallback = new ArtworkLoadCallback(this, metadata, 0);
            } else if (metadata.z != null) {
                artworkFuture = bitmapLoader.c(metadata.z);
                loadCallback = new ArtworkLoadCallback(this, metadata, 1);
            }
            if (artworkFuture != null) {
                // The previous holder is flagged (o = true) before it is replaced, so only the
                // newest load's holder is kept in pendingArtwork.
                pendingArtwork.o = true;
                pendingArtwork = new g.x0_2(loadCallback);

                FutureUtil.addCallbackOnExecutor(artworkFuture, pendingArtwork, new c3.b0_2(1, this));
            }


        } else {
            // On a cache hit, the stored bitmap is wrapped as a future, so the code below handles
            // it like a finished load.
            Bitmap cachedBitmap = (Bitmap) artworkCache.bitmap;
            com.bumptech.glide.d_2.E(cachedBitmap);
            artworkFuture = FutureUtil.wrapNullable(cachedBitmap);
        }

        if (artworkFuture != null) {
            // A finished future goes straight into the builder. A failed load is only logged, and
            // the notification is built without the bitmap.
            if (artworkFuture.isDone()) {
                try {
                    builder.i((Bitmap) FutureUtil.getUninterruptibly(artworkFuture));
                } catch (ExecutionException e) {
                    Log.w("NotificationProvider", "Failed to load bitmap", e);
                }
            } else {
                // A pending load is delivered later through callback, registered together with the
                // main-thread handler.
                g.x0_2 bitmapFutureCallback =
                        new g.x0_2(new z2_2(builder, callback, 9));
                FutureUtil.addCallbackOnExecutor(
                        artworkFuture,
                        bitmapFutureCallback,
                        new o1.f0_2(8, Objects.requireNonNull(mainHandler)));
            }
        }

        if (player.K0(3) || Util.SDK_INT < 21) {
            actionFactory.h(session, 3L);
        }

        // Set playback state.
        long currentPosMs = TIME_UNSET;
        // The start time is computed only on API 21+, while the player is playing, player.m() and
        // player.L0() are false, and player.g().o equals 1. Otherwise it stays TIME_UNSET.
        if (Util.SDK_INT >= 21
                && player.isPlaying()
                && !player.m()
                && !player.L0()
                && player.g().o == 1f) {
            // For example, System.currentTimeMillis() = 1,000,000 and player.q() = 30,000 give
            // when = 970,000.
            currentPosMs = System.currentTimeMillis() - player.q();
        }

        boolean showElapsedTime = currentPosMs != TIME_UNSET;
        builder.u.when = currentPosMs;
        builder.j = showElapsedTime;
        builder.k = showElapsedTime;


        // Set intent which is sent when the notification is clicked.
        Intent activityIntent = new Intent(context, HvidAudioServiceAct.class);
        // Tapping the notification brings HvidAudioServiceAct to the front, reusing an existing
        // instance in the task.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there. FLAG_UPDATE_CURRENT refreshes the extras of an existing intent.
        builder.g = PendingIntent.getActivity(context, 0, activityIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        android.content.Intent intentDelete = new android.content.Intent(context, PappAudioService.class);
        intentDelete.putExtra("ph_media_stop", true);
        // Dismissing the notification starts PappAudioService with ph_media_stop set to true.
        builder.u.deleteIntent = android.app.PendingIntent.getService(context, 0, intentDelete, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        builder.h(8, true);
        builder.u.icon = R.drawable.media3_notification_small_icon;
        builder.n(mediaStyle);
        builder.r = 1;

        builder.h(2, false);

        return new MediaNotification(NOTIFICATION_ID, builder.b());
    }
}
