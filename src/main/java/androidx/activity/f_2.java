package androidx.activity;

/**
 * A Runnable whose work is picked by o; p is the object it works on. The library's own kinds
 * are not used by the app; kinds 25 to 29 are the app's and are added with their areas.
 */
public final class f_2 implements Runnable {
    public final int o;
    public final Object p;

    public f_2(int kind, Object target) {
        this.o = kind;
        this.p = target;
    }

    @Override
    public final void run() {
        switch (o) {
            case 26: {
                // The seek bar's bounds, read once laid out: the thumb's centre may travel the
                // track's width, starting half a thumb left of the track.
                app.player.SeekBarTouchListener seek = (app.player.SeekBarTouchListener) p;
                android.view.View thumb = seek.player.dragView;
                seek.rangeWidth = seek.container.getWidth();
                // Integer division: a 41-pixel thumb gives minX -20.
                seek.minX = -thumb.getWidth() / 2;
                // Example: a width of 600 with minX -20 gives maxX 580.
                seek.maxX = seek.minX + seek.rangeWidth;
                // The progress is redrawn now that the bounds are known.
                seek.player.storageInfo.updateProgress();
                break;
            }
            case 27:
                ((app.util.StorageInfo) p).updateProgress();
                break;
            case 28: {
                // The playlist is loaded: hand it to the player, then start at the saved point.
                app.player.PlaylistLoader loader = (app.player.PlaylistLoader) p;
                ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo exo = loader.player;
                // The screen may have closed, or released its player, while the list was loading.
                if (exo.isFinishing() || exo.player == null) break;
                exo.progressBar.setVisibility(android.view.View.GONE);
                // Neither a null list nor an empty one gives anything to start, so the screen
                // closes.
                if (loader.playlist == null || loader.playlist.isEmpty()) {
                    android.widget.Toast.makeText(exo, "Nothing to play", android.widget.Toast.LENGTH_SHORT).show();
                    exo.finish();
                    break;
                }
                if (loader.uri != null) {
                    // A directly opened video turns the screen to its own orientation.
                    exo.mediaPath = loader.uri.toString();
                    // 1 is used when the intent carries no intent_orient extra.
                    exo.setRequestedOrientation(loader.intent.getIntExtra("intent_orient", 1));
                }
                // Item changes (title, subtitle button, playlist mark) are followed from now on.
                exo.player.listeners.add(new app.player.PlayerListener(1, exo));
                exo.player.v0(0, 0L, loader.playlist);
                exo.player.setShuffleModeEnabled(exo.shuffle);
                // Playback starts only when the loader asked for autoplay and nothing holds it, as
                // the first-run panel and the subtitle picker do.
                exo.player.k(loader.autoPlay && !exo.holdPlayback);
                // run is called directly on this thread, not posted.
                new app.player.DelayedPlayTask(this, loader.startPosition).run();
                app.media.NotificationHelper.updateMediaInfo(exo, exo.mediaPath, exo.player.I0());
                break;
            }
            case 29:
                ((app.player.VolumeBrightnessOverlay) p).hideBrightness(true);
                break;
            case 25: {
                // The remote config fetch, on a pool thread: GET the config URL, then MediaTask
                // case 5 applies the body (or logs the error) on the activity's thread.
                android.app.Activity activity = (android.app.Activity) p;
                String url = ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.ServerUrls.of(ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity.videoUrlJson);
                app.config.ConfigResponse response;
                // Even with no URL a response is delivered, so the follow-up always runs.
                if (url == null) {
                    response = new app.config.ConfigResponse("No config URL", null);
                } else {
                    java.net.HttpURLConnection connection = null;
                    try {
                        connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                        // Connect and read each get 15 seconds, so a stalled server ends as an
                        // IOException rather than a hang.
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(15000);
                        connection.setUseCaches(false);
                        int code = connection.getResponseCode();
                        // Any status other than 200 counts as an error, and its body is not read.
                        if (code != 200) {
                            response = new app.config.ConfigResponse("HTTP " + code, null);
                        } else {
                            java.io.InputStream in = connection.getInputStream();
                            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                            byte[] buffer = new byte[8192];
                            int read;
                            // The stream is read to its end, and the whole body is held in memory.
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                            in.close();
                            // The body is decoded as UTF-8.
                            response = new app.config.ConfigResponse(null, out.toString("UTF-8"));
                        }
                    } catch (java.io.IOException e) {
                        // The exception's text becomes the error, and the body stays null.
                        response = new app.config.ConfigResponse(String.valueOf(e), null);
                    } finally {
                        // The connection is disconnected on every path, success or failure.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                // The response is handed to the activity's thread because applying it touches the
                // activity. This runnable goes along with it.
                activity.runOnUiThread(new app.media.task.MediaTask(response, this, 5));
                break;
            }
            default:
                throw new IllegalStateException("Unknown runnable kind " + o);
        }
    }
}
