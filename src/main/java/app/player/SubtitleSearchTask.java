/*
 * Searches for subtitles on a background thread. A cache name is taken from the hash of the
 * lowercased query plus language, and the IMDb id when present. If a file by that name exists in
 * the app's ".subtitle" folder, its contents become the response body. Otherwise a signed search
 * URL is built with the movie hash, trimmed query, language, file size and optional IMDb id, and
 * the request is performed. The response and cache name are then posted to the UI thread.
 */
package app.player;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import app.http.HttpResult;
import app.util.AppUtils;
import app.media.NotificationHelper;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.ServerUrls;

public final class SubtitleSearchTask implements Runnable {

	public final String query;
	public final File file;
	public final String language;
	public final String imdbId;
	public final SearchCallback callback;
	public final AlertDialog host;
	public final SubtitleDialog dialog;
    public final String movieHash;

	public SubtitleSearchTask(AlertDialog host, File file, String query, String language, String imdbId, String movieHash, SearchCallback callback, SubtitleDialog dialog) {
		this.query = query;
		this.language = language;
		this.imdbId = imdbId;
		this.dialog = dialog;
		this.movieHash = movieHash;
		this.file = file;
		this.callback = callback;
		this.host = host;
	}

	@Override
	public void run() {

		var searchQuery = query.trim();

		// Uses the untrimmed query, so queries that differ only in surrounding spaces get
		// different cache names.
		var cacheKey = query.toLowerCase() + language;

		// `hashCode()` can be negative, which gives names such as "-123".
		var cacheName = String.valueOf((imdbId != null ? cacheKey + imdbId : cacheKey).hashCode());

		var activity = dialog.player;
		var cacheFile = new File(activity.getExternalFilesDir(".subtitle"), cacheName);

        String responseString = null;
        // An `IOException` while reading leaves `responseString` null, so the search falls back to
        // the network.
        if (cacheFile.exists()) {
            try (var inputStream = new FileInputStream(cacheFile)) {
                var stringBuilder = new StringBuilder();
                int byteRead;
                // Each byte read becomes exactly one char of the body.
                while ((byteRead = inputStream.read()) != -1) {
                    stringBuilder.append((char) byteRead);
                }

                responseString = stringBuilder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

		HttpResult httpResponse;
        if (responseString != null) {
            // The cached body is wrapped in an `HttpResult`, so the UI callback receives the same
            // type from both paths.
            httpResponse = new HttpResult(3);
            httpResponse.body = responseString;
        } else {
            var length = file.length();
            var requestURL = ServerUrls.of("https://subfinder.example:8000/search") + "?mh=" + AppUtils.urlEncode(movieHash) + "&search=" + AppUtils.urlEncode(searchQuery) + "&lang=" + AppUtils.urlEncode(language) + "&size=" + length;

            // An empty IMDb id is left out of the URL; it adds nothing to the signed data either.
            if (imdbId != null && !imdbId.isEmpty()) {
                requestURL += "&imdb_id=" + AppUtils.urlEncode(imdbId);
            }

            // For a null IMDb id the signed data is just the trimmed query followed by the movie
            // hash.
            var dataString = searchQuery + movieHash + (imdbId == null ? "" : imdbId);

            requestURL += "&t=" + AppUtils.createSignedToken(dataString);

            var task = new androidx.appcompat.widget.b0_2(2, requestURL);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Accept", "*/*");
            task.c = headers;

            httpResponse = NotificationHelper.performRequest(task);
        }

        // The cache name goes along with the response to the UI-thread runnable.
        dialog.player.runOnUiThread(new android.support.v4.media.TaskRunnable(this, httpResponse, cacheName, 12));
	}
}
